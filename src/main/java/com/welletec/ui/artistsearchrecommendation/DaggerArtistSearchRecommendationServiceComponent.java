/*
 * Injects the artist search recommendation service straight from the application component, with
 * no activity module or activity scope involved. The builder requires the ApplicationComponent,
 * and inject() writes the user repository into the service after a null check.
 */
package com.welletec.ui.artistsearchrecommendation;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerArtistSearchRecommendationServiceComponent implements ArtistSearchRecommendationServiceComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerArtistSearchRecommendationServiceComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ArtistSearchRecommendationService service) {
    injectArtistSearchRecommendationService(service);
  }

  private ArtistSearchRecommendationService injectArtistSearchRecommendationService(ArtistSearchRecommendationService instance) {
    // The user repository is the only field set on the service. It is read fresh from the
    // application component on each inject call.
    ArtistSearchRecommendationService_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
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

    /**
     * Throws IllegalStateException naming ApplicationComponent if applicationComponent(...) was
     * not called first.
     */
    public ArtistSearchRecommendationServiceComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerArtistSearchRecommendationServiceComponent(applicationComponent);
    }
  }
}
