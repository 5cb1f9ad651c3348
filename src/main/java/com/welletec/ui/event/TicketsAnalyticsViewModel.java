/*
 * Reduces the primary and reseller ticket lists into one analytics summary. toViewModel first sets
 * every field to a neutral default (false, zero or absent), then runs fillViewModel over each
 * non-null list in turn, so both lists fold into the same price extremes and flags. The
 * null-tolerant min and max helpers let a running Optional start absent and let tickets without a
 * price leave it unchanged.
 */
package com.welletec.ui.event;

import com.welletec.model.Ticket;
import com.welletec.utils.Optional;

import java.util.List;

/**
 * Summary of the ticket lists for analytics. Sk fields cover tickets whose isWelletec is true, and
 * NonSk fields cover all the others.
 */
class TicketsAnalyticsViewModel {
    Optional<Double> maxNonSkPrice;
    Optional<Double> minNonSkPrice;
    Optional<Double> minSkPrice;
    Integer numPrimaryVendors;
    Integer numResellerVendors;
    Boolean skHasAvailableAllocation;
    Boolean skTicketed;

    public Optional<Double> getMaxNonSkPrice() {
        return maxNonSkPrice;
    }

    public Optional<Double> getMinNonSkPrice() {
        return minNonSkPrice;
    }

    public Optional<Double> getMinSkPrice() {
        return minSkPrice;
    }

    public Integer getNumPrimaryVendors() {
        return numPrimaryVendors;
    }

    public Integer getNumResellerVendors() {
        return numResellerVendors;
    }

    public Boolean getSkHasAvailableAllocation() {
        return skHasAvailableAllocation;
    }

    public Boolean getSkTicketed() {
        return skTicketed;
    }

    /**
     * Either list may be null; a null list leaves its vendor count at 0 and adds nothing to the
     * prices or flags.
     */
    public static TicketsAnalyticsViewModel toViewModel(List<Ticket> primaryTickets,
                                                        List<Ticket> resellerTickets) {
        TicketsAnalyticsViewModel viewModel = new TicketsAnalyticsViewModel();

        // Defaults must be in place before filling, because fillViewModel only ever switches flags
        // to true and folds prices into the current values by calling orElse on them.
        viewModel.skTicketed = false;
        viewModel.skHasAvailableAllocation = false;
        viewModel.minSkPrice = Optional.absent();
        viewModel.numPrimaryVendors = 0;
        viewModel.numResellerVendors = 0;
        viewModel.minNonSkPrice = Optional.absent();
        viewModel.maxNonSkPrice = Optional.absent();

        if (primaryTickets != null) {
            fillViewModel(viewModel, primaryTickets);
            // The vendor count is the list size, one per ticket entry, whichever branch each
            // ticket took in fillViewModel.
            viewModel.numPrimaryVendors = primaryTickets.size();
        }

        if (resellerTickets != null) {
            fillViewModel(viewModel, resellerTickets);
            viewModel.numResellerVendors = resellerTickets.size();
        }

        return viewModel;
    }

    /**
     * Flags are sticky: once a matching ticket sets one true, later tickets never reset it.
     * Example: two matching tickets with minimum prices 12.0 then 8.5 leave minSkPrice at 8.5.
     */
    private static void fillViewModel(final TicketsAnalyticsViewModel viewModel,
                                      final List<Ticket> tickets) {
        for (Ticket ticket : tickets) {
            if (ticket.isWelletec()) {
                viewModel.skTicketed = true;

                if (ticket.hasAllocationsAvailable()) {
                    viewModel.skHasAvailableAllocation = true;
                }

                // orElse(null) unwraps the running minimum so min can treat absent as "no value
                // yet"; if both sides are null, ofNullable keeps the result absent.
                viewModel.minSkPrice = Optional.ofNullable(
                        min(viewModel.minSkPrice.orElse(null), ticket.minimumPrice()));
            } else {
                viewModel.minNonSkPrice = Optional.ofNullable(
                        min(viewModel.minNonSkPrice.orElse(null), ticket.minimumPrice()));
                viewModel.maxNonSkPrice = Optional.ofNullable(
                        max(viewModel.maxNonSkPrice.orElse(null), ticket.maximumPrice()));
            }
        }
    }

    /**
     * Returns the non-null side, or the smaller when both are set, and null only when both are
     * null; e.g. min(null, 5.0) is 5.0 and min(3.0, 5.0) is 3.0.
     */
    private static Double min(Double lhs, Double rhs) {
        if (lhs == null) {
            return rhs;
        } else if (rhs == null) {
            return lhs;
        } else {
            return Math.min(lhs, rhs);
        }
    }

    /**
     * Mirror of min: max(null, 7.0) is 7.0, max(7.0, 9.5) is 9.5, and two nulls give null.
     */
    private static Double max(Double lhs, Double rhs) {
        if (lhs == null) {
            return rhs;
        } else if (rhs == null) {
            return lhs;
        } else {
            return Math.max(lhs, rhs);
        }
    }

}
