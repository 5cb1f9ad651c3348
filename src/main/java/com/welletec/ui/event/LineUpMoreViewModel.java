/*
 * Holds the artists past the initially shown ones; getType returns the fixed tag 6.
 */
package com.welletec.ui.event;

import com.welletec.ui.shared.adapter.ViewModel;

import java.util.List;

class LineUpMoreViewModel extends ViewModel {
    final List<ViewModel> artists;

    LineUpMoreViewModel(List<ViewModel> artists) {
        this.artists = artists;
    }

    @Override
    public int getType() {
        return 6;
    }
}
