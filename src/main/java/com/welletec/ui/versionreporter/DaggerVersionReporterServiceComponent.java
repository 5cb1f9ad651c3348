/*
 * Fills a VersionReporterService's session and user repositories from a parent
 * ApplicationComponent. The Builder must receive the parent before build(). Each inject call reads
 * both repositories from the parent again, in a fixed order, and throws on a null from either.
 */
package com.welletec.ui.versionreporter;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerVersionReporterServiceComponent implements VersionReporterServiceComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerVersionReporterServiceComponent(ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(VersionReporterService service) {
    injectVersionReporterService(service);
  }

  private VersionReporterService injectVersionReporterService(VersionReporterService instance) {
    // The session repository is assigned before the user repository. A null user repository
    // therefore throws only after the session field is already set, and that service stays partly
    // injected.
    VersionReporterService_MembersInjector.injectSessionRepository(instance, Preconditions.checkNotNull(applicationComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method"));
    VersionReporterService_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public VersionReporterServiceComponent build() {
      // Throws IllegalStateException if no parent was supplied. A null parent passed to the setter
      // fails even earlier, with a NullPointerException.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerVersionReporterServiceComponent(applicationComponent);
    }
  }
}
