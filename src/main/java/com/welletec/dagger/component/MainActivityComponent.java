/*
 * Declares injection for MainActivity and exposes a RefreshViewFlagHolder plus the session, user
 * and metro area repositories. The accessor is spelled metroAreaRepository although its type is
 * MetroAreasRepository.
 */
package com.welletec.dagger.component;

import com.welletec.activity.MainActivity;
import com.welletec.repository.MetroAreasRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.utils.RefreshViewFlagHolder;

public interface MainActivityComponent extends ActivityComponent {

    void inject(MainActivity mainActivity);
    RefreshViewFlagHolder refreshViewFlagHolder();
    SessionRepository sessionRepository();
    UserRepository userRepository();
    MetroAreasRepository metroAreaRepository();

}
