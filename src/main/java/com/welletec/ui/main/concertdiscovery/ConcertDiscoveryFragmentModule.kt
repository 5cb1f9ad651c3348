package com.welletec.ui.main.concertdiscovery

import dagger.Module

/**
 * ConcertDiscoveryFragmentComponent's module: the fragment takes everything it injects from the
 * activity component, so it provides nothing.
 */
@Module
class ConcertDiscoveryFragmentModule
