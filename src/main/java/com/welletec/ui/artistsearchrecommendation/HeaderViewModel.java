/*
 * Header row model whose type is the HEADER enum ordinal.
 */
package com.welletec.ui.artistsearchrecommendation;

import com.welletec.ui.shared.adapter.ViewModel;

class HeaderViewModel extends ViewModel {

  @Override
  public int getType() {
    return ArtistSearchRecommendationAdapter.ViewModelType.HEADER.ordinal();
  }
}
