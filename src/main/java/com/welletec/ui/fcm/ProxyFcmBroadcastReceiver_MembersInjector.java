/*
 * Assigns the given analytics repository directly to the receiver's field; the null check happens
 * in the component before this call.
 */
package com.welletec.ui.fcm;

import com.welletec.repository.AnalyticsRepository;

public final class ProxyFcmBroadcastReceiver_MembersInjector {
  public static void injectAnalyticsRepository(ProxyFcmBroadcastReceiver instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
