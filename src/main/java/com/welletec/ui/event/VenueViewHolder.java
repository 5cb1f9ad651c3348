/*
 * Displays a venue row in the event list: title, address, optional opening time and age
 * restriction, a map with a marker, and a button that opens directions. The map arrives
 * asynchronously after the constructor requests it, and bind may run before or after that, so bind
 * parks the view model in the MapView's tag and refreshMap draws from that tag whether called from
 * bind or onMapReady. cleanup clears the map's markers when the holder is released.
 */
package com.welletec.ui.event;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.GooglePlayServices;
import com.welletec.utils.L;

class VenueViewHolder extends ViewHolder implements OnMapReadyCallback {
    @BindView(R.id.venue_title)
    TextView venueTitle;

    @BindView(R.id.venue_address)
    TextView venueAddress;

    @BindView(R.id.opening_times)
    TextView openingTimes;

    @BindView(R.id.age_restriction)
    TextView ageRestriction;

    @BindView(R.id.mapview)
    MapView mapView;

    @BindView(R.id.navigate_divider)
    View navigateButtonDivider;

    @BindView(R.id.navigate)
    Button navigateButton;

    /**
     * Null until onMapReady fires; refreshMap does nothing while it is null.
     */
    private GoogleMap googleMap;

    VenueViewHolder(ViewGroup parent) {
        super(parent, R.layout.list_item_venue_view);
        ButterKnife.bind(this, itemView);
        // MapView requires onCreate to be forwarded before use; passing null means no saved map
        // state is restored.
        mapView.onCreate(null);
        mapView.getMapAsync(this);
    }

    @Override
    public void bind(ViewModel viewModel) {
        final VenueViewModel venueViewModel = (VenueViewModel) viewModel;
        venueTitle.setText(venueViewModel.title);
        venueAddress.setText(venueViewModel.address);

        Resources resources = itemView.getResources();
        // A null field hides its row instead of showing empty text, and VISIBLE is set back
        // explicitly because a reused holder may have hidden the row for a previous venue.
        if (venueViewModel.openingTime == null) {
            openingTimes.setVisibility(View.GONE);
        } else {
            openingTimes.setVisibility(View.VISIBLE);
            openingTimes.setText(resources.getString(R.string.venue_opening_time_template, venueViewModel.openingTime));
        }

        if (venueViewModel.ageRestriction == null) {
            ageRestriction.setVisibility(View.GONE);
        } else {
            ageRestriction.setVisibility(View.VISIBLE);
            ageRestriction.setText(resources.getString(R.string.venue_age_restriction_template, venueViewModel.ageRestriction));
        }

        // Both lat and lng must be non-null. The map additionally needs Google Play Services, but
        // the navigate button and divider are shown either way.
        if (venueViewModel.hasCoordinates()) {
            if (GooglePlayServices.isAvailable(itemView.getContext())) {
                // The tag carries the model to refreshMap, which runs now if the map is ready or
                // later from onMapReady.
                mapView.setTag(viewModel);
                refreshMap();
                mapView.setVisibility(View.VISIBLE);
            } else {
                mapView.setVisibility(View.GONE);
            }

            navigateButton.setOnClickListener(view -> {
                L.trace("navigate button clicked");
                // Puts the destination into the link as "lat,lng", e.g. daddr=51.5,-0.12, and lets
                // the system choose an app that handles the ACTION_VIEW intent.
                Intent navigationIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?daddr=" + venueViewModel.lat + "," + venueViewModel.lng));
                view.getContext().startActivity(navigationIntent);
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

    private void refreshMap() {
        if (googleMap == null) {
            return;
        }

        // Initialises the maps library before CameraUpdateFactory and markers are used; clearing
        // first removes the previous venue's marker so only one is shown.
        MapsInitializer.initialize(mapView.getContext().getApplicationContext());
        googleMap.clear();

        // The tag is null when the map becomes ready before any bind; the map then stays empty
        // until bind calls refreshMap again.
        VenueViewModel venueViewModel = (VenueViewModel) mapView.getTag();
        if (venueViewModel != null) {
            LatLng latLng = new LatLng(venueViewModel.lat, venueViewModel.lng);

            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            googleMap.addMarker(new MarkerOptions().position(latLng).title(venueViewModel.title));
        }
    }
}
