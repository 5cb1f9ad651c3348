/*
 * Declares injection for LocationSearchActivity and exposes the analytics, user and search
 * repositories, on top of whatever ActivityComponent gives to code holding this component.
 */
package com.welletec.dagger.component;

import com.welletec.activity.LocationSearchActivity;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.UserRepository;

public interface LocationSearchActivityComponent extends ActivityComponent {

    void inject(LocationSearchActivity locationSearchActivity);
    AnalyticsRepository analyticsRepository();
    UserRepository userRepository();
    SearchRepository searchRepository();

}
