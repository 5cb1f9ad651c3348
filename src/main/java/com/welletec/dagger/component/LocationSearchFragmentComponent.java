/*
 * Declares one injection entry point for LocationSearchFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.LocationSearchFragment;

public interface LocationSearchFragmentComponent {

    void inject(LocationSearchFragment locationSearchFragmentAndroid);

}
