/*
 * Dagger component that draws on the application component's bindings to inject TrackService
 * fields.
 */
package com.welletec.ui.track;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.Component;

@Component(
        dependencies = {
                ApplicationComponent.class
        }
)
interface TrackServiceComponent {

    void inject(TrackService trackService);

}
