/*
 * Declares one injection entry point for MigrationService and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.service.MigrationService;

public interface MigrationServiceComponent {

    void inject(MigrationService migrationService);

}
