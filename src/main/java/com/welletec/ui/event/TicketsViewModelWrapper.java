/*
 * Bundles what the event screen's tickets section needs: the ticket rows, the presale rows, the
 * sticky footer button, the on-sale date and the analytics summary. A Builder collects each part
 * through chained setters, and build hands itself to the private constructor, which copies the
 * references across; parts never set stay null. getFirstVisitVenueViewModel searches the ticket
 * rows for the first row whose type is 7 and returns it cast.
 */
package com.welletec.ui.event;

import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.Optional;

import java.util.List;

import org.threeten.bp.LocalDate;

class TicketsViewModelWrapper {
    TicketsAnalyticsViewModel analyticsViewModel;
    List<ViewModel> tickets;
    List<ViewModel> welletecPresaleTicketViewModels;
    StickyFooterButtonViewModel stickyFooterButtonViewModel;
    Optional<LocalDate> onSaleDate;

    /**
     * Reachable only through Builder.build; the lists are assigned by reference, so the wrapper
     * and the builder share the same list objects.
     */
    private TicketsViewModelWrapper(Builder builder) {
        analyticsViewModel = builder.analyticsViewModel;
        tickets = builder.tickets;
        stickyFooterButtonViewModel = builder.stickyFooterButtonViewModel;
        onSaleDate = builder.onSaleDate;
        welletecPresaleTicketViewModels = builder.welletecPresaleTicketViewModels;
    }

    public List<ViewModel> getTickets() {
        return tickets;
    }

    public List<ViewModel> getWelletecPresaleTicketViewModels() {
        return welletecPresaleTicketViewModels;
    }

    public StickyFooterButtonViewModel getStickyFooterButtonViewModel() {
        return stickyFooterButtonViewModel;
    }

    public TicketsAnalyticsViewModel getAnalyticsViewModel() {
        return analyticsViewModel;
    }

    /**
     * Scans tickets from index 0 and returns the first row reporting type 7, the value
     * VisitVenueViewModel.getType returns, or absent if no row matches. The tickets list must have
     * been set on the builder before this is called.
     */
    public Optional<VisitVenueViewModel> getFirstVisitVenueViewModel() {
        Optional<VisitVenueViewModel> visitVenueViewModelOptional = Optional.absent();
        int i = 0;
        // Checking isPresent in the loop condition ends the scan at the first match, so later
        // matching rows are ignored.
        while (!visitVenueViewModelOptional.isPresent() && i < tickets.size()) {
            ViewModel viewModel = tickets.get(i);
            // 7 is the type of VisitVenueViewModel
            if (viewModel.getType() == 7) {
                // The cast relies on a type of 7 identifying a VisitVenueViewModel.
                visitVenueViewModelOptional = Optional.of((VisitVenueViewModel) viewModel);
            }
            i++;
        }
        return visitVenueViewModelOptional;
    }

    /**
     * Each setter returns the builder for chaining and none checks its argument; if onSaleDate is
     * never set, the wrapper's onSaleDate is null rather than absent.
     */
    public static final class Builder {
        private TicketsAnalyticsViewModel analyticsViewModel;
        private List<ViewModel> tickets;
        private List<ViewModel> welletecPresaleTicketViewModels;
        private StickyFooterButtonViewModel stickyFooterButtonViewModel;
        private Optional<LocalDate> onSaleDate;

        public Builder analyticsViewModel(TicketsAnalyticsViewModel analyticsViewModel) {
            this.analyticsViewModel = analyticsViewModel;
            return this;
        }

        public Builder tickets(List<ViewModel> tickets) {
            this.tickets = tickets;
            return this;
        }

        public Builder welletecPresaleTicketViewModels(List<ViewModel> welletecPresaleTicketViewModels) {
            this.welletecPresaleTicketViewModels = welletecPresaleTicketViewModels;
            return this;
        }

        public Builder stickyFooterButtonViewModel(StickyFooterButtonViewModel stickyFooterButtonViewModel) {
            this.stickyFooterButtonViewModel = stickyFooterButtonViewModel;
            return this;
        }

        public Builder onSaleDate(Optional<LocalDate> onSaleDate) {
            this.onSaleDate = onSaleDate;
            return this;
        }

        public TicketsViewModelWrapper build() {
            return new TicketsViewModelWrapper(this);
        }
    }
}
