/*
 * Assigns VisitVenueViewHolder's venue button from its layout and clears it again on unbind; the
 * lookup fails if the id is missing or is not a Button, and a second unbind throws.
 */
package com.welletec.ui.event;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class VisitVenueViewHolder_ViewBinding<T extends VisitVenueViewHolder> implements Unbinder {
  protected T target;

  public VisitVenueViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.venueButton = Utils.findRequiredViewAsType(source, R.id.venue_button, "field 'venueButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.venueButton = null;

    this.target = null;
  }
}
