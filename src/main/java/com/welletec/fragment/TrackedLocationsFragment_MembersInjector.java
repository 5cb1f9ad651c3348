/*
 * Fills the dependency fields of a tracked-locations fragment. injectMembers first runs the
 * base-fragment injector on the instance, then takes a user repository and an analytics repository
 * from their providers and assigns them to the fragment's fields. create is a static factory with
 * the same three arguments as the constructor.
 */
package com.welletec.fragment;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackedLocationsFragment_MembersInjector
    implements MembersInjector<TrackedLocationsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public TrackedLocationsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    // These asserts check for null providers only when assertions are enabled; otherwise a null is
    // stored as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert analyticsRepositoryProvider != null;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public void injectMembers(TrackedLocationsFragment instance) {
    // A null instance fails here with an explicit message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, so the fragment's own fields are set on an instance
    // whose superclass dependencies are already filled.
    supertypeInjector.injectMembers(instance);
    // Each call asks the providers again, so whether repeated injections share one repository
    // depends on how the provider is scoped.
    instance.userRepository = userRepositoryProvider.get();
    instance.analyticsRepository = analyticsRepositoryProvider.get();
  }

  /**
   * Static factory equivalent to the constructor, returning the instance typed as MembersInjector.
   */
  public static MembersInjector<TrackedLocationsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new TrackedLocationsFragment_MembersInjector(
        supertypeInjector, userRepositoryProvider, analyticsRepositoryProvider);
  }
}
