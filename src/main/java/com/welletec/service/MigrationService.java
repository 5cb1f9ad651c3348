/*
 * Started service that runs data migrations on each start. onCreate injects the user repository
 * from the application component. onStartCommand reads the version code recorded at the last
 * migration and builds a MigrationManager from it and the repository. It then subscribes to the
 * manager's observable on the schedulers RxUtils supplies, logging errors and ignoring emitted
 * items. The subscription is kept so onDestroy can cancel it.
 */
package com.welletec.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

import com.welletec.R;
import com.welletec.WelletecApp;
import com.welletec.dagger.component.DaggerMigrationServiceComponent;
import com.welletec.network.ErrorHandler;
import com.welletec.repository.UserRepository;
import com.welletec.rx.RxUtils;
import com.welletec.utils.L;
import com.welletec.utils.MigrationManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

public class MigrationService extends Service {

    private Subscription subscription;

    @Inject
    UserRepository userRepository;

    public MigrationService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerMigrationServiceComponent
                .builder()
                .applicationComponent(((WelletecApp) getApplication()).getComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Binding isn't supported; the service runs only through startService.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.d("MigrationService started");
        subscription = getMigrationManager(getLastReportedVersionCode(), userRepository)
                .getObservable()
                .compose(RxUtils.<Object>applySchedulers())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.logException(e);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
        // With START_NOT_STICKY, a service killed by the system isn't restarted unless a new start
        // request is pending.
        return START_NOT_STICKY;
    }

    /**
     * Public and non-final, so a subclass can return a different manager.
     */
    public MigrationManager getMigrationManager(int lastReportedVersionCode, UserRepository userRepository) {
        return new MigrationManager(lastReportedVersionCode, userRepository);
    }

    /**
     * Takes the text between the first pair of parentheses in the stored preference as the version
     * code, e.g. "abc (57)" gives 57. A missing preference, no parentheses, or non-numeric text
     * such as "(beta)" all leave the result at 0.
     */
    private int getLastReportedVersionCode() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String lastReportedVersionCodePrefKey = getString(R.string.pref_key_version_code_last_migrated);
        String lastReportedVersionString = prefs.getString(lastReportedVersionCodePrefKey, null);
        int lastReportedVersionCode = 0;
        if (lastReportedVersionString != null) {
            // The version code is the part of the stored string in parentheses
            Pattern p = Pattern.compile("\\((.*?)\\)");
            Matcher m = p.matcher(lastReportedVersionString);

            if (m.find()) {
                try {
                    String versionCodeString = m.group(1);
                    lastReportedVersionCode = Integer.parseInt(versionCodeString);
                } catch (IllegalStateException | NumberFormatException e) {
                    L.e("No valid lastReportedVersionCode found");
                }

            }
        }
        return lastReportedVersionCode;
    }
}
