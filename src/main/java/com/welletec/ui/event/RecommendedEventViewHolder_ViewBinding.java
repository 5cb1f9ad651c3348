/*
 * Looks up the image, date, title, subtitle and attendance checkbox of RecommendedEventViewHolder
 * by id, each cast to its declared type, and nulls them on unbind. Any missing or mistyped view
 * makes the constructor throw, so the holder never gets only some of its fields.
 */
package com.welletec.ui.event;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class RecommendedEventViewHolder_ViewBinding<T extends RecommendedEventViewHolder> implements Unbinder {
  protected T target;

  public RecommendedEventViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.eventImage = Utils.findRequiredViewAsType(source, R.id.row_event_icon, "field 'eventImage'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.recommended_event_date, "field 'date'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.line_1, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.line_2, "field 'subtitle'", TextView.class);
    target.attendanceButton = Utils.findRequiredViewAsType(source, R.id.mark_attendance_checkbox, "field 'attendanceButton'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.eventImage = null;
    target.date = null;
    target.title = null;
    target.subtitle = null;
    target.attendanceButton = null;

    // Although target is cleared only after the fields, a second unbind still throws, because it
    // checks the cleared field first.
    this.target = null;
  }
}
