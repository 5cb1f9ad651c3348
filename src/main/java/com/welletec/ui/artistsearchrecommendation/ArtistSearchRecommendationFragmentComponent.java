/*
 * Dagger component that injects the fragment's repositories, drawing them from the activity's
 * component.
 */
package com.welletec.ui.artistsearchrecommendation;

import dagger.Component;

@Component(dependencies = {
    ArtistSearchRecommendationActivityComponent.class
})
interface ArtistSearchRecommendationFragmentComponent {

  void inject(ArtistSearchRecommendationFragment target);
}
