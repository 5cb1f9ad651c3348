/*
 * Inflates a fixed layout for the TITLE view type; bind does nothing because the row shows no data
 * from its model.
 */
package com.welletec.ui.firsttimeflow.track20artists;

import android.view.ViewGroup;

import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

class TitleViewHolder extends ViewHolder {

    TitleViewHolder(ViewGroup parent) {
        super(parent, 2131492972);
    }

    @Override public void bind(ViewModel viewModel) {}
}
