/*
 * Sets up the process when it starts: it brings up the Facebook SDK and Firebase, builds the
 * ApplicationComponent from an ApplicationModule wrapping this application, fills this object's
 * fields from that component, starts the experiment fetch and queues the device identifier job.
 */
package com.welletec;

import android.app.Application;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.component.DaggerApplicationComponent;
import com.welletec.dagger.module.ApplicationModule;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.ExperimentRepository;
import com.welletec.ui.uuid.UUIDService;

/**
 * Builds the app-wide graph once per process; screens reach it through getComponent().
 */
public class WelletecApp extends Application {

    /**
     * Package-private and left unset here so that component.inject(this) can fill it; it is null
     * until that call runs.
     */
    ExperimentRepository experimentRepository;
    AnalyticsRepository analyticsRepository;

    private ApplicationComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // SessionRepository uses the Facebook LoginManager, which needs the SDK set up.
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Firebase starts from its init provider; where no provider ran, this starts it.
        FirebaseApp.initializeApp(this);
        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        // Must come before the next line, which reads experimentRepository set by this injection.
        component.inject(this);
        experimentRepository.fetchAndActivate();
        // MixpanelClient starts each process with an empty device identifier; this sets the device's.
        UUIDService.Companion.enqueueWork(this, new Intent(this, UUIDService.class));
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public ApplicationComponent getComponent() {
        return component;
    }
}
