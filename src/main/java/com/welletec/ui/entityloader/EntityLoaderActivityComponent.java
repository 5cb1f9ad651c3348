/*
 * Dagger component for EntityLoaderActivity, built in onCreate from the ApplicationComponent plus
 * an ActivityModule wrapping the activity, and handed out through getComponent.
 */
package com.welletec.ui.entityloader;

import com.welletec.dagger.component.ActivityComponent;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;

import dagger.Component;

@Component(
        dependencies = {ApplicationComponent.class},
        modules = {ActivityModule.class}
)
interface EntityLoaderActivityComponent extends ActivityComponent {
    void inject(EntityLoaderActivity activity);
}
