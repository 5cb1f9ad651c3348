/*
 * Injects EventLoaderFragment's fields. It first runs the base dialog fragment's injector and then
 * sets eventRepository from its provider, so base-class members are always filled before this
 * class's field.
 */
package com.welletec.fragment;

import com.welletec.repository.EventRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventLoaderFragment_MembersInjector implements MembersInjector<EventLoaderFragment> {
  private final MembersInjector<BaseDialogFragment> supertypeInjector;
  private final Provider<EventRepository> eventRepositoryProvider;

  public EventLoaderFragment_MembersInjector(
      MembersInjector<BaseDialogFragment> supertypeInjector,
      Provider<EventRepository> eventRepositoryProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider gets through
    // and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventRepositoryProvider != null;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public void injectMembers(EventLoaderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection; whether it returns a shared instance depends on the
    // provider's scope.
    instance.eventRepository = eventRepositoryProvider.get();
  }

  public static MembersInjector<EventLoaderFragment> create(
      MembersInjector<BaseDialogFragment> supertypeInjector,
      Provider<EventRepository> eventRepositoryProvider) {
    return new EventLoaderFragment_MembersInjector(supertypeInjector, eventRepositoryProvider);
  }
}
