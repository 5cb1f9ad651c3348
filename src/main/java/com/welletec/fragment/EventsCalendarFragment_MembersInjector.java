/*
 * Injects EventsCalendarFragment's fields. It first runs the base fragment's injector and then
 * sets userRepository and refreshViewFlagHolder from their providers.
 * EventsCalendarFragment.onActivityCreated calls inject on its component, and the shown fragment
 * code then uses these two fields in refresh, onResume and the Request it builds. create is a
 * static factory that takes the same three arguments as the constructor.
 */
package com.welletec.fragment;

import com.welletec.repository.UserRepository;
import com.welletec.utils.RefreshViewFlagHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsCalendarFragment_MembersInjector implements MembersInjector<EventsCalendarFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider;

  public EventsCalendarFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider) {
    // The asserts guard against null providers only when assertions are enabled at runtime.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert refreshViewFlagHolderProvider != null;
    this.refreshViewFlagHolderProvider = refreshViewFlagHolderProvider;
  }

  @Override
  public void injectMembers(EventsCalendarFragment instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, then this class's two fields in declaration order.
    supertypeInjector.injectMembers(instance);
    instance.userRepository = userRepositoryProvider.get();
    instance.refreshViewFlagHolder = refreshViewFlagHolderProvider.get();
  }

  public static MembersInjector<EventsCalendarFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider) {
    return new EventsCalendarFragment_MembersInjector(supertypeInjector, userRepositoryProvider, refreshViewFlagHolderProvider);
  }
}
