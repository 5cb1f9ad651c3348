/*
 * Declares one injection entry point for LauncherActivity and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.activity.LauncherActivity;

public interface LauncherActivityComponent {

    void inject(LauncherActivity launcherActivity);

}
