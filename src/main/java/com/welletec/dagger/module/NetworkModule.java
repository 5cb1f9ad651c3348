/*
 * Assembles the HTTP stack. Two HostnameSwitchers read the default preferences to pick the web
 * host and the API host, and the base URL methods turn a switcher into a string. One OkHttpClient
 * with a disk cache feeds a Retrofit.Builder that uses Gson and RxJava adapters, and that builder
 * is finished into an API Retrofit and an OAuth Retrofit. Each service client is a Retrofit proxy
 * over whichever Retrofit the graph passes in, and the same kind of Cache also backs an
 * HttpCacheCleaner.
 */
package com.welletec.dagger.module;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.welletec.repository.source.network.ArtistRepositoryClient;
import com.welletec.repository.source.network.EventRepositoryClient;
import com.welletec.repository.source.network.HostnameSwitcher;
import com.welletec.repository.source.network.MetroAreasRepositoryClient;
import com.welletec.repository.source.network.SearchRepositoryClient;
import com.welletec.repository.source.network.SessionRepositoryClient;
import com.welletec.repository.source.network.UserRepositoryClient;
import com.welletec.repository.source.network.VenueRepositoryClient;
import com.welletec.utils.HttpCacheCleaner;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {
    /**
     * The OAuth and web host. A hostname stored under "hostname" in the default preferences
     * replaces it; it must end with "/" as the login pages are appended to it.
     */
    public HostnameSwitcher provideHostnameSwitcher(Context context) {
        return new HostnameSwitcher(PreferenceManager.getDefaultSharedPreferences(context),
                "hostname", "https://www.concerts.example/", "https://staging.concerts.example/");
    }

    /**
     * Same construction with its own preference key and hosts, so the API host and the web host
     * are chosen separately.
     */
    public HostnameSwitcher provideApiHostnameSwitcher(Context context) {
        return new HostnameSwitcher(PreferenceManager.getDefaultSharedPreferences(context),
                "api_hostname", "https://api.concerts.example/", "https://staging-api.concerts.example/");
    }

    /**
     * A Retrofit built from the returned String keeps that base URL, so a later host change
     * reaches only Retrofits built afterwards.
     */
    public String provideBaseUrl(HostnameSwitcher hostnameSwitcher) {
        return hostnameSwitcher.get();
    }

    /**
     * Same body as provideBaseUrl; the switcher it receives decides which host it returns.
     */
    public String provideApiBaseUrl(HostnameSwitcher hostnameSwitcher) {
        return hostnameSwitcher.get();
    }

    /**
     * Android points java.io.tmpdir at the app's cache directory.
     */
    public Cache provideCache() {
        // The size cap is 10 * 1024 * 1024 = 10,485,760 bytes, or 10 MiB, kept in an http-cache
        // subfolder.
        return new Cache(new File(System.getProperty("java.io.tmpdir"), "http-cache"), 10 * 1024 * 1024);
    }

    /**
     * Only the cache is configured; timeouts and interceptors stay at OkHttp's defaults.
     */
    public OkHttpClient provideOkHTTPClient(Cache cache) {
        return new OkHttpClient.Builder().cache(cache).build();
    }

    /**
     * Returned unfinished so that apiRetrofit and oauthRetrofit can each add a base URL. Gson
     * decodes response bodies, and the RxJava adapter lets service methods return Observables.
     */
    public Retrofit.Builder restAdapterBuilder(OkHttpClient okhttpClient, Gson gson) {
        return new Retrofit.Builder()
                .client(okhttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    /**
     * Retrofit's baseUrl throws IllegalArgumentException when the URL's path does not end in "/":
     * a path ending in "v1" fails, while "v1/" works.
     */
    public Retrofit apiRetrofit(Retrofit.Builder builder, String apiBaseUrl) {
        return builder.baseUrl(apiBaseUrl).build();
    }

    /**
     * Same as apiRetrofit; only the base URL passed in differs.
     */
    public Retrofit oauthRetrofit(Retrofit.Builder builder, String baseUrl) {
        return builder.baseUrl(baseUrl).build();
    }

    /**
     * The cleaner gets the Cache to work on; it reaches the client's stored responses only when
     * the graph passes both the same Cache instance.
     */
    public HttpCacheCleaner provideHttpCacheCleaner(Cache cache) {
        return new HttpCacheCleaner(cache);
    }

    /**
     * Retrofit.create returns a proxy that uses the base URL of the Retrofit passed in; these
     * methods take any Retrofit, so the graph decides whether each client talks to the API host or
     * the OAuth host.
     */
    public UserRepositoryClient userRepositoryClient(Retrofit restAdapter) {
        return restAdapter.create(UserRepositoryClient.class);
    }

    public EventRepositoryClient eventRepositoryClient(Retrofit restAdapter) {
        return restAdapter.create(EventRepositoryClient.class);
    }

    public VenueRepositoryClient venueRepositoryClient(Retrofit restAdapter) {
        return restAdapter.create(VenueRepositoryClient.class);
    }

    public ArtistRepositoryClient artistRepositoryClient(Retrofit restAdapter) {
        return restAdapter.create(ArtistRepositoryClient.class);
    }

    public SearchRepositoryClient searchRepositoryClient(Retrofit restAdapter) {
        return restAdapter.create(SearchRepositoryClient.class);
    }

    public MetroAreasRepositoryClient metroAreasRepositoryClient(Retrofit restAdapter) {
        return restAdapter.create(MetroAreasRepositoryClient.class);
    }

    /**
     * Each call creates another proxy over the given Retrofit; sharing one client depends on how
     * the graph scopes it.
     */
    public SessionRepositoryClient sessionRepositoryClient(Retrofit restAdapter) {
        return restAdapter.create(SessionRepositoryClient.class);
    }
}
