/*
 * Declares the injection entry point that fills a TrackedArtistsFragment's dependencies.
 */
package com.welletec.ui.main.trackedartists;

interface TrackedArtistsFragmentComponent {
    void inject(TrackedArtistsFragment fragment);
}
