/*
 * Dagger members injector for MainActivity. It runs the BaseActivity injector first and then sets
 * the two @Inject fields from their providers. It is built through create with the three
 * dependencies, and each one is asserted non-null, which is checked only when assertions are
 * enabled.
 */
package com.welletec.activity;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.utils.RefreshViewFlagHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider;
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public MainActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {  assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  assert refreshViewFlagHolderProvider != null;
    this.refreshViewFlagHolderProvider = refreshViewFlagHolderProvider;  assert analyticsRepositoryProvider != null;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Throws a null pointer exception with its own message instead of failing partway through the
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected first, so its fields are set before those of the subclass.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection. Whether the instance is shared depends on how the
    // provider is bound.
    instance.refreshViewFlagHolder = refreshViewFlagHolderProvider.get();
    instance.analyticsRepository = analyticsRepositoryProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RefreshViewFlagHolder> refreshViewFlagHolderProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {  return new MainActivity_MembersInjector(supertypeInjector, refreshViewFlagHolderProvider, analyticsRepositoryProvider);
  }
}
