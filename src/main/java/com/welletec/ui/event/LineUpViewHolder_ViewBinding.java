/*
 * Looks up the RecyclerView for LineUpViewHolder and throws if the id is absent or the view has
 * another type. unbind nulls it, and a second unbind throws because target was already cleared.
 */
package com.welletec.ui.event;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class LineUpViewHolder_ViewBinding<T extends LineUpViewHolder> implements Unbinder {
  protected T target;

  public LineUpViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rvLineUp = Utils.findRequiredViewAsType(source, R.id.rv_item_line_up, "field 'rvLineUp'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvLineUp = null;

    this.target = null;
  }
}
