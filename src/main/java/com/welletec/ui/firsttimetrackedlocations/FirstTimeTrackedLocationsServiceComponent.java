package com.welletec.dagger.component;

import com.welletec.service.TrackedLocationsService;

/**
 * Injection entry point for TrackedLocationsService only; it exposes no bindings.
 */
public interface TrackedLocationsServiceComponent {

    void inject(TrackedLocationsService trackedLocationsService);

}
