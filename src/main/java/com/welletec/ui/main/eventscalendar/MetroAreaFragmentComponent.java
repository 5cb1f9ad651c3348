/*
 * Dagger component that takes its bindings from MainActivityComponent and fills
 * MetroAreaFragment's @Inject fields.
 */
package com.welletec.ui.main.eventscalendar;

import com.welletec.ui.main.MainActivityComponent;

import dagger.Component;

@Component(dependencies = MainActivityComponent.class)
interface MetroAreaFragmentComponent {

    void inject(MetroAreaFragment fragment);

}
