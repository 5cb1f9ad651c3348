/*
 * Row holder for one ticket offer. bind copies a TicketViewModel's title, status, price range and
 * fees into the row, hiding any part that has no data, and makes the whole row open the buy link
 * in WebViewActivity. Hidden parts use INVISIBLE rather than GONE, so they keep their space and
 * every ticket row keeps the same layout.
 */
package com.welletec.adapter.event;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.activity.WebViewActivity;
import com.welletec.adapter.ComposableString;
import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.utils.L;

public class TicketViewHolder extends ViewHolder {
    TextView ticketTitle;
    TextView ticketStatus;
    TextView ticketPrice;
    TextView ticketFees;

    public TicketViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final ViewModel viewModel) {
        final TicketViewModel ticketViewModel = (TicketViewModel) viewModel;

        ticketTitle.setText(ticketViewModel.title);

        // A status resource id of 0 means no status. Otherwise the text is the status string,
        // then, if a date exists, a space and that date formatted for this context.
        if(ticketViewModel.statusResId == 0){
            ticketStatus.setVisibility(View.INVISIBLE);
        } else {
            ticketStatus.setVisibility(View.VISIBLE);
            String ticketStatusString = itemView.getResources().getString(ticketViewModel.statusResId);
            if(ticketViewModel.statusDate != null) ticketStatusString += " " + ticketViewModel.statusDate.toString(itemView.getContext());
            ticketStatus.setText(ticketStatusString);
        }

        // TextUtils.isEmpty treats null and "" alike. A ticket whose model has no price range
        // therefore hides the price.
        if (TextUtils.isEmpty(ticketViewModel.priceRange)) {
            ticketPrice.setVisibility(View.INVISIBLE);
        } else {
            ticketPrice.setVisibility(View.VISIBLE);
            ticketPrice.setText(ticketViewModel.priceRange);
        }

        // fees is null when the model was built without fees. It is also hidden when its text for
        // this context is empty. The string is composed once to test it and again to show it.
        ComposableString fees = ticketViewModel.fees;
        if (fees != null && !TextUtils.isEmpty(fees.toString(itemView.getContext()))) {
            ticketFees.setVisibility(View.VISIBLE);
            ticketFees.setText(fees.toString(itemView.getContext()));
        } else {
            ticketFees.setVisibility(View.INVISIBLE);
        }

        // Each bind replaces the listener, so a recycled row opens its current ticket's link.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.trace("ticket clicked : " + ticketViewModel.link);

                Context context = v.getContext();
                // When isWelletec is set, the link opens through buildAuthorizedIntent. Otherwise
                // it opens through the plain intent.
                context.startActivity(
                        ticketViewModel.isWelletec ?
                                WebViewActivity.buildAuthorizedIntent(context, ticketViewModel.link) :
                                WebViewActivity.buildIntent(context, ticketViewModel.link));
            }
        });
    }
}
