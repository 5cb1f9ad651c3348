package com.welletec.adapter.event;

import com.welletec.adapter.ViewModel;

import java.util.List;

class LineUpMoreViewModel extends ViewModel{
    /**
     * Line-up rows beyond the initial display limit. The list may be empty.
     */
    final List<ViewModel> artists;

    public LineUpMoreViewModel(List<ViewModel> artists) {
        this.artists = artists;
    }

    @Override
    public int getType() {
        return EventAdapter.ARTISTS_LEFT;
    }
}
