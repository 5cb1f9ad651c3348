package com.welletec.repository;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;
import com.welletec.dagger.module.BaseNetworkModule;
import com.welletec.dagger.module.NetworkModule;
import com.welletec.repository.source.ApiParamsInjector;
import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.repository.source.UUIDClient;
import com.welletec.repository.source.analytics.MixpanelClient;
import com.welletec.repository.source.session.Session;
import com.welletec.repository.source.session.SessionManager;
import com.welletec.stubs.server.ConcertsServer;
import com.welletec.utils.Optional;
import com.welletec.utils.RefreshViewFlagHolder;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import okhttp3.Cache;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class NetworkStackTest {
  private ConcertsServer server;

  @Before public void startServer() throws Exception {
    server = ConcertsServer.start(0);
  }

  @After public void stopServer() {
    server.stop();
  }

  @Test
  public void blankSessionThenArtistFromTheBackend() {
    Context context = RuntimeEnvironment.getApplication();
    FacebookSdk.sdkInitialize(context); // as WelletecApp does
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putString("hostname", server.baseUrl()).putString("api_hostname", server.baseUrl()).commit();
    NetworkModule network = new NetworkModule();
    Cache cache = network.provideCache();
    BaseNetworkModule base = new BaseNetworkModule();
    Retrofit.Builder builder = network.restAdapterBuilder(network.provideOkHTTPClient(cache), base.provideGson());
    SharedPreferencesClient prefs = new SharedPreferencesClient(context);
    SessionRepository sessions = new SessionRepository(
        network.sessionRepositoryClient(network.oauthRetrofit(builder,
            network.provideBaseUrl(network.provideHostnameSwitcher(context)))),
        new SessionManager(context), new RefreshViewFlagHolder(Schedulers.immediate()),
        network.provideHttpCacheCleaner(cache), new UUIDClient(context),
        new MixpanelClient(MixpanelAPI.getInstance(context, "token"), new int[0], prefs), prefs);

    Session session = sessions.createBlankSession(Optional.absent()).toBlocking().single();
    assertEquals(Session.State.LOGGED_IN_BLANK, sessions.getSession().getState());
    assertEquals(session.getAuthToken(), sessions.getSession().getAuthToken());

    ArtistRepository artists = new ArtistRepository(
        network.artistRepositoryClient(network.apiRetrofit(network.restAdapterBuilder(
            network.provideOkHTTPClient(cache), base.provideGson()),
            network.provideApiBaseUrl(network.provideApiHostnameSwitcher(context)))),
        new ApiParamsInjector(sessions));
    assertEquals("Northern Lanterns",
        artists.getArtist("1").toBlocking().single().resultsPage().results().artist().displayName());
  }
}
