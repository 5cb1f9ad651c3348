package com.welletec.dagger.component;

import com.welletec.service.WelletecGcmListenerService;

/**
 * Injection entry point for WelletecGcmListenerService only; it exposes no bindings.
 */
public interface WelletecGcmListenerServiceComponent {

    void inject(WelletecGcmListenerService welletecGcmListenerService);

}
