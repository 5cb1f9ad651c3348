/*
 * Declares one injection entry point for AuthFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.AuthFragment;

public interface AuthFragmentComponent {

    void inject(AuthFragment authFragment);

}
