/*
 * Fills a SearchFragment's injected field. injectMembers first runs the BaseFragment injector for
 * inherited fields, then takes a SearchRepository from the provider and stores it on the fragment.
 */
package com.welletec.fragment;

import com.welletec.repository.SearchRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SearchRepository> searchRepositoryProvider;

  public SearchFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SearchRepository> searchRepositoryProvider) {
    // Both dependencies must be non-null; the asserts check this only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called on each injection, so the provider's scope decides whether fragments share one
    // repository.
    instance.searchRepository = searchRepositoryProvider.get();
  }

  public static MembersInjector<SearchFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchFragment_MembersInjector(supertypeInjector, searchRepositoryProvider);
  }
}
