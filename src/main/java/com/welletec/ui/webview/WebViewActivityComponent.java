/*
 * Activity-scoped injector that injects the activity and exposes the session and analytics
 * repositories, so the fragment component can take them from it.
 */
package com.welletec.ui.webview;

import com.welletec.dagger.component.ActivityComponent;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SessionRepository;

interface WebViewActivityComponent extends ActivityComponent {
  SessionRepository sessionRepository();

  AnalyticsRepository analyticsRepository();

  void inject(WebViewActivity webViewActivity);
}
