/*
 * Shows one ticket row with a title, an optional status with an optional date, an optional price
 * range and optional fees. Row clicks go to the TicketClickListener set through bindClickListener.
 * Absent optional fields are made INVISIBLE rather than GONE, so the row keeps their layout space.
 */
package com.welletec.ui.event;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ComposableString;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.L;

class TicketViewHolder extends ViewHolder {

    @BindView(R.id.ticket_title) TextView ticketTitle;
    @BindView(R.id.ticket_status) TextView ticketStatus;
    @BindView(R.id.ticket_price) TextView ticketPrice;
    @BindView(R.id.ticket_fees) TextView ticketFees;

    EventAdapter.TicketClickListener ticketClickListener;

    TicketViewHolder(ViewGroup parent) {
        super(parent, 2131492999);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ViewModel viewModel) {
        final TicketViewModel ticketViewModel = (TicketViewModel) viewModel;

        ticketTitle.setText(ticketViewModel.title);

        // A statusResId of 0 means no status. Otherwise the resource text is shown, followed by a
        // single space and the rendered statusDate when that date is set.
        if (ticketViewModel.statusResId == 0) {
            ticketStatus.setVisibility(View.INVISIBLE);
        } else {
            ticketStatus.setVisibility(View.VISIBLE);

            final String statusString = itemView.getResources()
                    .getString(ticketViewModel.statusResId);
            String status;
            if (ticketViewModel.statusDate == null) {
                status = statusString;
            } else {
                status = statusString
                        + " "
                        + ticketViewModel.statusDate.toString(itemView.getContext());
            }
            ticketStatus.setText(status);
        }

        if (TextUtils.isEmpty(ticketViewModel.priceRange)) {
            ticketPrice.setVisibility(View.INVISIBLE);
        } else {
            ticketPrice.setVisibility(View.VISIBLE);
            ticketPrice.setText(ticketViewModel.priceRange);
        }

        final ComposableString fees = ticketViewModel.fees;
        // The fees text is built twice, once to test it and once to show it. A null
        // ComposableString or an empty result hides the field.
        if (fees == null || TextUtils.isEmpty(fees.toString(itemView.getContext()))) {
            ticketFees.setVisibility(View.INVISIBLE);
        } else {
            ticketFees.setVisibility(View.VISIBLE);
            ticketFees.setText(fees.toString(itemView.getContext()));
        }

        // The listener is read when the click happens, so bindClickListener may run before or
        // after bind. With no listener set, the click is only logged.
        itemView.setOnClickListener(v -> {
            L.trace("ticket clicked : " + ticketViewModel.link);
            if (ticketClickListener != null) {
                ticketClickListener.onTicketClicked(ticketViewModel);
            }
        });
    }

    public void bindClickListener(EventAdapter.TicketClickListener ticketClickListener) {
        this.ticketClickListener = ticketClickListener;
    }
}
