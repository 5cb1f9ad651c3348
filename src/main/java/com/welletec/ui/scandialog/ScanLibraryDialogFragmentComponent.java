/*
 * Component contract that fills the scan dialog fragment's repository fields.
 */
package com.welletec.ui.scandialog;

interface ScanLibraryDialogFragmentComponent {
    void inject(ScanLibraryDialogFragment scanLibraryDialogFragment);
}
