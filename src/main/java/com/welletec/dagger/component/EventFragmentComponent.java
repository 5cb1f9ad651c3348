/*
 * Declares one injection entry point for EventFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.EventFragment;

public interface EventFragmentComponent {

    void inject(EventFragment eventFragment);

}
