/*
 * Shows a section header row. bind casts the view model to HeaderViewModel and puts that model's
 * int title into the single title view.
 */
package com.welletec.ui.artist;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

class HeaderViewHolder extends ViewHolder {

  @BindView(R.id.header_title) TextView headerTitle;


  HeaderViewHolder(ViewGroup parent) {
    super(parent, R.layout.artist_fragment_view_item_header);

    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bind(ViewModel viewModel) {
    final HeaderViewModel headerViewModel = (HeaderViewModel) viewModel;

    // setText with an int treats the value as a string resource id, not as a number to print.
    headerTitle.setText(headerViewModel.title);
  }
}
