/*
 * Declares the single inject method that DaggerFirstTimeTrackedLocationsServiceComponent
 * implements.
 */
package com.welletec.ui.firsttimetrackedlocations;

/**
 * Injection entry point for FirstTimeTrackedLocationsService only; it exposes no bindings.
 */
interface FirstTimeTrackedLocationsServiceComponent {

    void inject(FirstTimeTrackedLocationsService service);

}
