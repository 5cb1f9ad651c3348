// Stands in for the device's Google Play services app, which Robolectric's device lacks (a device and Google service):
// Play services count as installed, and Firebase Instance ID, whose token Google's servers issue through that app,
// answers with a token of its own for this app instance, kept in the app's data. Use with @Config(shadows = ...).
package com.welletec.testing;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Only holds the nested shadow classes; the private constructor keeps it from being instantiated.
 */
public final class PlayServices {
  private PlayServices() {
  }

  /**
   * Shadows GoogleApiAvailability so every availability check reports success, and app code that
   * gates on Play services carries on.
   */
  @Implements(GoogleApiAvailability.class)
  public static class Installed {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
      return ConnectionResult.SUCCESS;
    }
  }

  /**
   * Shadows FirebaseInstanceId.getInstanceId so it answers with a task that is already complete,
   * with no network round trip.
   */
  @Implements(FirebaseInstanceId.class)
  public static class InstanceId {
    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
      // The token lives in the app's private shared preferences, so every call in one run returns
      // the same token until the app data is cleared.
      SharedPreferences store = Backend.app().getSharedPreferences("play-services-iid", Context.MODE_PRIVATE);
      // commit() writes synchronously, so the read on the next line always sees the token just
      // generated.
      if (!store.contains("token")) store.edit().putString("token", UUID.randomUUID().toString()).commit();
      String token = store.getString("token", null);
      return Tasks.forResult(new InstanceIdResult() {
        @Override public String getId() {
          // The ID is the token's first eight characters, which is the first hex group of the
          // UUID, so the ID stays tied to its token.
          return token.substring(0, 8);
        }

        @Override public String getToken() {
          return token;
        }
      });
    }
  }
}
