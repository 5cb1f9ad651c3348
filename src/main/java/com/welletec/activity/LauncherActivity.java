package com.welletec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welletec.WelletecApp;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.component.DaggerLauncherActivityComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.ui.firsttimeflow.FirstTimeFlowActivity;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.main.MainActivity;

import javax.inject.Inject;

/**
 * This activity starts either the first time flow or the main activity.
 */
public class LauncherActivity extends Activity {

    @Inject FirstTimeFlowManager firstTimeFlowManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before firstTimeFlowManager is read below.
        DaggerLauncherActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

        // Exactly one of the two screens is started, and the choice is made on every creation of
        // this activity.
        if (firstTimeFlowManager.shouldShowFirstTimeFlow()) {
            startActivity(new Intent(this, FirstTimeFlowActivity.class));
        } else {
            startActivity(MainActivity.buildIntent(this));
        }
    }

    @Override protected void onStart() {
        super.onStart();
        setVisible(true);
    }

    /**
     * This activity extends Activity rather than BaseActivity, so it needs its own way to reach
     * the application component.
     */
    protected ApplicationComponent getApplicationComponent() {
        return ((WelletecApp) getApplication()).getComponent();
    }
}
