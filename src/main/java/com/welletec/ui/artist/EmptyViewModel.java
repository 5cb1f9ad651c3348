/*
 * Marks an empty row with type code 1, distinct from the event, header and similar-artist row
 * codes.
 */
package com.welletec.ui.artist;

import com.welletec.ui.shared.adapter.ViewModel;

class EmptyViewModel extends ViewModel {
  @Override
  public int getType() {
    return 1;
  }
}
