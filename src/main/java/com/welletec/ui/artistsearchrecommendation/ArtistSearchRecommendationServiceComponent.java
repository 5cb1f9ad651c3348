/*
 * Dagger component that injects the service's user repository from the application component.
 */
package com.welletec.ui.artistsearchrecommendation;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class)
interface ArtistSearchRecommendationServiceComponent {

  void inject(ArtistSearchRecommendationService service);
}
