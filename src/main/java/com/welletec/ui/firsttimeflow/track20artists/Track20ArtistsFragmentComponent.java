/*
 * Dagger component that takes its bindings from FirstTimeFlowActivityComponent and injects the
 * fragment's three repository fields.
 */
package com.welletec.ui.firsttimeflow.track20artists;

import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent;

import dagger.Component;

@Component(dependencies = FirstTimeFlowActivityComponent.class)
interface Track20ArtistsFragmentComponent {

    void inject(Track20ArtistsFragment fragment);
}
