/*
 * Holder for the placeholder row shown when an artist has no events; binding does nothing, since
 * the row has no model data.
 */
package com.welletec.adapter.artist;

import android.view.View;

import butterknife.ButterKnife;

import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;

public class EmptyViewHolder extends ViewHolder {

    public EmptyViewHolder(View root) {
        super(root);
        ButterKnife.bind(this, root);
    }

    @Override
    public void bind(ViewModel viewModel) {
    }
}
