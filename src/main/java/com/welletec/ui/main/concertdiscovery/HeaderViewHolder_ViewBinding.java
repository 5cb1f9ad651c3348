/*
 * Binds two TextViews, the header title and the view-all link, into a HeaderViewHolder when
 * constructed, and nulls both in unbind(). Both ids must exist in source, or the constructor
 * throws.
 */
package com.welletec.ui.main.concertdiscovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public final class HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  @UiThread
  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.viewAllLink = Utils.findRequiredViewAsType(source, R.id.view_all_link, "field 'viewAllLink'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    // Guards against a second unbind(), because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.viewAllLink = null;
  }
}
