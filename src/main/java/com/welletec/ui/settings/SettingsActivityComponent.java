/*
 * Dagger component for SettingsActivity, scoped to ActivityScope, drawing on ApplicationComponent
 * and ActivityModule; SettingsActivity builds it through DaggerSettingsActivityComponent.
 */
package com.welletec.ui.settings;

import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
interface SettingsActivityComponent {
    void inject(SettingsActivity settingsActivity);
}
