/*
 * Row holder for the venue section. bind fills title, address, opening time and age restriction,
 * and when the venue has coordinates it shows an embedded map with a marker plus a navigate
 * button. The map arrives asynchronously: the constructor requests it once, onMapReady stores it,
 * and both bind and onMapReady call refreshMap, which reads the current model from the map view's
 * tag. Whichever runs last, the map shows the model from the most recent bind that set the tag.
 */
package com.welletec.adapter.event;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.utils.GooglePlayServices;
import com.welletec.utils.L;

public class VenueViewHolder extends ViewHolder implements OnMapReadyCallback {
    TextView venueTitle;
    TextView venueAddress;
    MapView mapView;
    TextView openingTimes;
    TextView ageRestriction;
    View navigateButtonDivider;
    Button navigateButton;

    /**
     * Null until onMapReady runs; refreshMap and cleanup skip all map work while it is null.
     */
    private GoogleMap googleMap;

    public VenueViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // MapView needs onCreate before getMapAsync. Passing null means no saved state is
        // restored.
        mapView.onCreate(null);
        mapView.getMapAsync(this);
    }

    @Override
    public void bind(final ViewModel viewModel) {
        final VenueViewModel venueViewModel = (VenueViewModel) viewModel;
        venueTitle.setText(venueViewModel.title);
        venueAddress.setText(venueViewModel.address);

        Resources resources = itemView.getResources();

        // Opening time and age restriction use GONE, so absent values collapse. Each present value
        // fills its string resource's one format argument.
        if (venueViewModel.openingTime == null) {
            openingTimes.setVisibility(View.GONE);
        } else {
            openingTimes.setVisibility(View.VISIBLE);
            openingTimes.setText(resources.getString(2131230857, venueViewModel.openingTime));
        }

        if (venueViewModel.ageRestriction == null) {
            ageRestriction.setVisibility(View.GONE);
        } else {
            ageRestriction.setVisibility(View.VISIBLE);
            ageRestriction.setText(resources.getString(2131230855, venueViewModel.ageRestriction));
        }

        // Without coordinates, the map, divider and button are all hidden, since there is nothing
        // to show or navigate to.
        if (venueViewModel.hasCoordinates()) {
            if (GooglePlayServices.isAvailable(itemView.getContext())) {
                // The tag must be set before refreshMap, which reads the model from it. If the map
                // is not ready yet, onMapReady draws from this tag later.
                mapView.setTag(viewModel);
                refreshMap();
                mapView.setVisibility(View.VISIBLE);
            } else {
                mapView.setVisibility(View.GONE);
            }

            navigateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.trace("navigate button clicked");
                    // The destination is lat and lng joined by a comma. For example, 51.5 and
                    // -0.12 give daddr=51.5,-0.12. The system picks the app that handles this view
                    // intent.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + venueViewModel.lat + "," + venueViewModel.lng));
                    v.getContext().startActivity(intent);
                }
            });
            navigateButtonDivider.setVisibility(View.VISIBLE);
            navigateButton.setVisibility(View.VISIBLE);
        } else {
            mapView.setVisibility(View.GONE);
            navigateButtonDivider.setVisibility(View.GONE);
            navigateButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void cleanup() {
        // Clearing removes this row's marker, so a recycled holder doesn't keep the previous
        // venue's pin.
        super.cleanup();
        if (googleMap != null) {
            googleMap.clear();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        refreshMap();
    }

    /**
     * The map is cleared before the marker is added, so a rebound row holds one marker. With no
     * tag yet, the map is only cleared.
     */
    private void refreshMap() {
        if (googleMap != null) {
            // Maps is initialized with the application context before CameraUpdateFactory is used,
            // since that factory needs the maps library initialized.
            MapsInitializer.initialize(mapView.getContext().getApplicationContext());
            googleMap.clear();
            VenueViewModel venueViewModel = (VenueViewModel) mapView.getTag();
            if (venueViewModel != null) {
                LatLng latLng = new LatLng(venueViewModel.lat, venueViewModel.lng);
                // The map toolbar is turned off, and the camera jumps to the venue without
                // animation.
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                googleMap.addMarker(new MarkerOptions().position(latLng).title(venueViewModel.title));
            }
        }
    }
}
