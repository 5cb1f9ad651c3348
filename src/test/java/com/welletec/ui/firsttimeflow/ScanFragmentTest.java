/*
 * Tests the steps the flow runs on its own between PERMISSIONS and the login step: LOCATION,
 * OAUTH, SCAN, PUSH and REFERRER. Each test sets the device conditions it needs, such as a
 * location, granted permissions, a music library or Play Services shadows. It then saves a
 * starting state through Wizard.resumeAt and waits for the state to advance. Finally it checks
 * what the step stored in FirstTimeFlowRepository or the session, or sent to the test server.
 */
package com.welletec.ui.firsttimeflow;

import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.LOCATION;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.LOGIN_SIGNUP;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.LOGIN_SIGNUP_NO_TRACKINGS;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.OAUTH;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.PERMISSIONS;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.PUSH;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.REFERRER;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.SCAN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welletec.model.Artist;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.source.session.Session;
import com.welletec.testing.Backend;
import com.welletec.testing.MusicLibrary;
import com.welletec.testing.PlayServices;
import com.welletec.ui.fcm.RegistrationIntentService;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The steps the scan screen runs: location, the anonymous session, the library scan, push and version, referrer. */
@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest {
  @Rule public Backend backend = new Backend();

  /**
   * Steps record their results in this repository, and the tests read its flags and ids after each
   * step.
   */
  private final FirstTimeFlowRepository flow = Backend.component().firstTimeFlowRepository();

  @Test
  public void afterThePermissionsStepTheLocationStepStoresTheDevicesMetroArea() {
    // A location is set but no permission is granted, so the location step has to request it.
    Wizard wizard = new Wizard().deviceAt(52.52, 13.405).resumeAt(PERMISSIONS);
    wizard.click(com.welletec.R.id.get_started);
    assertEquals(LOCATION, wizard.state());

    // allowRequested grants the permission and delivers the result, and each poll inside reaches
    // then sends the location.
    wizard.allowRequested();
    assertTrue(wizard.reaches(OAUTH));
    // The step stores the metro area id the server returns for the device's location.
    assertEquals("28714", flow.getMetroAreaId());
    assertTrue(flow.wasLocationFetched());
    assertTrue(wizard.reaches(SCAN));
  }

  @Test
  public void aDeniedLocationPermissionSkipsTheLocationStepInsteadOfAskingAgain() {
    // No permission is granted, so LOCATION asks for it, and the request is then answered with a
    // denial.
    Wizard wizard = new Wizard().resumeAt(LOCATION);
    wizard.denyRequested();

    assertTrue(wizard.reaches(OAUTH));
    assertFalse(flow.wasLocationFetched());
  }

  @Test
  public void withoutAFixTheLocationStepMovesOnAndLeavesTheSearchStepToTheUser() {
    // The permission is granted but no location is set, so no position ever arrives and the step
    // must still move on.
    Wizard wizard = new Wizard().granted(Manifest.permission.ACCESS_COARSE_LOCATION).resumeAt(LOCATION);

    assertTrue(wizard.reaches(OAUTH));
    assertNull(flow.getMetroAreaId());
    assertFalse(flow.wasLocationFetched());
    assertTrue(wizard.reaches(SCAN));
  }

  @Test
  public void oauthStepGetsABlankSessionForTheDeviceInItsMetroAreaAndLogoutGetsANewOne() {
    // The stored metro area is passed along when OAUTH creates the blank session, so the server
    // tracks it for the new user.
    flow.setMetroAreaId("28714").toBlocking().single();
    Wizard wizard = new Wizard().resumeAt(OAUTH);

    assertTrue(wizard.reaches(SCAN));
    Session session = Backend.component().sessionRepository().getSession();
    assertEquals(Session.State.LOGGED_IN_BLANK, session.getState());
    assertEquals("28714", Backend.component().userRepository().getTrackedLocations(":me", 1).toBlocking().single()
        .resultsPage().results().metroAreas().get(0).id());

    String token = session.getAuthToken();
    // logout answers with a fresh blank session carrying a different token, not with a logged-out
    // state.
    Session next = Backend.component().sessionRepository().logout().toBlocking().single();
    assertEquals(Session.State.LOGGED_IN_BLANK, next.getState());
    assertNotEquals(token, next.getAuthToken());
  }

  @Test
  public void scanStepTracksTheLibrarysArtistsThenOffersTheLoginForTrackers() {
    backend.blankSession();
    // Only names the server knows become trackings, so two of the three library artists are
    // counted.
    MusicLibrary.holding("Glass Pilots", "Luna Vega", "Nobody Anyone Knows");
    Wizard wizard = new Wizard().granted(Manifest.permission.READ_EXTERNAL_STORAGE).resumeAt(SCAN);

    // Because artists were tracked, the flow goes to LOGIN_SIGNUP and not to the no-trackings
    // variant.
    assertTrue(wizard.reaches(LOGIN_SIGNUP));
    assertEquals(2, flow.getNumberArtistsTracked());
    assertEquals("Glass Pilots, Luna Vega", Backend.trackedArtistNames());
  }

  @Test
  @Config(shadows = {PlayServices.Installed.class, PlayServices.InstanceId.class})
  public void pushStepRegistersTheTokenAndReportsTheVersions() {
    backend.blankSession();
    Wizard wizard = new Wizard().resumeAt(PUSH);
    assertTrue(wizard.reaches(LOGIN_SIGNUP_NO_TRACKINGS));

    JobScheduler jobs = (JobScheduler) Backend.app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    // The push step only schedules the registration job, so its work is run directly below.
    assertNotNull(jobs.getPendingJob(1010));
    RegistrationIntentService push = Robolectric.buildService(RegistrationIntentService.class).create().get();
    // onHandleWork is protected, so it is called through reflection on JobIntentService.
    ReflectionHelpers.callInstanceMethod(android.support.v4.app.JobIntentService.class, push, "onHandleWork",
        ClassParameter.from(Intent.class, new Intent(Backend.app(), RegistrationIntentService.class)));
    // Runs the services the registration work started.
    Wizard.runStartedServices();

    SharedPreferences fcm = Backend.app().getSharedPreferences("welletec_fcm", Context.MODE_PRIVATE);
    // The wait ends once a token is saved and the reported app and OS version matches the stored
    // one.
    assertTrue(Backend.waitFor(() -> fcm.getString("fcm_register_token", null) != null
        && Backend.component().userRepository().getAppOsVersion().equals(Backend.component().userRepository().getStoredAppOsVersion())));
  }

  @Test
  public void referrerStepTracksTheEventAndTheArtistItNames() {
    backend.blankSession();
    // commit writes synchronously, so the referrer is in place before the step reads it.
    PreferenceManager.getDefaultSharedPreferences(Backend.app()).edit().putString("ftf_referrer", "event/1001&artist/7").commit();
    Wizard wizard = new Wizard().resumeAt(REFERRER);
    assertTrue(wizard.reaches(LOGIN_SIGNUP_NO_TRACKINGS));

    // Runs the TrackService the referrer step started.
    Wizard.runStartedServices();
    // TrackService sends the two trackings one after the other; no attendance yet answers 404.
    assertTrue(Backend.waitFor(() -> "Hollow Parade".equals(Backend.trackedArtistNames()) && "i_might_go".equals(
        Backend.component().userRepository().getEventAttendance(":me", "1001").map(p -> p.resultsPage().results()
            .tracking().attendance()).onErrorReturn(e -> null).toBlocking().single())));
    assertTrue(flow.isReferrerSent());
  }

}
