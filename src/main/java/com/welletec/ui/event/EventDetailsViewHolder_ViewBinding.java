/*
 * Looks up the event-details row's views in a source view by resource id, stores them on an
 * EventDetailsViewHolder, and wires four clickable views to the holder's trackEvent, trackGoing,
 * shareApp and shareWithFriends methods through debouncing listeners. The constructor does all
 * lookups and wiring in one pass, and unbind reverses it. unbind may run only once: it nulls the
 * holder's view fields and then removes the listeners through the four View fields this class
 * keeps for that purpose.
 */
package com.welletec.ui.event;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welletec.R;

public class EventDetailsViewHolder_ViewBinding<T extends EventDetailsViewHolder> implements Unbinder {
  protected T target;

  /**
   * Held apart from the holder's typed field so that unbind can still remove the click listener
   * after it has nulled that field; the three View fields below serve the same purpose.
   */
  private View trackEventButtonView;

  private View trackGoingButtonView;

  private View shareButtonView;

  private View shareWithFriendsButtonView;

  public EventDetailsViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the typed field, remembered in a
    // View field and then given its listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.liveStreamBadge = Utils.findRequiredViewAsType(source, R.id.live_stream_badge, "field 'liveStreamBadge'", TextView.class);
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'eventTitle'", TextView.class);
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDate'", TextView.class);
    target.eventTime = Utils.findRequiredViewAsType(source, R.id.event_time, "field 'eventTime'", TextView.class);
    target.eventLocation = Utils.findRequiredViewAsType(source, R.id.event_location, "field 'eventLocation'", TextView.class);
    // The lookup is split into findRequiredView and castView so the untyped View stays available
    // to be stored for unbind and to receive the listener.
    view = Utils.findRequiredView(source, R.id.track_button, "field 'trackEventButton' and method 'trackEvent'");
    target.trackEventButton = Utils.castView(view, R.id.track_button, "field 'trackEventButton'", CheckedTextView.class);
    trackEventButtonView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so one
    // burst of taps calls trackEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.attendance_button, "field 'trackGoingButton' and method 'trackGoing'");
    target.trackGoingButton = Utils.castView(view, R.id.attendance_button, "field 'trackGoingButton'", CheckedTextView.class);
    trackGoingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackGoing();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "field 'shareButton' and method 'shareApp'");
    target.shareButton = Utils.castView(view, R.id.share_button, "field 'shareButton'", TextView.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareApp();
      }
    });
    target.canceledLabel = Utils.findRequiredViewAsType(source, R.id.canceled_label, "field 'canceledLabel'", TextView.class);
    target.postponedLabel = Utils.findRequiredViewAsType(source, R.id.postponed_label, "field 'postponedLabel'", TextView.class);
    target.onSaleLabel = Utils.findRequiredViewAsType(source, R.id.onsale_label, "field 'onSaleLabel'", TextView.class);
    // divider is kept as a plain View, so it needs no cast.
    target.divider = Utils.findRequiredView(source, R.id.onsale_divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.live_stream_share_with_friends_button, "field 'liveStreamShareWithFriendsButton' and method 'shareWithFriends'");
    target.liveStreamShareWithFriendsButton = Utils.castView(view, R.id.live_stream_share_with_friends_button, "field 'liveStreamShareWithFriendsButton'", TextView.class);
    shareWithFriendsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWithFriends();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before this.target is nulled, so a second unbind hits the null
    // check and throws instead of doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveStreamBadge = null;
    target.eventTitle = null;
    target.eventDate = null;
    target.eventTime = null;
    target.eventLocation = null;
    target.trackEventButton = null;
    target.trackGoingButton = null;
    target.shareButton = null;
    target.canceledLabel = null;
    target.postponedLabel = null;
    target.onSaleLabel = null;
    target.divider = null;
    target.liveStreamShareWithFriendsButton = null;

    // Listeners are removed through the stored views because the holder's own fields were nulled
    // just above.
    trackEventButtonView.setOnClickListener(null);
    trackEventButtonView = null;
    trackGoingButtonView.setOnClickListener(null);
    trackGoingButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    shareWithFriendsButtonView.setOnClickListener(null);
    shareWithFriendsButtonView = null;
  }
}
