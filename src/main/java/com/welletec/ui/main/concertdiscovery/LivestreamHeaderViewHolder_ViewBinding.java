/*
 * Binds the header and subheader TextViews into a LivestreamHeaderViewHolder and nulls them in
 * unbind(). It looks up the same header_title id that HeaderViewHolder_ViewBinding reads, and it
 * also requires a subheader_title view.
 */
package com.welletec.ui.main.concertdiscovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public final class LivestreamHeaderViewHolder_ViewBinding implements Unbinder {
  private LivestreamHeaderViewHolder target;

  @UiThread
  public LivestreamHeaderViewHolder_ViewBinding(LivestreamHeaderViewHolder target, View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.subheaderTitle = Utils.findRequiredViewAsType(source, R.id.subheader_title, "field 'subheaderTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LivestreamHeaderViewHolder target = this.target;
    // A repeat unbind() throws here, because the first call cleared target before nulling the two
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.subheaderTitle = null;
  }
}
