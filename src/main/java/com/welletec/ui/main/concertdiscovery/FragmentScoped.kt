package com.welletec.ui.main.concertdiscovery

import javax.inject.Scope

/**
 * Scope for one instance per fragment component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScoped
