/*
 * Header row model with type code 3, whose title is a string resource id.
 */
package com.welletec.ui.artist;

import com.welletec.ui.shared.adapter.ViewModel;

class HeaderViewModel extends ViewModel {
  final int title;

  HeaderViewModel(int title) {
    this.title = title;
  }

  @Override
  public int getType() {
    return 3;
  }
}
