/*
 * Row holder for one event in the artist profile list. bind copies an EventViewModel's text into
 * the views, marks canceled events, and makes the row open that event's screen when tapped.
 */
package com.welletec.adapter.artist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.activity.EventActivity;
import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.utils.L;
import com.welletec.view.LightenLinearLayout;

public class EventViewHolder extends ViewHolder {
  LightenLinearLayout container;
  TextView eventTitle;
  TextView eventSubtitle;
  TextView eventDate;
  TextView canceledLabel;

  public EventViewHolder(View root) {
    super(root);

    ButterKnife.bind(this, root);
  }

  @Override
  public void bind(ViewModel viewModel) {
    final EventViewModel eventViewModel = (EventViewModel) viewModel;
    eventTitle.setText(eventViewModel.title);
    eventSubtitle.setText(eventViewModel.subtitle);
    eventDate.setText(eventViewModel.date);
    // A canceled event shows its label and a lightened container; otherwise the label is removed
    // from layout.
    canceledLabel.setVisibility(eventViewModel.isCanceled ? View.VISIBLE : View.GONE);
    container.setIsLighten(eventViewModel.isCanceled);

    // The listener is replaced on every bind, so a recycled row opens the event it now shows.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        L.trace("event clicked (from artist profile) : " + eventViewModel.title);
        Context context = view.getContext();
        context.startActivity(EventActivity.buildIntent(context, eventViewModel.event));
      }
    });
  }
}
