/*
 * Injection contract that fills a VersionReporterService's session and user repository fields.
 */
package com.welletec.ui.versionreporter;

interface VersionReporterServiceComponent {

   void inject(final VersionReporterService service);
}
