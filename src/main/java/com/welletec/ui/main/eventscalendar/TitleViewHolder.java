/*
 * List row for a section header: it inflates a header layout into the parent, binds headerTitle,
 * and shows the title of the given TitleViewModel on each bind.
 */
package com.welletec.ui.main.eventscalendar;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

class TitleViewHolder extends ViewHolder {

    @BindView(R.id.header_title)
    TextView headerTitle;

    TitleViewHolder(ViewGroup parent) {
        super(parent, 2131493000);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ViewModel viewModel) {
        // Only TitleViewModel instances may be bound; any other type throws ClassCastException
        // here.
        TitleViewModel titleViewModel = (TitleViewModel) viewModel;
        headerTitle.setText(titleViewModel.title);
    }
}
