/*
 * Declares one injection entry point for UUIDService and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.service.UUIDService;

public interface UUIDServiceComponent {

    void inject(UUIDService uuidService);

}
