/*
 * Runs any pending data migration before routing the user. After injecting FirstTimeFlowManager,
 * onCreate reads the stored app version code. If MigrationManager reports that a migration is due,
 * it runs the migration observable through RxUtils schedulers and chooses the next screen when
 * that finishes; otherwise it chooses at once. startNextActivity opens FirstTimeFlowActivity or
 * MainActivity and finishes this activity.
 */
package com.welletec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welletec.WelletecApp;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.component.DaggerLauncherActivityComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.ui.firsttimeflow.FirstTimeFlowActivity;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.main.MainActivity;
import com.welletec.ui.shared.MigrationManager;
import com.welletec.ui.shared.rx.RxUtils;

import javax.inject.Inject;

import rx.Subscription;

/**
 * This activity starts either the first time flow or the main activity.
 */
public class LauncherActivity extends Activity {

    @Inject FirstTimeFlowManager firstTimeFlowManager;
    /**
     * Held so that onDestroy can unsubscribe a migration still running when the activity is
     * destroyed.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaggerLauncherActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

        // As in DeepLinkActivity, an upgrade from an older version migrates its data before the
        // choice.
        ApplicationComponent component = getApplicationComponent();
        int storedAppVersionCode = component.userRepository().getStoredAppVersionCode();
        if (MigrationManager.shouldRunMigration(storedAppVersionCode)) {
            // The repositories are passed as method references to the application component rather
            // than as instances.
            subscription = new MigrationManager(component::userRepository, component::firstTimeFlowRepository)
                    .getObservable(storedAppVersionCode)
                    .compose(RxUtils.applySchedulers())
                    .subscribe(version -> { }, e -> {
                        ErrorHandler.logException(e);
                        startNextActivity();
                    }, this::startNextActivity);
        } else {
            startNextActivity();
        }
    }

    private void startNextActivity() {
        if (firstTimeFlowManager.shouldShowFirstTimeFlow()) {
            startActivity(new Intent(this, FirstTimeFlowActivity.class));
        } else {
            startActivity(MainActivity.buildIntent(this));
        }
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The subscription is set only when a migration was started, so it is null on the direct
        // path.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override protected void onStart() {
        super.onStart();
        setVisible(true);
    }

    /**
     * Same lookup as BaseActivity's, repeated here because this class extends Activity directly.
     */
    protected ApplicationComponent getApplicationComponent() {
        return ((WelletecApp) getApplication()).getComponent();
    }
}
