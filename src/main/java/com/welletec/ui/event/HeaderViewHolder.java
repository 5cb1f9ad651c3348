/*
 * Inflates item_header and shows a HeaderViewModel's title in its single text view.
 */
package com.welletec.ui.event;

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
    super(parent, R.layout.item_header);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bind(final ViewModel viewModel) {
    final HeaderViewModel model = (HeaderViewModel) viewModel;

    // title is an int, so setText(int) treats it as a string resource id.
    headerTitle.setText(model.title);
  }

}
