/*
 * A view holder that only binds its item view with ButterKnife and ignores any view model passed
 * to bind.
 */
package com.welletec.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class LoaderViewHolder extends ViewHolder {

    public LoaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ViewModel viewModel) { }
}
