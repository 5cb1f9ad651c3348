/*
 * Binds five views of a recommended event item into RecommendedEventViewHolder: an image, three
 * TextViews and an attendance CheckBox. unbind() nulls them again. Lookups run in the order shown,
 * and the first id that is missing or has the wrong type throws, so the fields after it are never
 * set.
 */
package com.welletec.ui.main.concertdiscovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public final class RecommendedEventViewHolder_ViewBinding implements Unbinder {
  private RecommendedEventViewHolder target;

  @UiThread
  public RecommendedEventViewHolder_ViewBinding(RecommendedEventViewHolder target, View source) {
    this.target = target;

    target.eventImage = Utils.findRequiredViewAsType(source, R.id.event_image_content, "field 'eventImage'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.recommended_event_date, "field 'date'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.event_subtitle, "field 'subtitle'", TextView.class);
    target.markAttendance = Utils.findRequiredViewAsType(source, R.id.mark_attendance_checkbox, "field 'markAttendance'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RecommendedEventViewHolder target = this.target;
    // unbind() is single-use. A second call finds target already null and throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventImage = null;
    target.date = null;
    target.title = null;
    target.subtitle = null;
    target.markAttendance = null;
  }
}
