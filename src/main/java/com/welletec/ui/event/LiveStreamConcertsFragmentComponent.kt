/*
 * Declares the injection entry point for a LiveStreamConcertsFragment's dependencies.
 */
package com.welletec.ui.event

interface LiveStreamConcertsFragmentComponent {
    fun inject(liveStreamConcertsFragment: LiveStreamConcertsFragment)
}
