package com.welletec.ui.untrackartistsdialog;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerUntrackArtistsDialogFragmentComponent implements UntrackArtistsDialogFragmentComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerUntrackArtistsDialogFragmentComponent(ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns nothing: the helper hands back the same fragment it was given, and this method drops
   * that value, so the caller keeps using its own reference.
   */
  @Override
  public void inject(UntrackArtistsDialogFragment fragment) {
    injectUntrackArtistsDialogFragment(fragment);
  }

  private UntrackArtistsDialogFragment injectUntrackArtistsDialogFragment(UntrackArtistsDialogFragment instance) {
    // If the parent returns null, the library check throws a NullPointerException with this
    // message, so the fragment is never given null.
    UntrackArtistsDialogFragment_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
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

    public UntrackArtistsDialogFragmentComponent build() {
      // Throws IllegalStateException naming ApplicationComponent when the builder's setter was
      // never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerUntrackArtistsDialogFragmentComponent(applicationComponent);
    }
  }
}
