package com.welletec.ui.firsttimeflow.loginsignup

import javax.inject.Scope

/**
 * Scope of the login/signup fragment components, whose modules provide only utilities.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class JustUtilityScoped
