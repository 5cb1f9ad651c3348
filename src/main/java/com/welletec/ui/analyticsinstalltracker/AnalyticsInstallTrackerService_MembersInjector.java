/*
 * Dagger members injector for AnalyticsInstallTrackerService. It first runs the injector for the
 * Service supertype and then assigns analyticsRepository from a Provider. The static create method
 * only wraps the constructor.
 */
package com.welletec.ui.analyticsinstalltracker;

import android.app.Service;

import com.welletec.repository.AnalyticsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsInstallTrackerService_MembersInjector implements MembersInjector<AnalyticsInstallTrackerService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public AnalyticsInstallTrackerService_MembersInjector(MembersInjector<Service> supertypeInjector, Provider<AnalyticsRepository> analyticsRepositoryProvider) {  
    // These asserts run only when Java assertions are enabled. Otherwise a null argument is stored
    // here and surfaces later, when injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsRepositoryProvider != null;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public void injectMembers(AnalyticsInstallTrackerService instance) {  
    // A null instance is rejected here, before the supertype injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before this class's own field, from base class to subclass.
    supertypeInjector.injectMembers(instance);
    // The provider is queried on every call, so whether services share one repository depends on
    // how that provider is scoped.
    instance.analyticsRepository = analyticsRepositoryProvider.get();
  }

  public static MembersInjector<AnalyticsInstallTrackerService> create(MembersInjector<Service> supertypeInjector, Provider<AnalyticsRepository> analyticsRepositoryProvider) {  
      return new AnalyticsInstallTrackerService_MembersInjector(supertypeInjector, analyticsRepositoryProvider);
  }
}
