/*
 * Declares one injection entry point for FirstTimeFlowLocationSearchFragment and exposes no other
 * bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.FirstTimeFlowLocationSearchFragment;

public interface FirstTimeFlowLocationSearchFragmentComponent {

    void inject(FirstTimeFlowLocationSearchFragment locationSearchFragment);

}
