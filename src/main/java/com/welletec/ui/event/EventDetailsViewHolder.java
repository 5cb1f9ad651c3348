/*
 * Renders the event details row: title, date, location, status labels, attendance and share
 * buttons, live-stream badge and on-sale label. bind sets all of these from an
 * EventDetailsViewModel, while listeners are attached separately through bindButtonListener or
 * bindLiveStreamShareButtonListener. The click handlers call those listeners without null checks,
 * so the listener matching the visible buttons must be bound before any click. Clicking either
 * attendance button unchecks the other, so clicks never leave both checked.
 */
package com.welletec.ui.event;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.L;

class EventDetailsViewHolder extends ViewHolder {

  /**
   * Null until bindButtonListener is called; trackEvent, trackGoing and shareApp call it without a
   * check.
   */
  private EventAdapter.AttendanceButtonsListener attendanceButtonsListener;
  private LiveStreamConcertsAdapter.ShareWithFriendsButtonListener liveStreamShareWithFriendsButtonListener;
  @BindView(R.id.event_title) TextView eventTitle;
  @BindView(R.id.event_time) TextView eventTime;
  @BindView(R.id.event_date) TextView eventDate;
  @BindView(R.id.event_location) TextView eventLocation;
  @BindView(R.id.postponed_label) TextView postponedLabel;
  @BindView(R.id.canceled_label) TextView canceledLabel;
  @BindView(R.id.live_stream_badge) TextView liveStreamBadge;
  @BindView(R.id.track_button) CheckedTextView trackEventButton;
  @BindView(R.id.attendance_button) CheckedTextView trackGoingButton;
  @BindView(R.id.live_stream_share_with_friends_button) TextView liveStreamShareWithFriendsButton;
  @BindView(R.id.share_button) TextView shareButton;
  @BindView(R.id.onsale_label) TextView onSaleLabel;
  @BindView(R.id.onsale_divider) View divider;

  EventDetailsViewHolder(ViewGroup viewGroup) {
    super(viewGroup, 2131492976);

    ButterKnife.bind(this, itemView);

    // ViewCompat lets this elevation call run on older API levels, where it has no effect.
    ViewCompat.setElevation(itemView, itemView.getResources()
            .getDimensionPixelSize(2131165272));
  }

  @Override public void bind(ViewModel viewModel) {
    EventDetailsViewModel eventViewModel = (EventDetailsViewModel) viewModel;

    eventTitle.setText(eventViewModel.title);
    eventDate.setText(eventViewModel.date);
    eventTime.setText(eventViewModel.time);

    // Location is optional; a null hides the view entirely rather than leaving an empty line.
    if (eventViewModel.location != null) {
      eventLocation.setVisibility(View.VISIBLE);
      eventLocation.setText(eventViewModel.location);
    } else {
      eventLocation.setVisibility(View.GONE);
    }

    // Canceled wins over postponed, and a canceled event hides all three action buttons; postponed
    // and normal events differ only in which label shows.
    if (eventViewModel.isCanceled) {
      canceledLabel.setVisibility(View.VISIBLE);
      postponedLabel.setVisibility(View.GONE);
      trackEventButton.setVisibility(View.GONE);
      trackGoingButton.setVisibility(View.GONE);
      shareButton.setVisibility(View.GONE);
    } else if (eventViewModel.isPostponed) {
      postponedLabel.setVisibility(View.VISIBLE);
      canceledLabel.setVisibility(View.GONE);
      trackEventButton.setVisibility(View.VISIBLE);
      trackGoingButton.setVisibility(View.VISIBLE);
      trackEventButton.setChecked(eventViewModel.trackEvent);
      trackGoingButton.setChecked(eventViewModel.trackGoing);
      shareButton.setVisibility(View.VISIBLE);
    } else {
      canceledLabel.setVisibility(View.GONE);
      postponedLabel.setVisibility(View.GONE);
      trackEventButton.setVisibility(View.VISIBLE);
      trackGoingButton.setVisibility(View.VISIBLE);
      trackEventButton.setChecked(eventViewModel.trackEvent);
      trackGoingButton.setChecked(eventViewModel.trackGoing);
      shareButton.setVisibility(View.VISIBLE);
    }

    // Runs after the status block and overrides it: live streams hide the track, going and share
    // buttons even if the status branch showed them, and show the friends-share button instead.
    // The time is shown only for live streams.
    if(eventViewModel.isLiveStream){
      liveStreamBadge.setVisibility(View.VISIBLE);
      eventTime.setVisibility(View.VISIBLE);
      trackEventButton.setVisibility(View.GONE);
      trackGoingButton.setVisibility(View.GONE);
      shareButton.setVisibility(View.GONE);
      liveStreamShareWithFriendsButton.setVisibility(View.VISIBLE);
    } else {
      liveStreamBadge.setVisibility(View.GONE);
      eventTime.setVisibility(View.GONE);
      liveStreamShareWithFriendsButton.setVisibility(View.GONE);
    }

    // The on-sale label and its divider appear together whenever the model has an on-sale date.
    if (eventViewModel.getOnSaleDate().isPresent()) {
      onSaleLabel.setVisibility(View.VISIBLE);
      divider.setVisibility(View.VISIBLE);
    } else {
      onSaleLabel.setVisibility(View.GONE);
      divider.setVisibility(View.GONE);
    }
  }

  public void bindButtonListener(EventAdapter.AttendanceButtonsListener listener) {
    this.attendanceButtonsListener = listener;
  }

  public void bindLiveStreamShareButtonListener(LiveStreamConcertsAdapter.ShareWithFriendsButtonListener listener) {
    this.liveStreamShareWithFriendsButtonListener = listener;
  }

  /**
   * Toggles this button and always unchecks the going button before the listener reports the
   * click, so the row updates without waiting for the listener.
   */
  @OnClick public void trackEvent() {
    L.trace("track event button clicked");
    this.trackEventButton.toggle();
    this.trackGoingButton.setChecked(false);
    this.attendanceButtonsListener.trackEventButtonClicked();
  }

  /**
   * Same as trackEvent with the two buttons' roles swapped.
   */
  @OnClick public void trackGoing() {
    L.trace("i'm going button clicked");
    this.trackGoingButton.toggle();
    this.trackEventButton.setChecked(false);
    this.attendanceButtonsListener.trackGoingButtonClicked();
  }

  @OnClick public void shareApp() {
    this.attendanceButtonsListener.explicitShareAppButtonClicked();
  }

  /**
   * Relies on bindLiveStreamShareButtonListener having been called; otherwise the listener is
   * null.
   */
  @OnClick
  public void shareWithFriends() {
    this.liveStreamShareWithFriendsButtonListener.shareWithFriendsButtonClicked();
  }
}
