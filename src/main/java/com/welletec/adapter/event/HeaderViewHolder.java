/*
 * Row holder for section headers. The constructor has ButterKnife fill headerTitle from the item
 * view, and bind sets its text from a HeaderViewModel's string resource.
 */
package com.welletec.adapter.event;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;

public class HeaderViewHolder extends ViewHolder{
    TextView headerTitle;

    public HeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ViewModel viewModel) {
        // The cast throws if this holder is given a model of another type.
        HeaderViewModel headerViewModel = (HeaderViewModel) viewModel;
        headerTitle.setText(headerViewModel.title);
    }
}
