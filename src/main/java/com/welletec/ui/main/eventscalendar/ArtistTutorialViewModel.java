/*
 * Builds the artist tutorial card model with a hero image URL chosen at random from seven numbered
 * images. create draws an index from 1 to 7, using ThreadLocalRandom on Lollipop and above and a
 * new Random instance on older versions, and puts the index into the URL pattern. getType tells
 * the adapter which view holder to use.
 */
package com.welletec.ui.main.eventscalendar;

import android.annotation.TargetApi;

import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.AndroidVersion;

import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

@org.parceler.Parcel
public class ArtistTutorialViewModel extends ViewModel {

    String imageUrl;

    static ArtistTutorialViewModel create() {
        int imageIndex;
        // Both branches give the same inclusive range; only the random source differs by Android
        // version.
        if (AndroidVersion.isLollipopOrAbove()) {
            imageIndex = randomIntLollipop(1, 7);
        } else {
            imageIndex = randomIntPreLollipop(1, 7);
        }

        ArtistTutorialViewModel viewModel = new ArtistTutorialViewModel();
        viewModel.imageUrl = String.format(
                Locale.ROOT,
                "https://static-assets.example/assets/nw/components/homepage/hero-%d.jpg",
                imageIndex
        );
        return viewModel;
    }

    @TargetApi(21)
    private static int randomIntLollipop(int min, int max) {
        // nextInt's upper bound is exclusive, so max + 1 makes 7 reachable: (1, 7) draws from 1 to
        // 7.
        return ThreadLocalRandom.current().nextInt(min, max + 1);
    }

    private static int randomIntPreLollipop(int min, int max) {
        Random random = new Random();
        // nextInt(7 - 1 + 1) gives 0 to 6, and adding min shifts that to 1 to 7, which matches the
        // Lollipop branch.
        return random.nextInt((max - min) + 1) + min;
    }

    String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int getType() {
        // The ordinal of ARTIST_TUTORIAL is the view type, so reordering that enum changes the
        // value returned here.
        return EventsCalendarAdapter.ViewModelType.ARTIST_TUTORIAL.ordinal();
    }
}
