/*
 * Fills the injected fields of an EventFragment from Dagger providers. The constructor receives
 * one provider per repository plus the injector for BaseFragment. Injection runs the BaseFragment
 * injector first, then asks each provider for a value and assigns it. The providers are held for
 * the injector's lifetime, so each call to injectMembers draws fresh values from them.
 */
package com.welletec.fragment;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.EventRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.VenueRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventFragment_MembersInjector implements MembersInjector<EventFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SessionRepository> sessionRepositoryProvider;
  private final Provider<EventRepository> eventRepositoryProvider;
  private final Provider<VenueRepository> venueRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public EventFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {  
    // The asserts reject null arguments only when Java assertions are enabled; otherwise a null is
    // stored and fails later at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector; 
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider; 
    assert eventRepositoryProvider != null;
    this.eventRepositoryProvider = eventRepositoryProvider; 
    assert venueRepositoryProvider != null;
    this.venueRepositoryProvider = venueRepositoryProvider; 
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider; 
    assert analyticsRepositoryProvider != null;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider; 
  }

  @Override
  public void injectMembers(EventFragment instance) {
    // A null fragment gets an explicit NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are filled before the fragment's own.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection; whether it returns a shared or a new repository depends
    // on the provider.
    instance.sessionRepository = sessionRepositoryProvider.get();
    instance.eventRepository = eventRepositoryProvider.get();
    instance.venueRepository = venueRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.analyticsRepository = analyticsRepositoryProvider.get();
  }

  /**
   * Static factory that passes its arguments unchanged to the constructor.
   */
  public static MembersInjector<EventFragment> create(MembersInjector<BaseFragment> supertypeInjector,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {  
    return new EventFragment_MembersInjector(supertypeInjector, sessionRepositoryProvider, eventRepositoryProvider, venueRepositoryProvider, userRepositoryProvider, analyticsRepositoryProvider);
  }
}
