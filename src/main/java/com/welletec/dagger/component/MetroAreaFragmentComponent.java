/*
 * Declares one injection entry point for MetroAreaFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.MetroAreaFragment;

public interface MetroAreaFragmentComponent {

    void inject(MetroAreaFragment metroAreaFragmentAndroid);

}
