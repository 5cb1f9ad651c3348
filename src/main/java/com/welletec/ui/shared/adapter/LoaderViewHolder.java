/*
 * Row holder that shows a loading layout; its bind does nothing, because the loader row has no
 * data to show.
 */
package com.welletec.ui.shared.adapter;

import android.view.ViewGroup;

import butterknife.ButterKnife;

public class LoaderViewHolder extends ViewHolder {
    public LoaderViewHolder(ViewGroup parent) {
        super(parent, 2131492986);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ViewModel viewModel) {

    }
}
