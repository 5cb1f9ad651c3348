/*
 * Declares one injection entry point for RegistrationIntentService and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.service.RegistrationIntentService;

public interface RegistrationIntentServiceComponent {

    void inject(RegistrationIntentService registrationIntentService);

}
