/*
 * Builds a Dagger component that fills a ScanLibraryDialogFragment's dependencies from the
 * app-wide ApplicationComponent. Callers give the Builder the parent and build; inject then asks
 * the parent for the user repository and analytics repository. It sets both on the fragment
 * through ScanLibraryDialogFragment_MembersInjector. The component keeps only the parent
 * reference.
 */
package com.welletec.ui.scandialog;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerScanLibraryDialogFragmentComponent implements ScanLibraryDialogFragmentComponent {
  /**
   * Sole state; non-null once build() has passed its checks.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerScanLibraryDialogFragmentComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ScanLibraryDialogFragment scanLibraryDialogFragment) {
    injectScanLibraryDialogFragment(scanLibraryDialogFragment);
  }

  /**
   * Returns its argument; each call queries the parent again instead of reusing earlier objects.
   */
  private ScanLibraryDialogFragment injectScanLibraryDialogFragment(
      ScanLibraryDialogFragment instance) {
    // If the parent returns null, NullPointerException stops injection before the analytics
    // repository is set.
    ScanLibraryDialogFragment_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    ScanLibraryDialogFragment_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected here with NullPointerException.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ScanLibraryDialogFragmentComponent build() {
      // Throws IllegalStateException when applicationComponent(...) was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerScanLibraryDialogFragmentComponent(applicationComponent);
    }
  }
}
