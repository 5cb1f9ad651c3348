/*
 * Holder for the placeholder row shown when there are no primary tickets. bind does nothing
 * because the row has no data-dependent views.
 */
package com.welletec.adapter.event;

import android.view.View;

import butterknife.ButterKnife;

import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;

public class EmptyViewHolder extends ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ViewModel viewModel) {
        // nothing to bind here
    }
}
