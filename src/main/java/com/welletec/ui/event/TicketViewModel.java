package com.welletec.ui.event;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.welletec.R;
import com.welletec.model.Price;
import com.welletec.model.Ticket;
import com.welletec.ui.shared.adapter.ComposableString;
import com.welletec.ui.shared.adapter.LocalDateString;
import com.welletec.ui.shared.adapter.ViewModel;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Row view model for one ticket vendor. Create it through toViewModel so that the fee message and
 * the list position stay opt-in.
 */
class TicketViewModel extends ViewModel {

    /**
     * The text of the link to buy tickets to the Event: the name of the ticket vendor.
     */
    String title;

    /**
     * The status of the tickets
     */
    int statusResId;

    /**
     * The status date of the tickets, if applicable.
     */
    @Nullable
    LocalDateString statusDate;

    /**
     * A message about the fees added to the ticket.
     *
     * Null unless the fee message was requested when building.
     */
    @Nullable
    ComposableString fees;

    /**
     * Formatted price range
     */
    @Nullable
    String priceRange;

    /**
     * Stores the ticket position in the list
     */
    int ticketPosition;

    /**
     * The link to buy the tickets
     */
    String link;

    /**
     * Whether the ticket vendor of this ticket is Welletec
     */
    boolean isWelletec;

    /**
     * Full weekday name, unpadded day, short month and year. For example, a date of 5 March 2016
     * formats as "Saturday 5 Mar 2016" in an English locale.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("eeee d MMM uuuu");

    @Override
    public int getType() {
        // This type tells the adapter the row is a ticket and must stay distinct from the other
        // row types, such as 3 for venue and 7 for visit venue.
        return 1;
    }

    public static Builder toViewModel(Ticket ticket) {
        return new Builder(ticket);
    }

    public static final class Builder {

        private Ticket ticket;
        private boolean shouldShowFeeMessage;
        private int ticketPosition;

        Builder(Ticket ticket) {
            this.ticket = ticket;
        }

        /**
         * If true, the view model will be populated with a message stating what
         * post-purchase fees can apply to this ticket
         */
        public Builder withShouldShowFeeMessage(boolean shouldShowFeeMessage) {
            this.shouldShowFeeMessage = shouldShowFeeMessage;
            return this;
        }


        /**
         * A ticket position stored in the list
         */
        public Builder withTicketPosition(int ticketPosition) {
            this.ticketPosition = ticketPosition;
            return this;
        }

        public TicketViewModel build() {
            TicketViewModel ticketViewModel = new TicketViewModel();

            ticketViewModel.title = ticket.ticketVendor().name();
            ticketViewModel.link = ticket.getBuyLink();
            ticketViewModel.isWelletec = ticket.isWelletec();

            Pair<Integer, LocalDate> status = ticket.getStatus();

            // Unboxed into an int, so a null status resource id throws a NullPointerException
            // here.
            ticketViewModel.statusResId = status.first;
            // statusDate stays null when the status carries no date.
            if (status.second != null) {
                ticketViewModel.statusDate = new LocalDateString(status.second, DATE_FORMATTER);
            }

            // fees stays null unless the caller asked for it.
            if (shouldShowFeeMessage) {
                ticketViewModel.fees = getFeesMessage(ticket);
            }

            ticketViewModel.priceRange = Ticket.getPriceRange(ticket);
            // Defaults to 0 if withTicketPosition was never called.
            ticketViewModel.ticketPosition = ticketPosition;

            return ticketViewModel;
        }
    }

    /**
     * The message that gets displayed to user will vary depending on whether the {@link Ticket}
     * is sold by Welletec (based on the number of postage fees) or not (only shown when a price
     * is available).
     */
    static ComposableString getFeesMessage(Ticket ticket) {
        // A non-Welletec ticket with no available price gets no string resource set on the
        // builder.
        ComposableString.Builder builder = new ComposableString.Builder();

        if (ticket.ticketVendor().isWelletec()) {
            Price[] postageFees = ticket.getPostageFees();
            // No postage fees gives a "no additional fees" message. A single fee is formatted into
            // the message. Two or more give a generic message without amounts.
            if (postageFees.length == 0) {
                builder.stringRes(R.string.ticket_no_additional_fees);
            } else if (postageFees.length == 1) {
                builder.stringRes(R.string.ticket_additional_fee_string);
                builder.args(postageFees[0].getFormattedPrice());
            } else {
                builder.stringRes(R.string.ticket_additional_fees);
            }
        } else if (ticket.hasAvailablePrice()){
            builder.stringRes(R.string.ticket_additional_fees_calculated_at_checkout);
        }

        return builder.build();
    }

    public String getTitle() {
        return title;
    }

    public boolean isWelletec() {
        return isWelletec;
    }

    public String getLink() {
        return link;
    }

    public int getTicketPosition() {
        return ticketPosition;
    }
}
