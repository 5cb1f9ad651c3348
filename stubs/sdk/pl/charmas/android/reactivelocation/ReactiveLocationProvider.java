// Stand-in for the reactive location library (not served): answers from the device's LocationManager.
package pl.charmas.android.reactivelocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import rx.Emitter;
import rx.Observable;

public class ReactiveLocationProvider {

    private final LocationManager locationManager;

    public ReactiveLocationProvider(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Settings are met when GPS or network location is on; the request's details are not weighed. */
    public Observable<LocationSettingsResult> checkLocationSettings(LocationSettingsRequest request) {
        return Observable.fromCallable(() -> {
            boolean gpsPresent = locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
            boolean networkPresent = locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
            boolean gpsOn = gpsPresent && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkOn = networkPresent && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            int code = gpsOn || networkOn ? LocationSettingsStatusCodes.SUCCESS
                    : gpsPresent || networkPresent ? LocationSettingsStatusCodes.RESOLUTION_REQUIRED
                    : LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE;
            return new LocationSettingsResult(new Status(code),
                    new LocationSettingsStates(gpsOn, networkOn, false, gpsPresent, networkPresent, false));
        });
    }

    /** Emits the newest last known location of the enabled providers, or completes empty. */
    @SuppressLint("MissingPermission")
    public Observable<Location> getLastKnownLocation() {
        return Observable.defer(() -> {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest == null ? Observable.<Location>empty() : Observable.just(newest);
        });
    }

    /** Emits updates from every enabled provider until the request's number of updates is reached. */
    @SuppressLint("MissingPermission")
    public Observable<Location> getUpdatedLocation(LocationRequest request) {
        return Observable.create(emitter -> {
            int[] count = {0};
            LocationListener listener = location -> {
                emitter.onNext(location);
                // All enabled providers share this count, so with GPS and network both on and
                // getNumUpdates at 2, the stream can end after one fix from each. The library
                // counts updates from the single fused provider.
                if (++count[0] >= request.getNumUpdates()) {
                    emitter.onCompleted();
                }
            };
            emitter.setCancellation(() -> locationManager.removeUpdates(listener));
            // With no provider enabled, nothing is requested and the stream neither emits nor
            // ends. Of the request, only the interval is used.
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0, listener,
                        Looper.getMainLooper());
            }
        }, Emitter.BackpressureMode.BUFFER);
    }
}
