/*
 * Model for one line-up artist. It keeps the artist's id and display name next to the Artist
 * itself. A factory splits a performance list into visible rows plus one overflow row.
 */
package com.welletec.adapter.event;

import android.support.annotation.NonNull;

import com.welletec.adapter.ViewModel;
import com.welletec.model.Artist;
import com.welletec.model.Performance;

import java.util.ArrayList;
import java.util.List;

public class LineUpViewModel extends ViewModel {
    String artistId;
    String artistName;
    Artist artist;

    public LineUpViewModel(Artist artist) {
        artistId = artist.getId();
        artistName = artist.getDisplayName();
        this.artist = artist;
    }

    @Override
    public int getType() {
        return EventAdapter.LINE_UP;
    }

    /**
     * Returns the first maxForInitialDisplay artists as rows, then one LineUpMoreViewModel holding
     * the rest. For example, 5 performances with max 3 give 3 rows plus a more-row holding 2. If
     * all fit, the more-row is still added with an empty list, which its holder hides. An empty
     * line-up returns an empty list with no more-row.
     */
    public static List<ViewModel> toViewModels(@NonNull List<Performance> lineUp, int maxForInitialDisplay) {
        List<ViewModel> viewModels = new ArrayList<>();

        if (!lineUp.isEmpty()) {
            List<ViewModel> artists = new ArrayList<>();

            for (int i = 0; i < lineUp.size(); i++) {
                Performance p = lineUp.get(i);
                LineUpViewModel viewModel = new LineUpViewModel(p.getArtist());
                if (i < maxForInitialDisplay) {
                    viewModels.add(viewModel);
                } else {
                    artists.add(viewModel);
                }
            }

            viewModels.add(new LineUpMoreViewModel(artists));
        }
        return viewModels;
    }
}
