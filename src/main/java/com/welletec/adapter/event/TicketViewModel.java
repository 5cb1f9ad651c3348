/*
 * Builds the display model for one ticket. toViewModel copies the vendor name, buy link and
 * boolean flag, turns the ticket's status pair into a string resource id and an optional formatted
 * date, keeps the fees message only when asked, and formats a price range. TicketViewHolder reads
 * these package-private fields directly.
 */
package com.welletec.adapter.event;

import android.support.v4.util.Pair;

import com.welletec.adapter.ComposableString;
import com.welletec.adapter.LocalDateString;
import com.welletec.adapter.ViewModel;
import com.welletec.model.Ticket;
import com.welletec.utils.Objects;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class TicketViewModel extends ViewModel {
    /**
     * Full weekday name, unpadded day of month, abbreviated month, then the year.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("eeee d MMM uuuu");

    String title;
    int statusResId;
    LocalDateString statusDate;
    String priceRange;
    ComposableString fees;
    String link;
    boolean isWelletec;

    public static TicketViewModel toViewModel(Ticket ticket, boolean shouldShowFees) {
        TicketViewModel ticketViewModel = new TicketViewModel();

        ticketViewModel.title = ticket.getTicketVendor().getName();

        ticketViewModel.link = ticket.getBuyLink();

        ticketViewModel.isWelletec = ticket.isWelletec();

        Pair<Integer, LocalDate> ticketStatus = ticket.getStatus();
        // The pair's first value is unboxed into an int, so it must not be null. A value of 0
        // tells the holder to hide the status.
        ticketViewModel.statusResId = ticketStatus.first;

        if (ticketStatus.second != null) {
            ticketViewModel.statusDate = new LocalDateString(ticketStatus.second, DATE_FORMATTER);
        }

        if (shouldShowFees) {
            ticketViewModel.fees = ticket.getFeesMessage();
        }

        // Both prices must be present. Equal prices show one value: min 20 and max 20 give the
        // formatted minimum alone, while 20 and 35 give "min - max" with both formatted. If either
        // price is null, the range stays null and the holder hides it.
        if (ticket.getMinimumPrice() != null && ticket.getMaximumPrice() != null) {
            if (Objects.equal(ticket.getMinimumPrice(), ticket.getMaximumPrice())) {
                ticketViewModel.priceRange = ticket.getFormattedMinimumPrice();
            } else {
                ticketViewModel.priceRange = ticket.getFormattedMinimumPrice() + " - " + ticket.getFormattedMaximumPrice();
            }
        } else {
            ticketViewModel.priceRange = null;
        }
        return ticketViewModel;
    }

    @Override
    public int getType() {
        return EventAdapter.TICKET;
    }
}
