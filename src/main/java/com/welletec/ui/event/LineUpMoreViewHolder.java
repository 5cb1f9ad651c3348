/*
 * Shows one tappable title for the lineup artists held back from the first view, using their count
 * both in the title text and in the callback. The adapter supplies the listener through
 * bindButtonListener, and bind reads the artists from a LineUpMoreViewModel. The title is hidden
 * when that list is empty.
 */
package com.welletec.ui.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.L;

class LineUpMoreViewHolder extends ViewHolder {
    @BindView(R.id.line_up_more_title) TextView title;

    private LineUpAdapter.LoadMoreLineUpButtonListener buttonListener;

    LineUpMoreViewHolder(ViewGroup parent) {
        super(parent, 2131492983);
        ButterKnife.bind(this, itemView);
    }

    public void bind(ViewModel viewModel) {
        final LineUpMoreViewModel lineUpMoreViewModel = (LineUpMoreViewModel) viewModel;

        if (lineUpMoreViewModel.artists.size() > 0) {
            title.setText(itemView.getResources().getString(2131755201, lineUpMoreViewModel.artists.size()));
            title.setOnClickListener(v -> {
                if (null != buttonListener) {
                    L.trace("load more artists button clicked");
                    // Passes the count of hidden artists, not the list. The lambda reads
                    // buttonListener when the click happens, so a listener set after bind still
                    // receives it.
                    buttonListener.onLoadMoreArtists(lineUpMoreViewModel.artists.size());
                }
            });
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
    }

    public void bindButtonListener(LineUpAdapter.LoadMoreLineUpButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }
}
