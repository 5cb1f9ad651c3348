/*
 * Keeps the parent's Context and binds a nested RecyclerView from the item view. bind has an empty
 * body, so calling it leaves that list and every other view unchanged.
 */
package com.welletec.ui.event;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

class LineUpViewHolder extends ViewHolder {

    @BindView(R.id.rv_item_line_up) RecyclerView rvLineUp;

    final Context context;

    LineUpViewHolder(ViewGroup parent) {
        super(parent, 2131492981);
        context = parent.getContext();
        ButterKnife.bind(this, itemView);
    }

    @Override public void bind(ViewModel viewModel) {

    }
}
