/*
 * Declares one injection entry point for FirstTimeFlowLoginSignupFragment and exposes no other
 * bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.FirstTimeFlowLoginSignupFragment;

public interface FirstTimeFlowLoginSignupFragmentComponent {

    void inject(FirstTimeFlowLoginSignupFragment loginSignupFragment);

}
