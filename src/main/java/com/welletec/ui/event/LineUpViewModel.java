/*
 * Splits performances into artists shown at once and a trailing more entry that holds the rest;
 * getType returns 4.
 */
package com.welletec.ui.event;

import com.welletec.model.Performance;
import com.welletec.ui.shared.adapter.ViewModel;

import java.util.ArrayList;
import java.util.List;

class LineUpViewModel extends ViewModel {

    public final List<ViewModel> lineUpItems;

    LineUpViewModel(List<ViewModel> lineUpItems) {
        this.lineUpItems = lineUpItems;
    }

    /**
     * For example, with 5 performances and minimumDisplayed 3, indices 0–2 become
     * LineUpArtistViewModel items and 3–4 go into one LineUpMoreViewModel appended last, giving 4
     * items. Three or fewer performances add no more entry, empty input gives an empty list, and a
     * minimumDisplayed of 0 or less puts every artist in the more entry.
     */
    public static LineUpViewModel toViewModel(List<Performance> performances, int minimumDisplayed) {
        List<ViewModel> lineUpItems = new ArrayList<>();
        if (!performances.isEmpty()) {
            List<ViewModel> lineUpMoreItems = new ArrayList<>();
            for (int i = 0; i < performances.size(); i++) {
                Performance performance = performances.get(i);
                LineUpArtistViewModel artistLineUpViewModel = new LineUpArtistViewModel(performance.artist());
                if (i < minimumDisplayed) {
                    lineUpItems.add(artistLineUpViewModel);
                } else {
                    lineUpMoreItems.add(artistLineUpViewModel);
                }
            }
            if (!lineUpMoreItems.isEmpty()) {
                lineUpItems.add(new LineUpMoreViewModel(lineUpMoreItems));
            }
        }
        return new LineUpViewModel(lineUpItems);
    }

    @Override public int getType() {
        return 4;
    }
}
