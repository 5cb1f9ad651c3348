/*
 * Dagger members injector for ArtistFragment. It first lets the BaseFragment injector fill the
 * inherited members, then sets the session, user, analytics and artist repository fields from
 * their providers.
 */
package com.welletec.fragment;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.ArtistRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistFragment_MembersInjector implements MembersInjector<ArtistFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SessionRepository> sessionRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;
  private final Provider<ArtistRepository> artistRepositoryProvider;

  public ArtistFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ArtistRepository> artistRepositoryProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider shows
    // up later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert analyticsRepositoryProvider != null;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    assert artistRepositoryProvider != null;
    this.artistRepositoryProvider = artistRepositoryProvider;
  }

  @Override
  public void injectMembers(ArtistFragment instance) {
    // A null fragment is rejected up front with a clear message rather than failing on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype members are filled first, so inherited fields are set before the subclass's
    // own fields.
    supertypeInjector.injectMembers(instance);
    // Each get() is called once per injection. Whether the instance is new or shared depends on
    // how the provider's binding is scoped.
    instance.sessionRepository = sessionRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.analyticsRepository = analyticsRepositoryProvider.get();
    instance.artistRepository = artistRepositoryProvider.get();
  }

  /**
   * Static factory that builds the same injector as the constructor, with the same non-null
   * requirements.
   */
  public static MembersInjector<ArtistFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ArtistRepository> artistRepositoryProvider) {  
      return new ArtistFragment_MembersInjector(supertypeInjector, sessionRepositoryProvider, userRepositoryProvider, analyticsRepositoryProvider, artistRepositoryProvider);
  }
}
