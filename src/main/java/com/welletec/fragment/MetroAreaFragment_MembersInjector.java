/*
 * Fills MetroAreaFragment's injectable fields from providers. The base fragment's injector runs
 * first, then a value is taken from each of the three providers, for the user repository, the
 * metro area repository and the refresh flag holder. The constructor checks providers for null
 * only through assert statements, which take effect only when assertions are enabled.
 */
package com.welletec.fragment;

import com.welletec.repository.MetroAreasRepository;
import com.welletec.repository.UserRepository;
import com.welletec.utils.RefreshViewFlagHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MetroAreaFragment_MembersInjector
    implements MembersInjector<MetroAreaFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<MetroAreasRepository> metroAreasRepositoryProvider;
  private final Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider;

  public MetroAreaFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MetroAreasRepository> metroAreasRepositoryProvider,
      Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert metroAreasRepositoryProvider != null;
    this.metroAreasRepositoryProvider = metroAreasRepositoryProvider;
    assert refreshViewFlagHolderProvider != null;
    this.refreshViewFlagHolderProvider = refreshViewFlagHolderProvider;
  }

  @Override
  public void injectMembers(MetroAreaFragment instance) {
    // A null fragment is rejected before any injector or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseFragment members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.userRepository = userRepositoryProvider.get();
    instance.metroAreasRepository = metroAreasRepositoryProvider.get();
    instance.refreshViewFlagHolder = refreshViewFlagHolderProvider.get();
  }

  /**
   * Static factory, equivalent to calling the constructor with the same arguments.
   */
  public static MembersInjector<MetroAreaFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MetroAreasRepository> metroAreasRepositoryProvider,
      Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider) {
    return new MetroAreaFragment_MembersInjector(supertypeInjector, userRepositoryProvider, metroAreasRepositoryProvider, refreshViewFlagHolderProvider);
  }
}
