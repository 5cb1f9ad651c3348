/*
 * Declares one injection entry point for ScanLibraryDialogFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.ScanLibraryDialogFragment;

public interface ScanLibraryDialogFragmentComponent {

    void inject(ScanLibraryDialogFragment scanLibraryDialogFragmentAndroid);

}
