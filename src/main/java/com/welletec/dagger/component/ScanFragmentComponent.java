/*
 * Declares one injection entry point for ScanFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.ScanFragment;

public interface ScanFragmentComponent {

    void inject(ScanFragment scanFragmentAndroid);

}
