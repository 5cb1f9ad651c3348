/*
 * Contract for the injector that fills a ScanFragment's five repository fields.
 */
package com.welletec.ui.firsttimeflow.scan;

interface ScanFragmentComponent {
  void inject(ScanFragment fragment);
}
