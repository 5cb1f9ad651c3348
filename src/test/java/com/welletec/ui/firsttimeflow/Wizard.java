/*
 * Test helper that starts FirstTimeFlowActivity through Backend and reads the current step's state
 * and fragment. It also acts as the user and the system around the activity: clicks, results of
 * started activities, permission answers, the device's location and started services. start sets
 * the controller, so every other instance method needs start or resumeAt to have run first.
 * deviceAt and granted return this so they can be chained before it. reaches is where the tests
 * wait, and each of its polls sends the stored location again, so a step that registers for
 * updates late still receives one.
 */
package com.welletec.ui.firsttimeflow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welletec.R;
import com.welletec.testing.Backend;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The first-time flow's screen as a test drives it: resumed at a step, its current step, answers to what it starts. */
final class Wizard {
  /**
   * Package-visible so tests can recreate or otherwise drive the activity's lifecycle.
   */
  ActivityController<FirstTimeFlowActivity> controller;
  /**
   * Stays null unless deviceAt was called; reaches sends it only when it is set.
   */
  private Location location;

  /** Started as the launcher starts it. */
  Wizard start(Intent intent) {
    controller = Backend.start(FirstTimeFlowActivity.class, intent);
    return this;
  }

  /** Started again at the step it saved last. */
  Wizard resumeAt(State state) {
    // The saved state is what the activity reads as its starting step when it starts below.
    Backend.component().firstTimeFlowRepository().saveStateAsync(state);
    return start(new Intent(Backend.app(), FirstTimeFlowActivity.class));
  }

  State state() {
    // Reads the manager field on the activity directly, so the state is the live one and not the
    // saved copy.
    return controller.get().firstTimeFlowManager.getState();
  }

  Fragment step() {
    // The current step is whichever fragment occupies the main_fragment container.
    return controller.get().getSupportFragmentManager().findFragmentById(R.id.main_fragment);
  }

  void click(int id) {
    step().getView().findViewById(id).performClick();
  }

  /** Waits until the wizard has moved on to the state, giving the device's location to whoever asks for it. */
  boolean reaches(State state) {
    return Backend.waitFor(() -> {
      // simulateLocation reaches only the listeners registered at that moment, which is why it is
      // repeated on every poll.
      if (location != null) shadowOf(locationManager()).simulateLocation(location);
      return state() == state;
    });
  }

  /** The first row of the step's list whose text has the words, laid out as on a tall screen. */
  View row(int list, String words) {
    return row((RecyclerView) step().getView().findViewById(list), words);
  }

  static View row(RecyclerView rows, String words) {
    // An exact 1080 by 8000 pixel measure and layout make the RecyclerView create and bind enough
    // children to search; rows placed below 8000 pixels are not searched.
    rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
    rows.layout(0, 0, 1080, 8000);
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (Backend.visibleText(rows.getChildAt(i)).contains(words)) return rows.getChildAt(i);
    }
    // The message lists all visible text of the list so a failure shows what was there instead.
    throw new AssertionError("no row with " + words + " in\n" + Backend.visibleText(rows));
  }

  /** The activity started for a result comes back with this answer, as the wizard resumes. */
  void answer(Intent started, int resultCode, Intent data) {
    // Pausing before the result and resuming after it matches the lifecycle an activity goes
    // through when a started activity returns, so work done in onResume runs too.
    controller.pause();
    shadowOf(controller.get()).receiveResult(started, resultCode, data);
    controller.resume();
  }

  /** The device's network provider is on and finds it at the place. */
  Wizard deviceAt(double lat, double lng) {
    shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    location = new Location(LocationManager.NETWORK_PROVIDER);
    location.setLatitude(lat);
    location.setLongitude(lng);
    location.setTime(System.currentTimeMillis());
    return this;
  }

  Wizard granted(String... permissions) {
    shadowOf(Backend.app()).grantPermissions(permissions);
    return this;
  }

  /** The user allows what the step asked for in the system's permission dialog. */
  void allowRequested() {
    answerRequested(true);
  }

  /** The user denies it, and Android does not ask again. */
  void denyRequested() {
    answerRequested(false);
  }

  private void answerRequested(boolean allow) {
    Backend.waitFor(() -> shadowOf(controller.get()).getLastRequestedPermission() != null);
    ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
    // The array starts all zeros, which equals PERMISSION_GRANTED, so allowing needs no fill,
    // while denying fills it with PERMISSION_DENIED.
    int[] results = new int[request.requestedPermissions.length];
    if (allow) {
      // Allowing also grants the permissions in the shadow app, so later permission checks agree
      // with the delivered result.
      granted(request.requestedPermissions);
    } else {
      Arrays.fill(results, PackageManager.PERMISSION_DENIED);
    }
    controller.pause();
    controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    controller.resume();
  }

  /** Runs the services the app started, and those they start, as the system would. */
  static void runStartedServices() {
    // Services started while one runs join the queue and are picked up by the same loop, so chains
    // of services run to the end.
    for (Intent i; (i = shadowOf(Backend.app()).getNextStartedService()) != null; ) {
      // Intents without an explicit component name no class to build, so they are skipped.
      if (i.getComponent() == null) continue;
      try {
        // Each service is created and sent a single start command with flags 0 and start id 1.
        Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(Service.class), i)
            .create().startCommand(0, 1);
      } catch (ClassNotFoundException e) {
        throw new AssertionError(e);
      }
    }
  }

  private static LocationManager locationManager() {
    return (LocationManager) Backend.app().getSystemService(Context.LOCATION_SERVICE);
  }
}
