/*
 * Holds a row built from the empty-item layout through the shared ViewHolder constructor. Binding
 * leaves the row untouched whatever view model it receives.
 */
package com.welletec.ui.artist;

import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

class EmptyViewHolder extends ViewHolder {


  EmptyViewHolder(ViewGroup parent) {
    super(parent, R.layout.artist_fragment_view_item_empty);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bind(ViewModel viewModel) {
    // Empty!
  }

}
