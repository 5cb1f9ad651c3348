// Stands in for the device's Google Play services app as Firebase Dynamic Links asks it (a device and Google service):
// getDynamicLink answers, once,
// with the dynamic link the device holds for the app (`pending`, set as a tap on one would), else with none.
// Use with @Config(shadows = DynamicLinksService.class).
package com.welletec.testing;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FirebaseDynamicLinks.class)
public class DynamicLinksService {
  /**
   * A test sets this before the app asks for its link, and the first read clears it.
   */
  public static Uri pending;

  @Implementation
  protected static FirebaseDynamicLinks getInstance() {
    return new FirebaseDynamicLinks() {
      @Override public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        // Reading and clearing together make the link one-shot, so a later call gets none.
        Uri link = pending;
        pending = null;
        // A completed task with a null result is how the app receives no link.
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link.toString(), 0, 0L, null) {});
      }

      @Override public Task<PendingDynamicLinkData> getDynamicLink(Uri uri) {
        // The Uri is ignored, so both overloads share the same one-shot pending link.
        return getDynamicLink((Intent) null);
      }

      @Override public DynamicLink.Builder createDynamicLink() {
        // Any attempt by the app to create a link ends the run with this exception.
        throw new UnsupportedOperationException("the app creates no dynamic links");
      }
    };
  }
}
