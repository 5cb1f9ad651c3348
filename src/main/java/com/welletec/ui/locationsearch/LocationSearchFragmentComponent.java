/*
 * Dagger component that draws its repositories from LocationSearchActivityComponent and injects
 * LocationSearchFragment.
 */
package com.welletec.ui.locationsearch;

import dagger.Component;

@Component(dependencies = LocationSearchActivityComponent.class)
interface LocationSearchFragmentComponent {

    void inject(LocationSearchFragment fragment);
}
