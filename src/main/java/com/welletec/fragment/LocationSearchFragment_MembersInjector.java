/*
 * Fills a LocationSearchFragment's search, user and analytics repository fields from Dagger
 * providers, after first letting the BaseFragment injector fill the inherited members. The
 * constructor and create only store the providers. Each injectMembers call asks every provider for
 * a value, so whether instances are shared depends on the providers' scoping.
 */
package com.welletec.fragment;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationSearchFragment_MembersInjector implements MembersInjector<LocationSearchFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SearchRepository> searchRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public LocationSearchFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<SearchRepository> searchRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<AnalyticsRepository> analyticsRepositoryProvider) {  
    // These asserts check only when assertions are enabled; otherwise a null provider is stored
    // and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert analyticsRepositoryProvider != null;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public void injectMembers(LocationSearchFragment instance) {  
    // This explicit check runs in every build, unlike the asserts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first so base-class members are in place before the subclass fields are
    // set.
    supertypeInjector.injectMembers(instance);
    instance.searchRepository = searchRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.analyticsRepository = analyticsRepositoryProvider.get();
  }

  /**
   * A static factory that is equivalent to calling the constructor.
   */
  public static MembersInjector<LocationSearchFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<SearchRepository> searchRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<AnalyticsRepository> analyticsRepositoryProvider) {  
      return new LocationSearchFragment_MembersInjector(supertypeInjector, searchRepositoryProvider, userRepositoryProvider, analyticsRepositoryProvider);
  }
}
