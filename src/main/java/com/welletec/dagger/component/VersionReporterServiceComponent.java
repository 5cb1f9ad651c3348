/*
 * Declares one injection entry point for VersionReporterService and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.service.VersionReporterService;

public interface VersionReporterServiceComponent {

    void inject(VersionReporterService versionReporterService);

}
