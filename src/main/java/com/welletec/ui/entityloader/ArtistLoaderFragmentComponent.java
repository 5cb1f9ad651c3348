/*
 * Dagger component that injects ArtistLoaderFragment from bindings of the ApplicationComponent it
 * depends on; built in the fragment's onActivityCreated.
 */
package com.welletec.ui.entityloader;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.Component;

@Component(
        dependencies = {ApplicationComponent.class}
)
interface ArtistLoaderFragmentComponent {

    void inject(ArtistLoaderFragment fragment);

}
