/*
 * Declares the application-wide graph's public surface: two inject methods that fill fields on the
 * application object and on a BaseActivity, and argument-free accessors that hand out
 * repositories, deep and dynamic link handling, JSON conversion and shared bus objects. Code that
 * holds only this interface reaches shared objects through these accessors, so a type missing from
 * the list cannot be fetched through it.
 */
package com.welletec.dagger.component;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.welletec.WelletecApp;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.ArtistRepository;
import com.welletec.repository.EventRepository;
import com.welletec.repository.ExperimentRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.MetroAreasRepository;
import com.welletec.repository.PushNotificationRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.VenueRepository;
import com.welletec.repository.source.network.HostnameSwitcher;
import com.welletec.ui.activityfeed.ActivityFeedManager;
import com.welletec.ui.deeplinking.DeepLinkRegistry;
import com.welletec.ui.dynamiclinks.DynamicLinksClient;
import com.welletec.ui.firsttimetrackedlocations.FirstTimeTrackedLocationsBus;
import com.welletec.ui.shared.BaseActivity;
import com.welletec.utils.RefreshViewFlagHolder;
import com.welletec.utils.json.JsonConverter;

public interface ApplicationComponent {

    /**
     * Fills the application's injectable fields; WelletecApp_MembersInjector shows the form this
     * takes, assigning experimentRepository and analyticsRepository directly.
     */
    void inject(WelletecApp welletecApp);

    /**
     * Called with the activity to set the fields BaseActivity declares; an activity subclass
     * passed here goes through this same base-type method.
     */
    void inject(BaseActivity activity);

    ExperimentRepository experimentRepository();

    AnalyticsRepository analyticsRepository();

    PushNotificationRepository pushNotificationRepository();

    DeepLinkRegistry deepLinkRegistry();

    ArtistRepository artistRepository();

    EventRepository eventRepository();

    VenueRepository venueRepository();

    MetroAreasRepository metroAreaRepository();

    UserRepository userRepository();

    SearchRepository searchRepository();

    SessionRepository sessionRepository();

    ActivityFeedManager activityFeedManager();

    JsonConverter jsonConverter();

    HostnameSwitcher defaultHostnameSwitcher();

    FirstTimeFlowRepository firstTimeFlowRepository();

    FirebaseDynamicLinks firebaseDynamicLinks();

    DynamicLinksClient dynamicLinksClient();

    FirstTimeTrackedLocationsBus firstTimeTrackedLocationsBus();

    RefreshViewFlagHolder refreshViewFlagHolder();

}
