/*
 * Looks up the title of LineUpMoreViewHolder by id and clears it again on unbind. A second unbind
 * throws, because target is already null by then.
 */
package com.welletec.ui.event;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class LineUpMoreViewHolder_ViewBinding<T extends LineUpMoreViewHolder> implements Unbinder {
  protected T target;

  public LineUpMoreViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.line_up_more_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    this.target = null;
  }
}
