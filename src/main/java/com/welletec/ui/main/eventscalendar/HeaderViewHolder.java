/*
 * Row holder for calendar section headers: it inflates adapter_calendar_header, binds its title
 * view and shows a HeaderViewModel's title.
 */
package com.welletec.ui.main.eventscalendar;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

class HeaderViewHolder extends ViewHolder {

    @BindView(R.id.header_title)
    TextView headerTitle;

    HeaderViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_calendar_header);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ViewModel viewModel) {
        // The adapter must route only HeaderViewModel items here; any other model type throws
        // ClassCastException.
        HeaderViewModel headerViewModel = ((HeaderViewModel) viewModel);
        headerTitle.setText(headerViewModel.title);
    }
}
