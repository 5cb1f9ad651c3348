/*
 * A background service that reports the device's app and OS version through UserRepository when it
 * differs from the stored one. After onCreate injects the repositories, onStartCommand stops at
 * once if the session is logged out or the version is unchanged. Otherwise it subscribes to
 * reportAndStoreDeviceVersion and stops itself when that stream ends. The observable field guards
 * against a second concurrent report, and onDestroy cancels any pending subscription.
 */
package com.welletec.ui.versionreporter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welletec.WelletecApp;
import com.welletec.model.PagedResults;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.repository.source.session.Session;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.utils.L;
import com.welletec.utils.Objects;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class VersionReporterService extends Service {

   SessionRepository sessionRepository;
   UserRepository userRepository;

   private Observable<PagedResults> observable;
   private Subscription subscription;

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }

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
      // A non-null observable means a report is already in flight, so this start is ignored.
      if (observable != null) {
         L.w("Service already running");
         return START_NOT_STICKY;
      }
      // Only LOGGED_OUT is checked, so every other session state goes on to the version
      // comparison.
      if (sessionRepository.getSession().getState() == Session.State.LOGGED_OUT) {
         stopSelf();
         return START_NOT_STICKY;
      }
      final String currentAppOsVersion = userRepository.getAppOsVersion();
      final String storedAppOsVersion = userRepository.getStoredAppOsVersion();
      // If the stored value differs from the current one, a report is sent; if they are equal, the
      // service stops without any request.
      if (!Objects.equal(storedAppOsVersion, currentAppOsVersion)) {
         observable = userRepository.reportAndStoreDeviceVersion(":me").compose(RxUtils.<PagedResults>applySchedulers())
                 .doOnTerminate(this::stopSelf);
         subscription = observable.subscribe(getSubscriber());
      } else {
         stopSelf();
      }
      // The system will not restart the service if it is killed before the report finishes.
      return Service.START_NOT_STICKY;
   }

   private Subscriber<PagedResults> getSubscriber() {
      return new Subscriber<PagedResults>() {
         @Override
         public void onCompleted() {
         }

         @Override
         public void onError(Throwable e) {
            // Errors are only logged; stopping is still handled by doOnTerminate.
            ErrorHandler.logException(e);
         }

         @Override
         public void onNext(PagedResults pagedResults) {
         }
      };
   }
}
