/*
 * Hands an UntrackArtistsDialogFragment a user repository taken from a parent
 * ApplicationComponent. The Builder has to receive a non-null parent before build() creates this
 * component. Each later inject call reads the repository from the parent again and sets it on the
 * fragment.
 */
package com.welletec.ui.track;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerTrackServiceComponent implements TrackServiceComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerTrackServiceComponent(ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TrackService service) {
    injectTrackService(service);
  }

  private TrackService injectTrackService(TrackService instance) {
    TrackService_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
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

    public TrackServiceComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTrackServiceComponent(applicationComponent);
    }
  }
}
