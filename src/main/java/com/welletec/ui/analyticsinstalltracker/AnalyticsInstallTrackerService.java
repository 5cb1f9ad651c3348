/*
 * Android service that, whenever it is started, asks the injected AnalyticsRepository to send a
 * new-install event. Dagger fills the repository field in onCreate, which Android runs before
 * onStartCommand, so the field is set by the time it is used.
 */
package com.welletec.ui.analyticsinstalltracker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welletec.WelletecApp;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.utils.L;

import javax.inject.Inject;

public class AnalyticsInstallTrackerService extends Service {

  @Inject AnalyticsRepository analyticsRepository;

  @Override
  public void onCreate() {
    super.onCreate();
    DaggerAnalyticsInstallTrackerServiceComponent.builder()
        .applicationComponent(((WelletecApp) getApplication()).getComponent()).build()
        .inject(this);
  }

  @Override
  public int onStartCommand(final Intent intent, int flags, int startId) {
    L.d("AnalyticsInstallTrackerService service started");
    analyticsRepository.sendNewInstallEvent();
    // START_NOT_STICKY means the system does not recreate the service after its process is killed,
    // so the event is not re-sent automatically.
    return Service.START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Binding is not offered, so clients can only start this service.
    return null;
  }
}
