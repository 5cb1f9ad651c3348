/*
 * Checks that the app schedules UUIDService at start, and that running the service's work gives
 * Mixpanel the device UUID as its distinct id.
 */
package com.welletec.ui.uuid;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welletec.repository.source.UUIDClient;
import com.welletec.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class UUIDServiceTest {

  @Test
  public void theAppStartGivesMixpanelTheDeviceUuid() {
    // The UUIDService job scheduler must already hold a pending job under this id before anything
    // runs.
    assertNotNull(Backend.takeJobScheduler(UUIDService.class).getPendingJob(1011));

    UUIDService service = Robolectric.buildService(UUIDService.class).create().get();
    // onHandleWork is protected, so reflection calls it directly with the service's own intent
    // instead of going through the job queue.
    ReflectionHelpers.callInstanceMethod(JobIntentService.class, service, "onHandleWork",
        ClassParameter.from(Intent.class, new Intent(Backend.app(), UUIDService.class)));

    // A separate UUIDClient reads the same device UUID that the service used.
    UUIDClient device = new UUIDClient(Backend.app());
    MixpanelAPI mixpanel = MixpanelAPI.getInstance(Backend.app(), "YOUR_MIXPANEL_TOKEN");
    // Both values are read again on each poll, so the check passes once the stored UUID exists and
    // matches Mixpanel's distinct id.
    assertTrue(Backend.waitFor(() -> device.getUUID() != null && device.getUUID().equals(mixpanel.getDistinctId())));
  }
}
