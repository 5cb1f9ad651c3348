/*
 * Row holder for the "more line-up" button. bind shows a text with the count of hidden artists,
 * and a click passes those artists to the listener stored by bindButtonListener. The listener is
 * read at click time, so it may be set before or after bind. If none is set, clicks do nothing.
 */
package com.welletec.adapter.event;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.utils.L;

public class LineUpMoreViewHolder extends ViewHolder {
    TextView title;

    private EventAdapter.LoadMoreLineUpButtonListener buttonListener;

    public LineUpMoreViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final ViewModel viewModel) {
        final LineUpMoreViewModel lineUpMoreViewModel = (LineUpMoreViewModel) viewModel;
        // An empty overflow list hides the row with GONE so it takes no space. For example, 0
        // hidden artists means no button.
        if(lineUpMoreViewModel.artists.size() > 0) {
            // The count fills the string resource's single format argument. For example, 4 hidden
            // artists puts 4 into that text.
            title.setText(itemView.getResources().getString(2131230848, lineUpMoreViewModel.artists.size()));
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListener != null) {
                        L.trace("load more artists button clicked");
                        buttonListener.onLoadMoreArtists(lineUpMoreViewModel.artists);
                    }
                }
            });
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
    }

    public void bindButtonListener(final EventAdapter.LoadMoreLineUpButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }
}
