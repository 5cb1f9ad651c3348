/*
 * Declares one injection entry point for NavigationDrawerFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.NavigationDrawerFragment;

public interface NavigationDrawerFragmentComponent {

    void inject(NavigationDrawerFragment navigationDrawerFragment);

}
