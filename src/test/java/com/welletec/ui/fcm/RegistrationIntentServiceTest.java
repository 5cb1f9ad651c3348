/*
 * Checks that the push token is registered and kept, and that it is registered again after the
 * messaging service is told of a new token. Two preference files are compared: the one the
 * shadowed instance-id service stores its token in and the one the app keeps the registered token
 * in. run stands in for the job scheduler by calling onHandleWork on a fresh service. The second
 * call to run follows the assertion that onNewToken has enqueued the work.
 */
package com.welletec.ui.fcm;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.JobIntentService;

import com.welletec.testing.Backend;
import com.welletec.testing.PlayServices;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayServices.Installed.class, PlayServices.InstanceId.class})
public class RegistrationIntentServiceTest {
  @Rule public Backend backend = new Backend();

  private final SharedPreferences kept = Backend.app().getSharedPreferences("welletec_fcm", Context.MODE_PRIVATE);
  private final SharedPreferences google = Backend.app().getSharedPreferences("play-services-iid", Context.MODE_PRIVATE);

  @Test
  public void theTokenIsRegisteredAndKeptAndANewTokenIsRegisteredAgain() {
    backend.blankSession();
    run();
    assertTrue(Backend.waitFor(() -> google.getString("token", "none").equals(kept.getString("fcm_register_token", null))));

    String first = google.getString("token", null);
    // Removing the stored token means the next registration cannot reuse the first one, so the
    // kept value must change.
    google.edit().remove("token").commit();
    Robolectric.buildService(WelletecFirebaseMessagingService.class).create().get().onNewToken("rotated");
    // onNewToken is expected to enqueue the registration as job 1010 on the scheduler.
    assertNotNull(Backend.takeJobScheduler(RegistrationIntentService.class).getPendingJob(1010));
    run();
    assertTrue(Backend.waitFor(() -> google.getString("token", "none").equals(kept.getString("fcm_register_token", null))));
    assertNotEquals(first, kept.getString("fcm_register_token", null));
  }

  /** Runs the enqueued work as the job scheduler would. */
  private static void run() {
    RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class).create().get();
    // onHandleWork is protected in JobIntentService, so it is called reflectively against that
    // class with the same intent an enqueue would carry.
    ReflectionHelpers.callInstanceMethod(JobIntentService.class, service, "onHandleWork",
        ClassParameter.from(Intent.class, new Intent(Backend.app(), RegistrationIntentService.class)));
  }
}
