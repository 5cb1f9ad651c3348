/*
 * Declares ExperienceType, an annotation whose allowed values are the adapter's carousel view-type
 * constants and its header constant.
 */
package com.welletec.ui.main.concertdiscovery

import android.support.annotation.IntDef

/**
 * Concert discovery rows: ExperienceType marks the carousel view types and the header type of
 * ConcertDiscoveryAdapter.
 */
interface ConcertDiscoveryViewModel {
    @IntDef(ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_LIVE_STREAM,
        ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_TOP_PICKS,
        ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_TRACKED_ARTIST_EVENTS,
        ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_RECENTLY_ADDED,
        ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_ARTIST_1,
        ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_ARTIST_2,
        ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_ARTIST_3,
        ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_TRENDING,
        ConcertDiscoveryAdapter.VM_HEADER)
    /**
     * With source retention, lint checks the annotated ints at build time; nothing is checked or
     * kept at runtime, so any int still compiles and runs.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ExperienceType
}
