/*
 * Connects VenueViewHolder's view fields to the views in its inflated layout and releases them
 * again. The constructor looks up each id under source, failing if a view is missing or of the
 * wrong type, and unbind nulls the same fields. ButterKnife.bind in VenueViewHolder creates this
 * binding for the holder's itemView.
 */
package com.welletec.ui.event;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.welletec.R;

public class VenueViewHolder_ViewBinding<T extends VenueViewHolder> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws IllegalStateException.
   */
  protected T target;

  public VenueViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.venueTitle = Utils.findRequiredViewAsType(source, R.id.venue_title, "field 'venueTitle'", TextView.class);
    target.venueAddress = Utils.findRequiredViewAsType(source, R.id.venue_address, "field 'venueAddress'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.openingTimes = Utils.findRequiredViewAsType(source, R.id.opening_times, "field 'openingTimes'", TextView.class);
    target.ageRestriction = Utils.findRequiredViewAsType(source, R.id.age_restriction, "field 'ageRestriction'", TextView.class);
    // The divider is held as a plain View, so only its presence is checked, not its type.
    target.navigateButtonDivider = Utils.findRequiredView(source, R.id.navigate_divider, "field 'navigateButtonDivider'");
    target.navigateButton = Utils.findRequiredViewAsType(source, R.id.navigate, "field 'navigateButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.venueTitle = null;
    target.venueAddress = null;
    target.mapView = null;
    target.openingTimes = null;
    target.ageRestriction = null;
    target.navigateButtonDivider = null;
    target.navigateButton = null;

    this.target = null;
  }
}
