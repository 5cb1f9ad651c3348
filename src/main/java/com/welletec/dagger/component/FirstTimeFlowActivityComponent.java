/*
 * Lists what the first-time flow activity's graph offers: injection for FirstTimeFlowActivity, a
 * result Observer, several repositories, the CallbackManager and the JsonReader. In
 * DaggerFirstTimeFlowActivityComponent, the observer and the CallbackManager are single instances
 * per component, while each repository and the JsonReader are fetched from ApplicationComponent on
 * every call.
 */
package com.welletec.dagger.component;

import com.facebook.CallbackManager;
import com.welletec.activity.FirstTimeFlowActivity;
import com.welletec.firsttimeflow.FirstTimeFlowResult;
import com.welletec.json.JsonReader;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

import rx.Observer;

public interface FirstTimeFlowActivityComponent extends ActivityComponent {

    void inject(FirstTimeFlowActivity firstTimeFlowActivity);
    Observer<FirstTimeFlowResult> firstTimeFlowResultObserver();
    SearchRepository searchRepository();
    SessionRepository sessionRepository();
    UserRepository userRepository();
    AnalyticsRepository analyticsRepository();
    FirstTimeFlowRepository firstTimeFlowRepository();
    CallbackManager callbackManager();
    JsonReader jsonReader();

}
