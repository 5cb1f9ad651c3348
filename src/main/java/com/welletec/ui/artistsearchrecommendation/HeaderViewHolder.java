/*
 * Row holder for the header, inflated from a fixed layout; bind does nothing because the header
 * shows no data.
 */
package com.welletec.ui.artistsearchrecommendation;

import android.view.ViewGroup;

import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

class HeaderViewHolder extends ViewHolder {

  HeaderViewHolder(ViewGroup parent) {
    super(parent, 2131492993);
  }

  @Override
  public void bind(ViewModel viewModel) {
    // Nothing to do
  }
}
