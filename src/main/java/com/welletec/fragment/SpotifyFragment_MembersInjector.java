/*
 * Fills SpotifyFragment's injected fields. It holds one Provider per field plus the BaseFragment
 * injector, and injectMembers first runs the supertype injection, then assigns userRepository,
 * analyticsRepository, jsonReader and observer from their providers. create is a static factory
 * taking the same arguments as the constructor.
 */
package com.welletec.fragment;

import com.welletec.firsttimeflow.FirstTimeFlowResult;
import com.welletec.json.JsonReader;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observer;

public final class SpotifyFragment_MembersInjector implements MembersInjector<SpotifyFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;
  private final Provider<JsonReader> jsonReaderProvider;
  private final Provider<Observer<FirstTimeFlowResult>> observerProvider;

  public SpotifyFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<JsonReader> jsonReaderProvider,
      Provider<Observer<FirstTimeFlowResult>> observerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider goes
    // unnoticed until injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert analyticsRepositoryProvider != null;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    assert jsonReaderProvider != null;
    this.jsonReaderProvider = jsonReaderProvider;
    assert observerProvider != null;
    this.observerProvider = observerProvider;
  }

  @Override
  public void injectMembers(SpotifyFragment instance) {
    // A null target is rejected with NullPointerException before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseFragment's fields are set before this class's fields.
    supertypeInjector.injectMembers(instance);
    // get is called once per field on each injection; whether it hands back a shared or a new
    // instance depends on how the provider is scoped.
    instance.userRepository = userRepositoryProvider.get();
    instance.analyticsRepository = analyticsRepositoryProvider.get();
    instance.jsonReader = jsonReaderProvider.get();
    instance.observer = observerProvider.get();
  }

  public static MembersInjector<SpotifyFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<JsonReader> jsonReaderProvider,
      Provider<Observer<FirstTimeFlowResult>> observerProvider) {
    return new SpotifyFragment_MembersInjector(
        supertypeInjector,
        userRepositoryProvider,
        analyticsRepositoryProvider,
        jsonReaderProvider,
        observerProvider);
  }
}
