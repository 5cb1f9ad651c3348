/*
 * Builds and holds the application-wide Dagger object graph. Builder collects the modules, the
 * private constructor stores one of them and runs initialize once, and initialize wires each
 * binding as a Provider whose factory receives the Provider fields of its dependencies. Most
 * bindings are wrapped in DoubleCheck, so the first get() result is cached and reused for the
 * component's lifetime; the others create a new object on each get(). The public accessors hand
 * repositories and helpers to the rest of the app, and the two inject methods fill fields of
 * WelletecApp and BaseActivity from the same shared providers.
 */
package com.welletec.dagger.component;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.welletec.WelletecApp;
import com.welletec.WelletecApp_MembersInjector;
import com.welletec.dagger.module.ActivityFeedManagerModule;
import com.welletec.dagger.module.ActivityFeedManagerModule_ProvideActivityFeedManagerFactory;
import com.welletec.dagger.module.AnalyticsModule;
import com.welletec.dagger.module.AnalyticsModule_FacebookAnalyticsClientFactory;
import com.welletec.dagger.module.AnalyticsModule_FirebaseAnalyticsClientFactory;
import com.welletec.dagger.module.AnalyticsModule_FirebaseAnalyticsFactory;
import com.welletec.dagger.module.AnalyticsModule_GoogleAnalyticsTrackerFactory;
import com.welletec.dagger.module.AnalyticsModule_GoogleApiClientFactory;
import com.welletec.dagger.module.ApplicationModule;
import com.welletec.dagger.module.ApplicationModule_ProvideApplicationContextFactory;
import com.welletec.dagger.module.AssetsModule;
import com.welletec.dagger.module.AssetsModule_ProvideAssetsClientFactory;
import com.welletec.dagger.module.BaseNetworkModule;
import com.welletec.dagger.module.BaseNetworkModule_ProvideGsonFactory;
import com.welletec.dagger.module.BaseNetworkModule_ProvideJsonConverterFactory;
import com.welletec.dagger.module.BusModule;
import com.welletec.dagger.module.BusModule_ProvideFirstTimeTrackedLocationsBusFactory;
import com.welletec.dagger.module.BusModule_ProvideRefreshViewFlagHolderFactory;
import com.welletec.dagger.module.ContentResolverModule;
import com.welletec.dagger.module.ContentResolverModule_TasteContentResolverClientFactory;
import com.welletec.dagger.module.DatabaseModule;
import com.welletec.dagger.module.DatabaseModule_ProvideBriteDatabaseFactory;
import com.welletec.dagger.module.DatabaseModule_ProvideEventDatabaseClientFactory;
import com.welletec.dagger.module.DatabaseModule_ProvideSQLiteOpenHelperFactory;
import com.welletec.dagger.module.DeepLinkModule;
import com.welletec.dagger.module.DeepLinkModule_DeepLinkRegistryFactory;
import com.welletec.dagger.module.FirebaseDynamicLinksModule;
import com.welletec.dagger.module.FirebaseDynamicLinksModule_FirebaseDynamicLinksFactory;
import com.welletec.dagger.module.LocalAccountModule;
import com.welletec.dagger.module.LocalAccountModule_SessionManagerFactory;
import com.welletec.dagger.module.LocationModule;
import com.welletec.dagger.module.LocationModule_ProvideLocationProviderFactory;
import com.welletec.dagger.module.NetworkModule;
import com.welletec.dagger.module.NetworkModule_ApiRetrofitFactory;
import com.welletec.dagger.module.NetworkModule_ArtistRepositoryClientFactory;
import com.welletec.dagger.module.NetworkModule_EventRepositoryClientFactory;
import com.welletec.dagger.module.NetworkModule_MetroAreasRepositoryClientFactory;
import com.welletec.dagger.module.NetworkModule_OauthRetrofitFactory;
import com.welletec.dagger.module.NetworkModule_ProvideApiBaseUrlFactory;
import com.welletec.dagger.module.NetworkModule_ProvideApiHostnameSwitcherFactory;
import com.welletec.dagger.module.NetworkModule_ProvideBaseUrlFactory;
import com.welletec.dagger.module.NetworkModule_ProvideCacheFactory;
import com.welletec.dagger.module.NetworkModule_ProvideHostnameSwitcherFactory;
import com.welletec.dagger.module.NetworkModule_ProvideHttpCacheCleanerFactory;
import com.welletec.dagger.module.NetworkModule_ProvideOkHTTPClientFactory;
import com.welletec.dagger.module.NetworkModule_RestAdapterBuilderFactory;
import com.welletec.dagger.module.NetworkModule_SearchRepositoryClientFactory;
import com.welletec.dagger.module.NetworkModule_SessionRepositoryClientFactory;
import com.welletec.dagger.module.NetworkModule_UserRepositoryClientFactory;
import com.welletec.dagger.module.NetworkModule_VenueRepositoryClientFactory;
import com.welletec.dagger.module.RepositoryModule;
import com.welletec.dagger.module.RepositoryModule_AnalyticsRepositoryFactory;
import com.welletec.dagger.module.RepositoryModule_ApiParamsInjectorFactory;
import com.welletec.dagger.module.RepositoryModule_ArtistRepositoryFactory;
import com.welletec.dagger.module.RepositoryModule_DynamicLinksClientFactory;
import com.welletec.dagger.module.RepositoryModule_EventRepositoryFactory;
import com.welletec.dagger.module.RepositoryModule_ExperimentRepositoryFactory;
import com.welletec.dagger.module.RepositoryModule_FirebaseRemoteConfigFactory;
import com.welletec.dagger.module.RepositoryModule_FirstTimeFlowRepositoryFactory;
import com.welletec.dagger.module.RepositoryModule_MetroAreasRepositoryFactory;
import com.welletec.dagger.module.RepositoryModule_MixpanelClientFactory;
import com.welletec.dagger.module.RepositoryModule_PushNotificationRepositoryFactory;
import com.welletec.dagger.module.RepositoryModule_SearchRepositoryFactory;
import com.welletec.dagger.module.RepositoryModule_SessionRepositoryFactory;
import com.welletec.dagger.module.RepositoryModule_UserRepositoryFactory;
import com.welletec.dagger.module.RepositoryModule_UuidClientFactory;
import com.welletec.dagger.module.RepositoryModule_VenueRepositoryFactory;
import com.welletec.dagger.module.SharedPreferencesModule;
import com.welletec.dagger.module.SharedPreferencesModule_SharedPreferencesClientFactory;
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
import com.welletec.repository.source.network.HostnameSwitcher;
import com.welletec.repository.source.network.MetroAreasRepositoryClient;
import com.welletec.repository.source.network.SearchRepositoryClient;
import com.welletec.repository.source.network.SessionRepositoryClient;
import com.welletec.repository.source.network.UserRepositoryClient;
import com.welletec.repository.source.network.VenueRepositoryClient;
import com.welletec.repository.source.session.SessionManager;
import com.welletec.ui.activityfeed.ActivityFeedManager;
import com.welletec.ui.deeplinking.DeepLinkRegistry;
import com.welletec.ui.dynamiclinks.DynamicLinksClient;
import com.welletec.ui.firsttimetrackedlocations.FirstTimeTrackedLocationsBus;
import com.welletec.ui.shared.BaseActivity;
import com.welletec.ui.shared.BaseActivity_MembersInjector;
import com.welletec.utils.HttpCacheCleaner;
import com.welletec.utils.RefreshViewFlagHolder;
import com.welletec.utils.json.JsonConverter;
import com.squareup.sqlbrite.BriteDatabase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import retrofit2.Retrofit;

/**
 * Implements ApplicationComponent; instances come only from builder().build(), because the
 * constructor is private and needs a Builder whose module fields build() has already filled.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every Provider field is assigned once, in initialize, and read afterwards by accessors, inject
   * methods and later factories. Fields wrapped in DoubleCheck hand back one shared instance per
   * component; the rest ask their module for a new object on each get().
   */
  private Provider<Tracker> googleAnalyticsTrackerProvider;

  private Provider<GoogleApiClient> googleApiClientProvider;

  /**
   * Root of the graph: analytics, preferences, session, network, database, content resolver,
   * assets and location bindings all take this scoped Context provider, so initialize assigns it
   * first.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private Provider<ExperimentRepository> experimentRepositoryProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Unscoped, so each get() asks NetworkModule for a new client. Only restAdapterBuilderProvider
   * reads it, and every such client is built on the one scoped Cache from provideCacheProvider.
   */
  private Provider<OkHttpClient> provideOkHTTPClientProvider;

  /**
   * Feeds provideBaseUrlProvider, the OAuth side, and is the instance that
   * defaultHostnameSwitcher() returns.
   */
  private Provider<HostnameSwitcher> provideHostnameSwitcherProvider;

  /**
   * Feeds provideApiBaseUrlProvider, the API side; it is kept apart from the switcher above
   * although both take the same Context.
   */
  private Provider<HostnameSwitcher> provideApiHostnameSwitcherProvider;

  /**
   * Unscoped, so apiRetrofitProvider and oauthRetrofitProvider each receive their own
   * Retrofit.Builder, with its own OkHttpClient and Gson, rather than one shared builder.
   */
  private Provider<Retrofit.Builder> restAdapterBuilderProvider;

  private Provider<String> provideApiBaseUrlProvider;

  /**
   * Scoped Retrofit for the API base URL; the user, event, venue, artist, search and metro areas
   * clients are all created from this single instance.
   */
  private Provider<Retrofit> apiRetrofitProvider;

  private Provider<UserRepositoryClient> userRepositoryClientProvider;

  /**
   * Scoped, so one Cache is shared by every OkHttpClient from provideOkHTTPClientProvider and by
   * every HttpCacheCleaner from provideHttpCacheCleanerProvider.
   */
  private Provider<Cache> provideCacheProvider;

  private Provider<HttpCacheCleaner> provideHttpCacheCleanerProvider;

  private Provider<RefreshViewFlagHolder> provideRefreshViewFlagHolderProvider;

  private Provider<ApiParamsInjector> apiParamsInjectorProvider;

  private Provider<String> provideBaseUrlProvider;

  /**
   * Scoped Retrofit for the OAuth base URL; its only consumer in the graph is
   * sessionRepositoryClientProvider.
   */
  private Provider<Retrofit> oauthRetrofitProvider;

  private Provider<SessionRepositoryClient> sessionRepositoryClientProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<SharedPreferencesClient> sharedPreferencesClientProvider;

  private Provider<UUIDClient> uuidClientProvider;

  private Provider<MixpanelClient> mixpanelClientProvider;

  private Provider<TasteContentResolverClient> tasteContentResolverClientProvider;

  private Provider<JsonConverter> provideJsonConverterProvider;

  private Provider<AssetsClient> provideAssetsClientProvider;

  private Provider<SQLiteOpenHelper> provideSQLiteOpenHelperProvider;

  private Provider<BriteDatabase> provideBriteDatabaseProvider;

  private Provider<EventDatabaseClient> provideEventDatabaseClientProvider;

  private Provider<FacebookAnalyticsClient> facebookAnalyticsClientProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<FirebaseAnalyticsClient> firebaseAnalyticsClientProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<EventRepositoryClient> eventRepositoryClientProvider;

  private Provider<EventRepository> eventRepositoryProvider;

  private Provider<VenueRepositoryClient> venueRepositoryClientProvider;

  private Provider<VenueRepository> venueRepositoryProvider;

  private Provider<ArtistRepositoryClient> artistRepositoryClientProvider;

  private Provider<ArtistRepository> artistRepositoryProvider;

  private Provider<SearchRepositoryClient> searchRepositoryClientProvider;

  private Provider<ReactiveLocationProvider> provideLocationProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<MetroAreasRepositoryClient> metroAreasRepositoryClientProvider;

  private Provider<MetroAreasRepository> metroAreasRepositoryProvider;

  private Provider<FirstTimeFlowRepository> firstTimeFlowRepositoryProvider;

  private Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private Provider<DeepLinkRegistry> deepLinkRegistryProvider;

  private Provider<FirstTimeTrackedLocationsBus> provideFirstTimeTrackedLocationsBusProvider;

  private Provider<ActivityFeedManager> provideActivityFeedManagerProvider;

  private Provider<FirebaseDynamicLinks> firebaseDynamicLinksProvider;

  private Provider<DynamicLinksClient> dynamicLinksClientProvider;

  /**
   * Kept after construction because jsonConverter() calls this module's methods directly at any
   * later time; every other module is read from the Builder only while initialize runs.
   */
  private final BaseNetworkModule baseNetworkModule;

  /**
   * Stores baseNetworkModule before initialize runs. The Builder is not kept, so nothing can swap
   * modules after the providers are wired.
   */
  private DaggerApplicationComponent(Builder builder) {
    this.baseNetworkModule = builder.baseNetworkModule;
    initialize(builder);
  }

  /**
   * Each call returns a new Builder. Each component built from it holds its own DoubleCheck
   * caches, so two components never share scoped instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires providers in dependency order. Each factory receives the Provider objects stored in
   * fields at that moment, so a field must be assigned before any later statement passes it on;
   * moving a statement above its dependencies would hand that factory null. Example:
   * apiRetrofitProvider needs restAdapterBuilderProvider and provideApiBaseUrlProvider. Those in
   * turn need provideOkHTTPClientProvider, provideGsonProvider, provideCacheProvider and
   * provideApiHostnameSwitcherProvider, and all of them are assigned above it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned before everything else because later statements pass this provider to the
    // analytics, preferences, UUID, session, network, database and location factories.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(
                builder.applicationModule));

    this.googleAnalyticsTrackerProvider =
        DoubleCheck.provider(
            AnalyticsModule_GoogleAnalyticsTrackerFactory.create(
                builder.analyticsModule, provideApplicationContextProvider));

    this.googleApiClientProvider =
        DoubleCheck.provider(
            AnalyticsModule_GoogleApiClientFactory.create(
                builder.analyticsModule, provideApplicationContextProvider));

    // One scoped preferences client is shared by the Mixpanel, analytics, experiment, session,
    // user, first-time flow, push notification and dynamic links bindings.
    this.sharedPreferencesClientProvider =
        DoubleCheck.provider(
            SharedPreferencesModule_SharedPreferencesClientFactory.create(
                builder.sharedPreferencesModule, provideApplicationContextProvider));

    this.uuidClientProvider =
        DoubleCheck.provider(
            RepositoryModule_UuidClientFactory.create(
                builder.repositoryModule, provideApplicationContextProvider));

    // Scoped session manager; both the Mixpanel client and the session repository read this same
    // instance.
    this.sessionManagerProvider =
        DoubleCheck.provider(
            LocalAccountModule_SessionManagerFactory.create(
                builder.localAccountModule, provideApplicationContextProvider));

    // Needs the Context, preferences, UUID and session manager providers, so it must stay below
    // all four of those assignments.
    this.mixpanelClientProvider =
        DoubleCheck.provider(
            RepositoryModule_MixpanelClientFactory.create(
                builder.repositoryModule,
                provideApplicationContextProvider,
                sharedPreferencesClientProvider,
                uuidClientProvider,
                sessionManagerProvider));

    this.facebookAnalyticsClientProvider =
        DoubleCheck.provider(
            AnalyticsModule_FacebookAnalyticsClientFactory.create(
                builder.analyticsModule, provideApplicationContextProvider));

    this.firebaseAnalyticsProvider =
        DoubleCheck.provider(
            AnalyticsModule_FirebaseAnalyticsFactory.create(
                builder.analyticsModule, provideApplicationContextProvider));

    // Takes the scoped FirebaseAnalytics provider assigned just above. Both the analytics
    // repository and the user repository receive this same client.
    this.firebaseAnalyticsClientProvider =
        DoubleCheck.provider(
            AnalyticsModule_FirebaseAnalyticsClientFactory.create(
                builder.analyticsModule,
                provideApplicationContextProvider,
                firebaseAnalyticsProvider));

    // Combines six providers: two Google, Mixpanel, Facebook, preferences and Firebase. Calling
    // get() on it is what first creates that whole analytics chain, unless an earlier get()
    // already did.
    this.analyticsRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_AnalyticsRepositoryFactory.create(
                builder.repositoryModule,
                googleAnalyticsTrackerProvider,
                googleApiClientProvider,
                mixpanelClientProvider,
                facebookAnalyticsClientProvider,
                sharedPreferencesClientProvider,
                firebaseAnalyticsClientProvider));

    this.firebaseRemoteConfigProvider =
        DoubleCheck.provider(
            RepositoryModule_FirebaseRemoteConfigFactory.create(
                builder.repositoryModule, provideApplicationContextProvider));

    // Reads remote config and preferences; firebaseRemoteConfigProvider is assigned just above for
    // that reason.
    this.experimentRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ExperimentRepositoryFactory.create(
                builder.repositoryModule,
                firebaseRemoteConfigProvider,
                sharedPreferencesClientProvider));

    this.provideHostnameSwitcherProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHostnameSwitcherFactory.create(
                builder.networkModule, provideApplicationContextProvider));

    this.provideApiHostnameSwitcherProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiHostnameSwitcherFactory.create(
                builder.networkModule, provideApplicationContextProvider));

    this.provideCacheProvider =
        DoubleCheck.provider(NetworkModule_ProvideCacheFactory.create(builder.networkModule));

    // Not wrapped in DoubleCheck, so every get() asks BaseNetworkModule for a Gson. Both
    // restAdapterBuilderProvider and provideJsonConverterProvider draw from it.
    this.provideGsonProvider =
        BaseNetworkModule_ProvideGsonFactory.create(builder.baseNetworkModule);

    this.provideOkHTTPClientProvider =
        NetworkModule_ProvideOkHTTPClientFactory.create(
            builder.networkModule, provideCacheProvider);

    // Trace: the first apiRetrofitProvider.get() and the first oauthRetrofitProvider.get() each
    // call get() here once. That yields two Builders, two OkHttpClients and two Gson objects, but
    // still one Cache.
    this.restAdapterBuilderProvider =
        NetworkModule_RestAdapterBuilderFactory.create(
            builder.networkModule, provideOkHTTPClientProvider, provideGsonProvider);

    // Scoped, so the API base URL is read from its switcher only on the first get(). The cached
    // String is then reused for the component's lifetime.
    this.provideApiBaseUrlProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiBaseUrlFactory.create(
                builder.networkModule, provideApiHostnameSwitcherProvider));

    this.apiRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ApiRetrofitFactory.create(
                builder.networkModule, restAdapterBuilderProvider, provideApiBaseUrlProvider));

    // Unscoped, but its only reader is the scoped userRepositoryProvider, so in practice one
    // client is built. The event, venue, artist, search and metro areas client providers below
    // follow the same pattern.
    this.userRepositoryClientProvider =
        NetworkModule_UserRepositoryClientFactory.create(
            builder.networkModule, apiRetrofitProvider);

    // Unscoped: the session and user repositories each receive their own cleaner, both built on
    // the shared Cache.
    this.provideHttpCacheCleanerProvider =
        NetworkModule_ProvideHttpCacheCleanerFactory.create(
            builder.networkModule, provideCacheProvider);

    // Scoped; the same flag holder goes to the session and user repositories and is returned by
    // refreshViewFlagHolder().
    this.provideRefreshViewFlagHolderProvider =
        DoubleCheck.provider(BusModule_ProvideRefreshViewFlagHolderFactory.create(builder.busModule));

    // OAuth base URL, taken from the default hostname switcher rather than the API switcher, and
    // cached after the first get().
    this.provideBaseUrlProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideBaseUrlFactory.create(
                builder.networkModule, provideHostnameSwitcherProvider));

    this.oauthRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_OauthRetrofitFactory.create(
                builder.networkModule, restAdapterBuilderProvider, provideBaseUrlProvider));

    this.sessionRepositoryClientProvider =
        NetworkModule_SessionRepositoryClientFactory.create(
            builder.networkModule, oauthRetrofitProvider);

    // Built from the OAuth client and six other providers. It must come before
    // apiParamsInjectorProvider, which wraps it, and so before every repository that takes the
    // injector.
    this.sessionRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_SessionRepositoryFactory.create(
                builder.repositoryModule,
                sessionRepositoryClientProvider,
                sessionManagerProvider,
                provideRefreshViewFlagHolderProvider,
                provideHttpCacheCleanerProvider,
                uuidClientProvider,
                mixpanelClientProvider,
                sharedPreferencesClientProvider));

    // Scoped injector over the session repository. The user, event, venue, artist, search and
    // metro areas repositories all receive it.
    this.apiParamsInjectorProvider =
        DoubleCheck.provider(
            RepositoryModule_ApiParamsInjectorFactory.create(
                builder.repositoryModule, sessionRepositoryProvider));

    this.tasteContentResolverClientProvider =
        DoubleCheck.provider(
            ContentResolverModule_TasteContentResolverClientFactory.create(
                builder.contentResolverModule, provideApplicationContextProvider));

    // Unscoped converter that takes a Gson from provideGsonProvider on each get(); the assets
    // client and the push notification repository each receive one.
    this.provideJsonConverterProvider =
        BaseNetworkModule_ProvideJsonConverterFactory.create(
            builder.baseNetworkModule, provideGsonProvider);

    this.provideAssetsClientProvider =
        DoubleCheck.provider(
            AssetsModule_ProvideAssetsClientFactory.create(
                builder.assetsModule,
                provideApplicationContextProvider,
                provideJsonConverterProvider));

    // Unscoped, but only the scoped BriteDatabase reads it, so one helper is created per component
    // in practice.
    this.provideSQLiteOpenHelperProvider =
        DatabaseModule_ProvideSQLiteOpenHelperFactory.create(
            builder.databaseModule, provideApplicationContextProvider);

    // Scoped, so the whole component talks to one BriteDatabase wrapping that helper.
    this.provideBriteDatabaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideBriteDatabaseFactory.create(
                builder.databaseModule, provideSQLiteOpenHelperProvider));

    // Unscoped: the user, event and metro areas repositories each get their own
    // EventDatabaseClient over the shared BriteDatabase.
    this.provideEventDatabaseClientProvider =
        DatabaseModule_ProvideEventDatabaseClientFactory.create(
            builder.databaseModule, provideBriteDatabaseProvider);

    // Takes eleven providers, from network, cache, session params, content resolver, UUID,
    // Mixpanel, preferences, assets, database and Firebase analytics. It must therefore follow
    // every one of those assignments.
    this.userRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_UserRepositoryFactory.create(
                builder.repositoryModule,
                userRepositoryClientProvider,
                provideHttpCacheCleanerProvider,
                provideRefreshViewFlagHolderProvider,
                apiParamsInjectorProvider,
                tasteContentResolverClientProvider,
                uuidClientProvider,
                mixpanelClientProvider,
                sharedPreferencesClientProvider,
                provideAssetsClientProvider,
                provideEventDatabaseClientProvider,
                firebaseAnalyticsClientProvider));

    this.eventRepositoryClientProvider =
        NetworkModule_EventRepositoryClientFactory.create(
            builder.networkModule, apiRetrofitProvider);

    this.eventRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_EventRepositoryFactory.create(
                builder.repositoryModule,
                eventRepositoryClientProvider,
                apiParamsInjectorProvider,
                provideEventDatabaseClientProvider));

    this.venueRepositoryClientProvider =
        NetworkModule_VenueRepositoryClientFactory.create(
            builder.networkModule, apiRetrofitProvider);

    this.venueRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_VenueRepositoryFactory.create(
                builder.repositoryModule, venueRepositoryClientProvider, apiParamsInjectorProvider));

    this.artistRepositoryClientProvider =
        NetworkModule_ArtistRepositoryClientFactory.create(
            builder.networkModule, apiRetrofitProvider);

    this.artistRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ArtistRepositoryFactory.create(
                builder.repositoryModule,
                artistRepositoryClientProvider,
                apiParamsInjectorProvider));

    this.searchRepositoryClientProvider =
        NetworkModule_SearchRepositoryClientFactory.create(
            builder.networkModule, apiRetrofitProvider);

    // Scoped location provider built from the Context; the search repository is its only consumer
    // here.
    this.provideLocationProvider =
        DoubleCheck.provider(
            LocationModule_ProvideLocationProviderFactory.create(
                builder.locationModule, provideApplicationContextProvider));

    // Combines the search client, params injector and location provider; all three are assigned
    // above.
    this.searchRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_SearchRepositoryFactory.create(
                builder.repositoryModule,
                searchRepositoryClientProvider,
                apiParamsInjectorProvider,
                provideLocationProvider));

    this.metroAreasRepositoryClientProvider =
        NetworkModule_MetroAreasRepositoryClientFactory.create(
            builder.networkModule, apiRetrofitProvider);

    this.metroAreasRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_MetroAreasRepositoryFactory.create(
                builder.repositoryModule,
                metroAreasRepositoryClientProvider,
                apiParamsInjectorProvider,
                provideEventDatabaseClientProvider));

    this.firstTimeFlowRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_FirstTimeFlowRepositoryFactory.create(
                builder.repositoryModule, sharedPreferencesClientProvider));

    this.pushNotificationRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_PushNotificationRepositoryFactory.create(
                builder.repositoryModule,
                provideJsonConverterProvider,
                sharedPreferencesClientProvider));

    this.deepLinkRegistryProvider =
        DoubleCheck.provider(
            DeepLinkModule_DeepLinkRegistryFactory.create(
                builder.deepLinkModule));

    this.provideFirstTimeTrackedLocationsBusProvider =
        DoubleCheck.provider(
            BusModule_ProvideFirstTimeTrackedLocationsBusFactory.create(builder.busModule));

    // Depends on userRepositoryProvider, so it has to remain below that assignment; the manager
    // and userRepository() share one repository instance.
    this.provideActivityFeedManagerProvider =
        DoubleCheck.provider(
            ActivityFeedManagerModule_ProvideActivityFeedManagerFactory.create(
                builder.activityFeedManagerModule,
                userRepositoryProvider));

    // Scoped FirebaseDynamicLinks taken from its own module with no other dependencies;
    // firebaseDynamicLinks() returns it.
    this.firebaseDynamicLinksProvider =
      DoubleCheck.provider(FirebaseDynamicLinksModule_FirebaseDynamicLinksFactory.create(builder.firebaseDynamicLinksModule));

    // Shares the scoped analytics repository with WelletecApp and BaseActivity injection.
    this.dynamicLinksClientProvider =
        DoubleCheck.provider(
            RepositoryModule_DynamicLinksClientFactory.create(
                builder.repositoryModule,
                sharedPreferencesClientProvider,
                analyticsRepositoryProvider));
  }

  /**
   * Fills fields on an app object the caller already created; this component never constructs
   * WelletecApp itself.
   */
  @Override
  public void inject(WelletecApp welletecApp) {
    injectWelletecApp(welletecApp);
  }

  /**
   * Fills fields on an existing activity; it may run once per activity, and every activity
   * receives the same shared objects.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public HostnameSwitcher defaultHostnameSwitcher() {
    return provideHostnameSwitcherProvider.get();
  }

  /**
   * Bypasses the provider fields. Each call asks BaseNetworkModule again for a Gson and then for a
   * converter built on it, instead of reading a cached instance.
   */
  @Override
  public JsonConverter jsonConverter() {
    return BaseNetworkModule_ProvideJsonConverterFactory.proxyProvideJsonConverter(
        baseNetworkModule, BaseNetworkModule_ProvideGsonFactory.proxyProvideGson(baseNetworkModule));
  }

  /**
   * This accessor and the ones after it return DoubleCheck-cached instances. Repeated calls, from
   * any thread, yield the same object for this component.
   */
  @Override
  public UserRepository userRepository() {
    return userRepositoryProvider.get();
  }

  @Override
  public EventRepository eventRepository() {
    return eventRepositoryProvider.get();
  }

  @Override
  public VenueRepository venueRepository() {
    return venueRepositoryProvider.get();
  }

  @Override
  public ArtistRepository artistRepository() {
    return artistRepositoryProvider.get();
  }

  @Override
  public SearchRepository searchRepository() {
    return searchRepositoryProvider.get();
  }

  @Override
  public SessionRepository sessionRepository() {
    // Same instance that apiParamsInjectorProvider wraps, so session state seen here is what the
    // API repositories use.
    return sessionRepositoryProvider.get();
  }

  @Override
  public MetroAreasRepository metroAreaRepository() {
    return metroAreasRepositoryProvider.get();
  }

  @Override
  public FirstTimeFlowRepository firstTimeFlowRepository() {
    return firstTimeFlowRepositoryProvider.get();
  }

  @Override
  public PushNotificationRepository pushNotificationRepository() {
    return pushNotificationRepositoryProvider.get();
  }

  @Override
  public AnalyticsRepository analyticsRepository() {
    // Same scoped repository that injectWelletecApp and injectBaseActivity set on their targets.
    return analyticsRepositoryProvider.get();
  }

  @Override
  public ExperimentRepository experimentRepository() {
    return experimentRepositoryProvider.get();
  }

  @Override
  public DeepLinkRegistry deepLinkRegistry() {
    return deepLinkRegistryProvider.get();
  }

  @Override
  public RefreshViewFlagHolder refreshViewFlagHolder() {
    // Same holder that the session and user repositories were built with.
    return provideRefreshViewFlagHolderProvider.get();
  }

  @Override
  public FirstTimeTrackedLocationsBus firstTimeTrackedLocationsBus() {
    return provideFirstTimeTrackedLocationsBusProvider.get();
  }

  @Override
  public ActivityFeedManager activityFeedManager() {
    return provideActivityFeedManagerProvider.get();
  }

  @Override
  public FirebaseDynamicLinks firebaseDynamicLinks() {
    return firebaseDynamicLinksProvider.get();
  }

  @Override
  public DynamicLinksClient dynamicLinksClient() {
    return dynamicLinksClientProvider.get();
  }

  /**
   * Sets the analytics repository first, then the experiment repository. Both are scoped, so the
   * app holds the same objects that analyticsRepository() and experimentRepository() return;
   * returns the instance it was given.
   */
  private WelletecApp injectWelletecApp(WelletecApp instance) {
    WelletecApp_MembersInjector.injectAnalyticsRepository(instance,
        analyticsRepositoryProvider.get());
    WelletecApp_MembersInjector.injectExperimentRepository(instance,
        experimentRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets only the analytics repository. Each activity gets the shared scoped instance, not a new
   * one per activity.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsRepository(instance,
        analyticsRepositoryProvider.get());
    return instance;
  }

  /**
   * Collects modules before the component exists. Only ApplicationModule can be supplied from
   * outside; build() creates every other module with its no-argument constructor.
   */
  public static final class Builder {
    private RepositoryModule repositoryModule;

    private AnalyticsModule analyticsModule;

    private BaseNetworkModule baseNetworkModule;

    private BusModule busModule;

    private AssetsModule assetsModule;

    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private SharedPreferencesModule sharedPreferencesModule;

    private LocalAccountModule localAccountModule;

    private ContentResolverModule contentResolverModule;

    private DatabaseModule databaseModule;

    private LocationModule locationModule;

    private DeepLinkModule deepLinkModule;

    private ActivityFeedManagerModule activityFeedManagerModule;

    private FirebaseDynamicLinksModule firebaseDynamicLinksModule;

    private Builder() {}

    /**
     * Fills each module left null with a default, then checks applicationModule.
     * Preconditions.checkBuilderRequirement throws IllegalStateException if it was never set.
     * Example: builder().build() with no applicationModule(...) call defaults repositoryModule and
     * analyticsModule, then fails at that check before any provider exists.
     */
    public ApplicationComponent build() {
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // ApplicationModule has no default: it is the source of the Context binding that most
      // providers depend on, so build stops here instead of wiring a graph without it.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (sharedPreferencesModule == null) {
        this.sharedPreferencesModule = new SharedPreferencesModule();
      }
      if (localAccountModule == null) {
        this.localAccountModule = new LocalAccountModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (baseNetworkModule == null) {
        this.baseNetworkModule = new BaseNetworkModule();
      }
      if (busModule == null) {
        this.busModule = new BusModule();
      }
      if (contentResolverModule == null) {
        this.contentResolverModule = new ContentResolverModule();
      }
      if (assetsModule == null) {
        this.assetsModule = new AssetsModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (deepLinkModule == null) {
        this.deepLinkModule = new DeepLinkModule();
      }

      if (activityFeedManagerModule == null) {
        this.activityFeedManagerModule = new ActivityFeedManagerModule();
      }

      if (firebaseDynamicLinksModule == null) {
        this.firebaseDynamicLinksModule = new FirebaseDynamicLinksModule();
      }

      // The constructor reads the now non-null module fields during initialize. Calling build()
      // again on the same builder yields a second, independent component that shares these module
      // objects but not the cached instances.
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so the problem surfaces at this call rather
     * than in build(). A second call replaces the first module, and it returns this for chaining.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
