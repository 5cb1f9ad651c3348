/*
 * Contract for the injector that fills a PermissionsFragment's dependencies.
 */
package com.welletec.ui.firsttimeflow.permissions;

interface PermissionsFragmentComponent {
  void inject(PermissionsFragment fragment);
}
