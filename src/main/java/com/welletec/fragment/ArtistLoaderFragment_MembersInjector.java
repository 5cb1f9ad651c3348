/*
 * Injects an ArtistLoaderFragment: the BaseDialogFragment injector runs on it first, then its
 * artistRepository field is set from a Provider.
 */
package com.welletec.fragment;

import com.welletec.repository.ArtistRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistLoaderFragment_MembersInjector implements MembersInjector<ArtistLoaderFragment> {
  private final MembersInjector<BaseDialogFragment> supertypeInjector;
  private final Provider<ArtistRepository> artistRepositoryProvider;

  public ArtistLoaderFragment_MembersInjector(
      MembersInjector<BaseDialogFragment> supertypeInjector,
      Provider<ArtistRepository> artistRepositoryProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert artistRepositoryProvider != null;
    this.artistRepositoryProvider = artistRepositoryProvider;
  }

  @Override
  public void injectMembers(ArtistLoaderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this subclass's own field.
    supertypeInjector.injectMembers(instance);
    instance.artistRepository = artistRepositoryProvider.get();
  }

  public static MembersInjector<ArtistLoaderFragment> create(
      MembersInjector<BaseDialogFragment> supertypeInjector,
      Provider<ArtistRepository> artistRepositoryProvider) {
    return new ArtistLoaderFragment_MembersInjector(supertypeInjector, artistRepositoryProvider);
  }
}
