/*
 * Dagger component that takes its bindings from `FirstTimeFlowActivityComponent` and injects them
 * into `SpotifyFragment`.
 */
package com.welletec.ui.firsttimeflow.spotify;

import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent;

import dagger.Component;

@Component(
        dependencies = FirstTimeFlowActivityComponent.class
)
interface SpotifyFragmentComponent {

    void inject(SpotifyFragment fragment);

}
