/*
 * Builds a Dagger component that fills a ReferrerService's dependencies from the app-wide
 * ApplicationComponent. The Builder takes that parent and build() checks it is present. Each
 * inject call fetches the session repository, first-time flow repository and analytics repository
 * from the parent. It sets them on the service through ReferrerService_MembersInjector; the
 * component itself stores only the parent.
 */
package com.welletec.ui.referrer;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerReferrerServiceComponent implements ReferrerServiceComponent {
  /**
   * Never null after build(), since the Builder refuses both null and an unset value.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerReferrerServiceComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ReferrerService referrerService) {
    injectReferrerService(referrerService);
  }

  /**
   * Objects are fetched from the parent on every call; the return value is the same service
   * instance.
   */
  private ReferrerService injectReferrerService(ReferrerService instance) {
    // A null return from the parent throws NullPointerException here and leaves the two later
    // fields unset.
    ReferrerService_MembersInjector.injectSessionRepository(instance, Preconditions.checkNotNull(applicationComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method"));
    ReferrerService_MembersInjector.injectFirstTimeFlowRepository(instance, Preconditions.checkNotNull(applicationComponent.firstTimeFlowRepository(), "Cannot return null from a non-@Nullable component method"));
    ReferrerService_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null fails at once with NullPointerException.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ReferrerServiceComponent build() {
      // Throws IllegalStateException naming ApplicationComponent if the setter was skipped.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerReferrerServiceComponent(applicationComponent);
    }
  }
}
