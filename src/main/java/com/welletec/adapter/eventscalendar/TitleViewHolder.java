/*
 * Holds one title row. The constructor fills headerTitle from the item view through ButterKnife,
 * and bind casts the model to TitleViewModel and shows its title, so it must only receive title
 * models.
 */
package com.welletec.adapter.eventscalendar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;

public class TitleViewHolder extends ViewHolder {

    TextView headerTitle;

    public TitleViewHolder(final View view) {
        super(view);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final ViewModel viewModel) {
        TitleViewModel titleViewModel = (TitleViewModel) viewModel;
        headerTitle.setText(titleViewModel.title);
    }
}
