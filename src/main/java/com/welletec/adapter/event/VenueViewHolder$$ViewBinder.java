/*
 * ButterKnife binder for VenueViewHolder. bind looks up seven required views by resource id and
 * stores each in its holder field, cast to TextView, MapView or Button as the field needs. unbind
 * clears all seven.
 */
package com.welletec.adapter.event;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;

public class VenueViewHolder$$ViewBinder<T extends VenueViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755237, "field 'venueTitle'");
    target.venueTitle = finder.<TextView>castView(view, 2131755237, "field 'venueTitle'");
    view = finder.findRequiredView(source, 2131755239, "field 'venueAddress'");
    target.venueAddress = finder.<TextView>castView(view, 2131755239, "field 'venueAddress'");
    // The holder's constructor calls onCreate and getMapAsync on this field right after binding,
    // so it must be set here.
    view = finder.findRequiredView(source, 2131755238, "field 'mapView'");
    target.mapView = finder.<MapView>castView(view, 2131755238, "field 'mapView'");
    view = finder.findRequiredView(source, 2131755240, "field 'openingTimes'");
    target.openingTimes = finder.<TextView>castView(view, 2131755240, "field 'openingTimes'");
    view = finder.findRequiredView(source, 2131755241, "field 'ageRestriction'");
    target.ageRestriction = finder.<TextView>castView(view, 2131755241, "field 'ageRestriction'");
    view = finder.findRequiredView(source, 2131755242, "field 'navigateButtonDivider'");
    // The divider field is a plain View, so no cast is needed.
    target.navigateButtonDivider = view;
    view = finder.findRequiredView(source, 2131755243, "field 'navigateButton'");
    target.navigateButton = finder.<Button>castView(view, 2131755243, "field 'navigateButton'");
  }

  /**
   * After unbind, any use of these fields, including the map view, meets null.
   */
  @Override public void unbind(T target) {
    target.venueTitle = null;
    target.venueAddress = null;
    target.mapView = null;
    target.openingTimes = null;
    target.ageRestriction = null;
    target.navigateButtonDivider = null;
    target.navigateButton = null;
  }
}
