/*
 * Reports a stored referrer string to analytics once, guarded by a sent flag, and starts
 * TrackService for each event or artist the string names. onCreate builds a component from the
 * application's ApplicationComponent and injects the three repositories that onStartCommand relies
 * on. Every start returns START_NOT_STICKY, so the system does not restart the service after
 * killing it.
 */
package com.welletec.ui.referrer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.welletec.WelletecApp;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.source.session.Session;
import com.welletec.ui.track.TrackService;
import com.welletec.utils.Optional;

public class ReferrerService extends Service {

    AnalyticsRepository analyticsRepository;

    FirstTimeFlowRepository firstTimeFlowRepository;

    SessionRepository sessionRepository;

    public static Intent createIntent(Context context) {
        return new Intent(context, ReferrerService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Requires the Application to be a WelletecApp; injection must finish here before
        // onStartCommand reads the repository fields.
        final ApplicationComponent applicationComponent = ((WelletecApp) getApplication()).getComponent();
        final ReferrerServiceComponent serviceComponent = DaggerReferrerServiceComponent.builder()
                .applicationComponent(applicationComponent).build();
        serviceComponent.inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A logged-out session, an already-sent referrer or a missing referrer each return here
        // without side effects.
        if (sessionRepository.getSession().getState() == Session.State.LOGGED_OUT) {
            return START_NOT_STICKY;
        }

        if (firstTimeFlowRepository.isReferrerSent()) {
            return START_NOT_STICKY;
        }

        Optional<String> referrerString = firstTimeFlowRepository.getReferrerString();
        if (!referrerString.isPresent()) {
            return START_NOT_STICKY;
        }

        final Bundle bundle = new Bundle();
        bundle.putString("value", referrerString.get());
        analyticsRepository.sendUkEvent("send_referrer", bundle);

        // Marked as sent right after the analytics event, so later starts stop at the
        // isReferrerSent check.
        firstTimeFlowRepository.setReferrerSentAsync();

        // Referrer format: "type/id" entries separated by '&'
        String[] parts = referrerString.get().split("&");
        for (String part : parts) {
            // Example: "event/42&artist/7&x" starts tracking for event 42 and artist 7; "x" has no
            // slash and is skipped, and any other type is ignored.
            String[] keyValue = part.split("/");
            if (keyValue.length < 2) {
                continue;
            }
            if (keyValue[0].equals("event")) {
                startService(TrackService.createIntentForEvent(this, keyValue[1]));
            } else if (keyValue[0].equals("artist")) {
                startService(TrackService.createIntentForArtist(this, keyValue[1]));
            }
        }

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
