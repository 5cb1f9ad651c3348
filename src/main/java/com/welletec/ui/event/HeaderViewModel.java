/*
 * Section header row of view type 0.
 */
package com.welletec.ui.event;

import com.welletec.ui.shared.adapter.ViewModel;

public class HeaderViewModel extends ViewModel {

  final int linkedType;
  /**
   * A string resource id, passed to setText by HeaderViewHolder; linkedType is only stored.
   */
  final int title;

  HeaderViewModel(int linkedType, int title) {
    this.linkedType = linkedType;
    this.title = title;
  }

  @Override
  public int getType() {
    return 0;
  }
}
