/*
 * Declares injection for WebViewActivity and exposes the SessionRepository in addition to
 * ActivityComponent's members.
 */
package com.welletec.dagger.component;

import com.welletec.activity.WebViewActivity;
import com.welletec.repository.SessionRepository;

public interface WebViewActivityComponent extends ActivityComponent {

    void inject(WebViewActivity webViewActivity);
    SessionRepository sessionRepository();

}
