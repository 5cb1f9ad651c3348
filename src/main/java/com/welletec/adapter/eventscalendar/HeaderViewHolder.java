/*
 * Holds one date-header row. The constructor fills headerTitle from the item view through
 * ButterKnife, and bind casts the model to HeaderViewModel and shows its title, so it must only
 * receive header models.
 */
package com.welletec.adapter.eventscalendar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;

public class HeaderViewHolder extends ViewHolder {

    TextView headerTitle;

    public HeaderViewHolder(final View view) {
        super(view);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final ViewModel viewModel) {
        HeaderViewModel headerViewModel = (HeaderViewModel) viewModel;
        headerTitle.setText(headerViewModel.title);
    }
}
