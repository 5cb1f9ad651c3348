/*
 * Shows one event row. bind casts the view model to EventViewModel, copies its title, subtitle and
 * date into the text views, toggles the cancelled and postponed labels, and lightens the container
 * for cancelled events. A click passes the row's Event to the listener set through
 * bindButtonListener.
 */
package com.welletec.ui.artist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.ui.shared.widget.LightenLinearLayout;
import com.welletec.utils.L;

class EventViewHolder extends ViewHolder {
  @BindView(R.id.event_item_container) LightenLinearLayout container;
  @BindView(R.id.event_title) TextView eventTitle;
  @BindView(R.id.event_subtitle) TextView eventSubtitle;
  @BindView(R.id.event_date) TextView eventDate;
  @BindView(R.id.postponed_label) TextView postponedLabel;
  @BindView(R.id.canceled_label) TextView canceledLabel;

  private ArtistAdapter.ArtistButtonsListener artistButtonsListener;

  EventViewHolder(ViewGroup parent) {
    super(parent, R.layout.artist_fragment_view_item_event);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bind(ViewModel viewModel) {
    // The cast throws ClassCastException if this holder is handed any other kind of model.
    final EventViewModel eventViewModel = (EventViewModel) viewModel;

    eventTitle.setText(eventViewModel.title);
    eventSubtitle.setText(eventViewModel.subtitle);
    eventDate.setText(eventViewModel.date);
    canceledLabel.setVisibility(eventViewModel.isCanceled ? View.VISIBLE : View.GONE);
    postponedLabel.setVisibility(eventViewModel.isPostponed ? View.VISIBLE : View.GONE);
    // Only cancellation lightens the row; a postponed event keeps its normal look.
    container.setIsLighten(eventViewModel.isCanceled);

    // The listener field is read when the tap happens, not at bind time, so it must be set before
    // the user taps. Each bind replaces the click lambda, so a recycled row reports the event it
    // currently shows.
    itemView.setOnClickListener(view -> {
      L.trace("event clicked (from artist profile) : " + eventViewModel.title);
      artistButtonsListener.eventClicked(eventViewModel.event);
    });
  }


  public void bindButtonListener(ArtistAdapter.ArtistButtonsListener artistButtonsListener) {
    this.artistButtonsListener = artistButtonsListener;
  }
}
