/*
 * Builds the app's repositories and the clients they need, one method per type; the factories in
 * this package call these methods with arguments taken from their providers. Every method
 * constructs a new object per call, except firebaseRemoteConfig, which returns the library's
 * shared instance, and mixpanelClient, which wraps MixpanelAPI.getInstance. The bindings form a
 * chain: SessionRepository feeds ApiParamsInjector, which feeds the artist, event, metro-area,
 * search, user and venue repositories. MixpanelClient depends on SessionManager and is itself
 * needed by the analytics, session and user repositories.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.AnalyticsRepositoryImpl;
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
import com.welletec.repository.source.ApiParamsInjector;
import com.welletec.repository.source.AssetsClient;
import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.repository.source.UUIDClient;
import com.welletec.repository.source.analytics.FacebookAnalyticsClient;
import com.welletec.repository.source.analytics.FirebaseAnalyticsClient;
import com.welletec.repository.source.analytics.MixpanelClient;
import com.welletec.repository.source.contentresolver.TasteContentResolverClient;
import com.welletec.repository.source.database.EventDatabaseClient;
import com.welletec.repository.source.network.ArtistRepositoryClient;
import com.welletec.repository.source.network.EventRepositoryClient;
import com.welletec.repository.source.network.MetroAreasRepositoryClient;
import com.welletec.repository.source.network.SearchRepositoryClient;
import com.welletec.repository.source.network.SessionRepositoryClient;
import com.welletec.repository.source.network.UserRepositoryClient;
import com.welletec.repository.source.network.VenueRepositoryClient;
import com.welletec.repository.source.session.Session;
import com.welletec.repository.source.session.SessionManager;
import com.welletec.ui.dynamiclinks.DynamicLinksClient;
import com.welletec.utils.HttpCacheCleaner;
import com.welletec.utils.RefreshViewFlagHolder;
import com.welletec.utils.json.JsonConverter;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public class RepositoryModule {

    /**
     * All six analytics clients go into AnalyticsRepositoryImpl, but the declared return type is
     * the AnalyticsRepository interface, so injection sites never see the implementation class.
     */
    public AnalyticsRepository analyticsRepository(Tracker tracker, GoogleApiClient googleApiClient,
            MixpanelClient mixpanelClient, FacebookAnalyticsClient facebookAnalyticsClient,
            SharedPreferencesClient sharedPreferencesClient,
            FirebaseAnalyticsClient firebaseAnalyticsClient) {
        return new AnalyticsRepositoryImpl(tracker, googleApiClient, mixpanelClient,
                facebookAnalyticsClient, sharedPreferencesClient, firebaseAnalyticsClient);
    }

    /**
     * The injector depends on SessionRepository, so a session repository must be buildable before
     * any repository that takes an ApiParamsInjector.
     */
    public ApiParamsInjector apiParamsInjector(SessionRepository sessionRepository) {
        return new ApiParamsInjector(sessionRepository);
    }

    public ArtistRepository artistRepository(ArtistRepositoryClient artistRepositoryClient,
            ApiParamsInjector apiParamsInjector) {
        return new ArtistRepository(artistRepositoryClient, apiParamsInjector);
    }

    /**
     * Because this needs AnalyticsRepository, building a DynamicLinksClient also builds the
     * analytics chain, including MixpanelClient and its read of the cached session.
     */
    public DynamicLinksClient dynamicLinksClient(SharedPreferencesClient sharedPreferencesClient,
            AnalyticsRepository analyticsRepository) {
        return new DynamicLinksClient(sharedPreferencesClient, analyticsRepository);
    }

    /**
     * EventRepository, MetroAreasRepository and UserRepository all take an EventDatabaseClient;
     * whether they share one instance depends on how the component scopes that binding.
     */
    public EventRepository eventRepository(EventRepositoryClient eventRepositoryClient,
            ApiParamsInjector apiParamsInjector, EventDatabaseClient eventDatabaseClient) {
        return new EventRepository(eventRepositoryClient, apiParamsInjector, eventDatabaseClient);
    }

    public ExperimentRepository experimentRepository(FirebaseRemoteConfig firebaseRemoteConfig,
            SharedPreferencesClient sharedPreferencesClient) {
        return new ExperimentRepository(firebaseRemoteConfig, sharedPreferencesClient);
    }

    public FirebaseRemoteConfig firebaseRemoteConfig(Context context) {
        return FirebaseRemoteConfig.getInstance();
    }

    public FirstTimeFlowRepository firstTimeFlowRepository(
            SharedPreferencesClient sharedPreferencesClient) {
        return new FirstTimeFlowRepository(sharedPreferencesClient);
    }

    public MetroAreasRepository metroAreasRepository(MetroAreasRepositoryClient client,
            ApiParamsInjector apiParamsInjector, EventDatabaseClient eventDatabaseClient) {
        return new MetroAreasRepository(client, apiParamsInjector, eventDatabaseClient);
    }

    /**
     * The tree names neither the Mixpanel token nor the ids of the UK metro areas, so no metro area
     * switches the UK tracker on.
     */
    public MixpanelClient mixpanelClient(Context context,
            SharedPreferencesClient sharedPreferencesClient, UUIDClient uuidClient,
            SessionManager sessionManager) {
        // The logged-in flag is read once, from the session cached when the client is built; this
        // method never updates it afterwards. getCachedSession() must return a non-null session
        // here, or construction fails.
        MixpanelClient mixpanelClient = new MixpanelClient(
                MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN"), new int[0],
                sharedPreferencesClient);
        mixpanelClient.setLoggedIn(
                sessionManager.getCachedSession().getState() == Session.State.LOGGED_IN);
        return mixpanelClient;
    }

    public PushNotificationRepository pushNotificationRepository(JsonConverter jsonConverter,
            SharedPreferencesClient sharedPreferencesClient) {
        return new PushNotificationRepository(jsonConverter, sharedPreferencesClient);
    }

    /**
     * This module never builds the ReactiveLocationProvider, so the component must supply it from
     * another binding.
     */
    public SearchRepository searchRepository(SearchRepositoryClient searchRepositoryClient,
            ApiParamsInjector apiParamsInjector, ReactiveLocationProvider locationProvider) {
        return new SearchRepository(searchRepositoryClient, apiParamsInjector, locationProvider);
    }

    /**
     * SessionRepository does not take the ApiParamsInjector that is built from it, which keeps
     * this chain free of a cycle; adding the injector here would make the two bindings depend on
     * each other.
     */
    public SessionRepository sessionRepository(SessionRepositoryClient sessionRepositoryClient,
            SessionManager sessionManager, RefreshViewFlagHolder refreshViewFlagHolder,
            HttpCacheCleaner httpCacheCleaner, UUIDClient uuidClient, MixpanelClient mixpanelClient,
            SharedPreferencesClient sharedPreferencesClient) {
        return new SessionRepository(sessionRepositoryClient, sessionManager, refreshViewFlagHolder,
                httpCacheCleaner, uuidClient, mixpanelClient, sharedPreferencesClient);
    }

    /**
     * The widest binding here: it needs the network client, HTTP cache cleaner, device taste
     * reader, assets, local events and two analytics clients, so a failure to build any one of
     * them prevents a UserRepository.
     */
    public UserRepository userRepository(UserRepositoryClient userRepositoryClient,
            HttpCacheCleaner httpCacheCleaner, RefreshViewFlagHolder refreshViewFlagHolder,
            ApiParamsInjector apiParamsInjector,
            TasteContentResolverClient tasteContentResolverClient, UUIDClient uuidClient,
            MixpanelClient mixpanelClient, SharedPreferencesClient sharedPreferencesClient,
            AssetsClient assetsClient, EventDatabaseClient eventDatabaseClient,
            FirebaseAnalyticsClient firebaseAnalyticsClient) {
        return new UserRepository(userRepositoryClient, httpCacheCleaner, refreshViewFlagHolder,
                apiParamsInjector, tasteContentResolverClient, uuidClient, mixpanelClient,
                sharedPreferencesClient, assetsClient, eventDatabaseClient,
                firebaseAnalyticsClient);
    }

    /**
     * UUIDClient needs only the Context. MixpanelClient, SessionRepository and UserRepository each
     * take one.
     */
    public UUIDClient uuidClient(Context context) {
        return new UUIDClient(context);
    }

    public VenueRepository venueRepository(VenueRepositoryClient venueRepositoryClient,
            ApiParamsInjector apiParamsInjector) {
        return new VenueRepository(venueRepositoryClient, apiParamsInjector);
    }
}
