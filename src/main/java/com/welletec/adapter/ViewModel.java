package com.welletec.adapter;

/**
 * A base class to be extended by view models bound by a {@link com.welletec.adapter.ViewHolder}
 */
public class ViewModel {
  /**
   * Type 0 by default; the adapters use this as the view type.
   */
  public int getType() {
    return 0;
  }
}
