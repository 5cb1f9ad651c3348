/*
 * Builds a version key from a fixed app version and the OS release, and compares it with the last
 * key saved in the default shared preferences. A report is sent only when the key differs and the
 * session is not logged out. The new key is saved after the server response arrives, so a failed
 * report is retried on a later start. onCreate injects both repositories from the application's
 * Dagger component. Each path ends the service: stopSelf runs at once when there is nothing to do,
 * and doOnTerminate runs it once a report finishes. onDestroy unsubscribes any pending report.
 */
package com.welletec.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

import com.welletec.R;
import com.welletec.WelletecApp;
import com.welletec.auth.Session;
import com.welletec.dagger.component.DaggerVersionReporterServiceComponent;
import com.welletec.model.PagedResults;
import com.welletec.network.ErrorHandler;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.rx.RxUtils;
import com.welletec.utils.L;
import com.welletec.utils.Objects;

import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * VersionReporterService:
 * Reports the latest App and OS version to the server.
 *
 * The service stops without reporting if the session is logged out
 * or if the current version has already been reported.
 */
public class VersionReporterService extends Service {

    @Inject SessionRepository sessionRepository;
    @Inject UserRepository userRepository;

    private Subscription subscription;
    /**
     * Set only when a report is started and never cleared, so later starts of this instance are
     * ignored.
     */
    private Observable<PagedResults> observable;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerVersionReporterServiceComponent.builder()
                .applicationComponent(((WelletecApp) getApplication()).getComponent())
                .build().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (observable != null) {
            L.w("Service already running");
        } else if (sessionRepository.getSession().getState() == Session.State.LOGGED_OUT) {
            stopSelf();
        } else {
            // Produces "2.5 (70)" with the root locale, so digit formatting does not depend on the
            // device language.
            String appVersion = String.format(Locale.ROOT, "%s (%d)",
                    "2.5", 70);
            final String osVersion = Build.VERSION.RELEASE;
            // With an OS release of "7.0", the key becomes "2.5 (70)||||7.0". An OS update
            // therefore changes the key and triggers a new report.
            final String currentVersion = formatVersion(appVersion, osVersion);

            final SharedPreferences defaultSharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(this);
            final String prefKey = getString(R.string.preference_reported_app_version);
            // Returns null when no version has been saved yet, for example on the first run after
            // install.
            String lastReportedVersion = defaultSharedPreferences.getString(prefKey, null);

            if (!Objects.equal(lastReportedVersion, currentVersion)) {
                observable = userRepository.reportDeviceVersion(":me", appVersion, osVersion)
                        .map(new Func1<PagedResults, PagedResults>() {
                            @Override
                            @SuppressLint("CommitPrefEdits")
                            public PagedResults call(PagedResults pagedResults) {
                                // commit writes synchronously and its boolean result is ignored,
                                // so a failed write only leads to one more report on a later
                                // start.
                                defaultSharedPreferences.edit().putString(prefKey, currentVersion)
                                        .commit();
                                return pagedResults;
                            }
                        })
                        .compose(RxUtils.<PagedResults>applySchedulers())
                        .doOnTerminate(new Action0() {
                            @Override public void call() {
                                stopSelf();
                            }
                        });
                subscription = observable.subscribe(getSubscriber());
            } else {
                stopSelf(); // Already reported this version to server
            }
        }
        return super.START_NOT_STICKY;
    }

    /**
     * The key format only has to be stable between runs. Changing it, in a subclass or here, makes
     * the saved key mismatch and causes one extra report.
     */
    protected String formatVersion(String appVersion, String osVersion) {
        return String.format(Locale.ROOT, "%s||||%s", appVersion, osVersion);
    }

    private Subscriber<PagedResults> getSubscriber() {
        return new Subscriber<PagedResults>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable throwable) {
                // Errors are logged only. Because the key was not saved, the next start repeats
                // the report.
                ErrorHandler.logException(throwable);
            }
            @Override public void onNext(PagedResults pagedResults) {}
        };
    }

    @Nullable
    @Override public IBinder onBind(Intent intent) {
        return null;
    }


}
