package com.welletec.ui.event;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.L;

/**
 * Binds the event header card; button listeners are attached separately after bind.
 */
class EventDetailsViewHolder extends ViewHolder {

  private EventAdapter.AttendanceButtonsListener attendanceButtonsListener;
  private LiveStreamConcertsAdapter.ShareWithFriendsButtonListener liveStreamShareWithFriendsButtonListener;
  @BindView TextView eventTitle;
  @BindView TextView eventTime;
  @BindView TextView eventDate;
  @BindView TextView eventLocation;
  @BindView TextView postponedLabel;
  @BindView TextView canceledLabel;
  @BindView TextView liveStreamBadge;
  @BindView CheckedTextView trackEventButton;
  @BindView CheckedTextView trackGoingButton;
  @BindView TextView liveStreamShareWithFriendsButton;
  @BindView TextView shareButton;
  @BindView TextView onSaleLabel;
  @BindView View divider;

  EventDetailsViewHolder(ViewGroup viewGroup) {
    super(viewGroup, 2131492976);

    ButterKnife.bind(this, itemView);

    ViewCompat.setElevation(itemView, itemView.getResources()
            .getDimensionPixelSize(2131165272));
  }

  @Override public void bind(ViewModel viewModel) {
    EventDetailsViewModel eventViewModel = (EventDetailsViewModel) viewModel;

    eventTitle.setText(eventViewModel.title);
    eventDate.setText(eventViewModel.date);
    eventTime.setText(eventViewModel.time);

    if (eventViewModel.location != null) {
      eventLocation.setVisibility(View.VISIBLE);
      eventLocation.setText(eventViewModel.location);
    } else {
      eventLocation.setVisibility(View.GONE);
    }

    // A canceled event hides all attendance buttons. Postponed and normal events show them with
    // their checked state.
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

    // Runs after the status branch, so for live streams it overrides the visibility chosen there.
    if(eventViewModel.isLiveStream){
      liveStreamBadge.setVisibility(View.VISIBLE);
      eventTime.setVisibility(View.VISIBLE);
      trackEventButton.setVisibility(View.GONE);
      trackGoingButton.setVisibility(View.GONE);
      shareButton.setVisibility(View.GONE);
      liveStreamShareWithFriendsButton.setVisibility(View.VISIBLE);
    }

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
   * Tracking and going exclude each other: toggling one unchecks the other. bindButtonListener
   * must have been called first, or the click throws.
   */
  @OnClick public void trackEvent() {
    L.trace("track event button clicked");
    this.trackEventButton.toggle();
    this.trackGoingButton.setChecked(false);
    this.attendanceButtonsListener.trackEventButtonClicked();
  }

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
   * Requires bindLiveStreamShareButtonListener to have been called before the button is clicked,
   * or the click throws.
   */
  @OnClick
  public void shareWithFriends() {
    this.liveStreamShareWithFriendsButtonListener.shareWithFriendsButtonClicked();
  }
}
