/*
 * Finds the card's dismiss button in source and assigns it to the holder's dismissButton field,
 * then nulls that field in unbind(). The constructor throws if the id is missing or the view is
 * not a TextView.
 */
package com.welletec.ui.main.concertdiscovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public final class ConcertDiscoveryEducationCardViewHolder_ViewBinding implements Unbinder {
  private ConcertDiscoveryEducationCardViewHolder target;

  @UiThread
  public ConcertDiscoveryEducationCardViewHolder_ViewBinding(
      ConcertDiscoveryEducationCardViewHolder target, View source) {
    this.target = target;

    target.dismissButton = Utils.findRequiredViewAsType(source, R.id.concert_discovery_education_card_dismiss_button, "field 'dismissButton'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ConcertDiscoveryEducationCardViewHolder target = this.target;
    // unbind() can run only once. The target is dropped first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dismissButton = null;
  }
}
