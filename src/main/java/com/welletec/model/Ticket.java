/*
 * Holds one ticket offer's prices, vendor, allocations and sale dates, and derives display state
 * from them. Availability, status and postage checks all iterate the allocations list, so it must
 * be set before any of them is called. Price formatting passes the stored bound and currencyCode
 * to Price.format. A non-null presaleInfo marks a Welletec presale, which TicketResults uses to
 * separate presale tickets from the rest.
 */
package com.welletec.model;

import android.support.v4.util.Pair;

import com.welletec.utils.Objects;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.threeten.bp.LocalDate;

public class Ticket {
    Boolean soldOut;
    String currencyCode;
    Double maximumPrice;
    Double minimumPrice;
    TicketVendor ticketVendor;
    List<Allocation> allocations;
    LocalDate onSaleDate;
    PresaleInfo presaleInfo;
    String buyLink;
    String title;

    public Boolean soldOut() {
        return soldOut;
    }

    public String currencyCode() {
        return currencyCode;
    }

    public Double maximumPrice() {
        return maximumPrice;
    }

    public String getFormattedMaximumPrice() {
        return Price.format(maximumPrice, currencyCode);
    }

    public Double minimumPrice() {
        return minimumPrice;
    }

    public String getFormattedMinimumPrice() {
        return Price.format(minimumPrice, currencyCode);
    }

    public TicketVendor ticketVendor() {
        return ticketVendor;
    }

    public List<Allocation> allocations() {
        return allocations;
    }

    public LocalDate onSaleDate() {
        return onSaleDate;
    }

    public PresaleInfo presaleInfo() {
        return presaleInfo;
    }

    public void setSoldOut(Boolean soldOut) {
        this.soldOut = soldOut;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setMaximumPrice(Double maximumPrice) {
        this.maximumPrice = maximumPrice;
    }

    public void setMinimumPrice(Double minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public void setTicketVendor(TicketVendor ticketVendor) {
        this.ticketVendor = ticketVendor;
    }

    public void setAllocations(List<Allocation> allocations) {
        this.allocations = allocations;
    }

    public void setOnSaleDate(LocalDate onSaleDate) {
        this.onSaleDate = onSaleDate;
    }

    public String getBuyLink() {
        return buyLink;
    }

    public void setBuyLink(String buyLink) {
        this.buyLink = buyLink;
    }

    public boolean isWelletecPresale() {
        return presaleInfo != null;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unboxes soldOut, so it must be set. The size check already follows from
     * hasAllocationsAvailable, which returns false for an empty list.
     */
    public boolean isAvailable() {
        return !soldOut && allocations.size() > 0 && hasAllocationsAvailable();
    }

    public boolean isWelletec() {
        return ticketVendor.isWelletec();
    }

    /**
     * Returns the string resource id of the status label (0 for none) and the date it refers to, if any.
     */
    public Pair<Integer, LocalDate> getStatus() {
        int textResId = 2131755221;
        LocalDate date = null;
        // When nothing is purchasable and the vendor is Welletec or the ticket is sold out, any
        // pre_onsale allocation keeps the default label with onSaleDate; otherwise the alternate
        // label is used with no date.
        if (!hasAllocationsAvailable() && (ticketVendor.isWelletec() || soldOut)) {
            if (hasAllocationsOnPreSale()) {
                date = onSaleDate;
            } else {
                textResId = 2131755222;
            }
        } else {
            // Otherwise only onSaleDate matters. Today or a later date keeps the default label
            // with that date, and a past or missing date gives id 0 with no date. For example,
            // onSaleDate tomorrow yields the default id paired with tomorrow.
            LocalDate today = LocalDate.now();
            if (onSaleDate != null && today.isEqual(onSaleDate)) {
                date = today;
            } else if (onSaleDate != null && today.isBefore(onSaleDate)) {
                date = onSaleDate;
            } else {
                textResId = 0;
            }
        }
        return new Pair<>(textResId,date);
    }

    public boolean hasAvailablePrice() {
        return maximumPrice() != null || minimumPrice() != null;
    }

    public Boolean hasAllocationsAvailable() {
        // Returns on the first purchasable allocation.
        for (Allocation allocation : allocations) {
            if (allocation.purchasable()) {
                return true;
            }
        }
        return false;
    }

    public Boolean hasAllocationsOnPreSale() {
        for (Allocation allocation : allocations) {
            // Requires every allocation to have a purchasableReason, since equals is called on it.
            if (allocation.purchasableReason().equals("pre_onsale"))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty array as soon as any allocation lacks a postage fee, so the result is
     * all-or-nothing. The HashSet drops fees that Price equality treats as duplicates, and the
     * array follows set order, not allocation order.
     */
    public Price[] getPostageFees() {
        Set<Price> postageFees = null;
        for (int i=0 ; i<allocations.size(); i++) {
            Allocation allocation = allocations.get(i);
            if (allocation.postageFee() == null) {
                return new Price[0];
            }
            else {
                if (postageFees == null) {
                    postageFees = new HashSet<Price>();
                }
                postageFees.add(allocation.postageFee());
            }
        }
        return (postageFees != null) ? postageFees.toArray(new Price[postageFees.size()]) : new Price[0];
    }

    /**
     * Returns null unless both bounds exist. Bounds of 20 and 20 give one formatted price, while
     * 20 and 45 give the two formatted prices joined by " - ".
     */
    public static String getPriceRange(Ticket ticket) {
        if (ticket.minimumPrice() == null || ticket.maximumPrice() == null) {
            return null;
        } else {
            if (Objects.equal(ticket.minimumPrice(), ticket.maximumPrice())) {
                return ticket.getFormattedMinimumPrice();
            } else {
                return ticket.getFormattedMinimumPrice() + " - " + ticket.getFormattedMaximumPrice();
            }
        }
    }
}
