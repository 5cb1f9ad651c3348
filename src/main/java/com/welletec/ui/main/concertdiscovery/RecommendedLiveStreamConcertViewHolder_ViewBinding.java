/*
 * Binds the live stream item's artist image and four TextViews into
 * RecommendedLiveStreamConcertViewHolder when constructed, and nulls all five in unbind(). The
 * TextViews are the badge, title, start date and start time. The title and date come from
 * live_stream_* ids, not the event ids used by RecommendedEventViewHolder_ViewBinding, so the two
 * holders need different view ids even though their fields share names.
 */
package com.welletec.ui.main.concertdiscovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public final class RecommendedLiveStreamConcertViewHolder_ViewBinding implements Unbinder {
  private RecommendedLiveStreamConcertViewHolder target;

  @UiThread
  public RecommendedLiveStreamConcertViewHolder_ViewBinding(
      RecommendedLiveStreamConcertViewHolder target, View source) {
    this.target = target;

    target.eventImage = Utils.findRequiredViewAsType(source, R.id.live_stream_artist_image, "field 'eventImage'", ImageView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.live_stream_badge, "field 'badge'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.live_stream_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.live_stream_start_date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.live_stream_start_time, "field 'time'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RecommendedLiveStreamConcertViewHolder target = this.target;
    // A second unbind() throws, because target was set to null on the first call before the views
    // were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventImage = null;
    target.badge = null;
    target.title = null;
    target.date = null;
    target.time = null;
  }
}
