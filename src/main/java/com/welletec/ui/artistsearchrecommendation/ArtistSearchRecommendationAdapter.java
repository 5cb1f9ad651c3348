/*
 * RecyclerView adapter for the recommendation list. It keeps a flat list of view models, and each
 * item's getType ordinal selects both its view type and the holder built in onCreateViewHolder.
 * toViewModels turns a page of recommended artists into this order: scan buttons, an optional
 * header, then the artists. setItems replaces the contents, while showProgress and hideProgress
 * append or remove a single loader at the end. Scan-button and artist holders get the click
 * listener passed to the constructor on every bind.
 */
package com.welletec.ui.artistsearchrecommendation;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welletec.model.Artist;
import com.welletec.model.PagedResults;
import com.welletec.model.RecommendedArtistsResults;
import com.welletec.ui.shared.adapter.LoaderViewHolder;
import com.welletec.ui.shared.adapter.LoaderViewModel;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.ListUtils;
import com.welletec.utils.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class ArtistSearchRecommendationAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Each constant's ordinal is the view type number, so reordering the constants changes which
     * holder onCreateViewHolder builds for a given type.
     */
    public static enum ViewModelType {
        SCAN_BUTTONS(ScanButtonsViewModel.class),
        HEADER(HeaderViewModel.class),
        ARTIST(RecommendedArtistViewModel.class),
        LOADER(LoaderViewModel.class);

        final Class<? extends ViewModel> clazz;

        ViewModelType(Class<? extends ViewModel> clazz) {
            this.clazz = clazz;
        }
    }

    interface ArtistSearchRecommendationClickListener {
        void scanSpotifyClicked();
        void scanLibraryClicked();
        boolean trackArtistButtonClicked(RecommendedArtistViewModel viewModel);
        void artistClicked(Artist artist);
    }
    private final ArtistSearchRecommendationClickListener artistSearchRecommendationClickListener;
    private final List<ViewModel> items;
    /**
     * A single shared loader instance; showProgress and hideProgress recognise it by comparing it
     * with the last item.
     */
    private final ViewModel loader = new LoaderViewModel(ViewModelType.LOADER.ordinal());

    ArtistSearchRecommendationAdapter(ArtistSearchRecommendationClickListener artistSearchRecommendationClickListener) {
        this.artistSearchRecommendationClickListener = artistSearchRecommendationClickListener;
        items = new ArrayList<>();
    }

    void setDefaultItems() {
        List<ViewModel> defaultViewModels = Collections.singletonList(new ScanButtonsViewModel());
        setItems(defaultViewModels);
    }

    /**
     * Copies the given list into the adapter's own list without notifying the RecyclerView, so the
     * change shows only after a later notify. Any trailing loader is dropped as well.
     */
    public void setItems(List<ViewModel> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public static Func1<PagedResults<RecommendedArtistsResults>, Observable<List<ViewModel>>> toViewModels() {
        return (result) -> {
            RecommendedArtistsResults recommendedArtistsResults = result.resultsPage().results();
            // When there are no recommendations, the Observable is empty and no list is emitted at
            // all.
            if (recommendedArtistsResults.recommendations() != null) {
                return Observable.from(recommendedArtistsResults.recommendations())
                        .map(RecommendedArtistViewModel::toViewModel)
                        .toList()
                        .map(viewModels -> {
                            // The header is added only when at least one artist exists. Scan
                            // buttons are inserted at index 0 afterwards, so they end up above the
                            // header. For example, 3 artists give [scan, header, a1, a2, a3], and
                            // 0 artists give just [scan].
                            if (!viewModels.isEmpty()) {
                                viewModels.add(0, new HeaderViewModel());
                            }
                            viewModels.add(0, new ScanButtonsViewModel());
                            return viewModels;
                        });
            } else {
                return Observable.empty();
            }
        };
    }

    public void showProgress() {
        // This guard keeps a second call from appending a second loader.
        if (!Objects.equal(ListUtils.lastOrNull(items), loader)) {
            items.add(loader);
            notifyDataSetChanged();
        }
    }

    public void hideProgress() {
        if (Objects.equal(ListUtils.lastOrNull(items), loader)) {
            // Removes only a loader in the last position; if setItems replaced the list in the
            // meantime, nothing is removed.
            items.remove(items.size() - 1);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is used directly as an index into values(), so a type outside 0 to 3
        // throws instead of reaching the default branch.
        ViewModelType type = ViewModelType.values()[viewType];
        switch (type) {
            case SCAN_BUTTONS:
                return new ScanButtonsViewHolder(parent);
            case HEADER:
                return new HeaderViewHolder(parent);
            case ARTIST:
                return new RecommendedArtistViewHolder(parent);
            case LOADER:
                return new LoaderViewHolder(parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
        // Only scan-button and artist rows receive the listener; header and loader rows get none.
        if (holder.getItemViewType()== ViewModelType.SCAN_BUTTONS.ordinal()) {
            ((ScanButtonsViewHolder)holder).bindButtonListener(artistSearchRecommendationClickListener);
        } else if (holder.getItemViewType()== ViewModelType.ARTIST.ordinal()) {
            ((RecommendedArtistViewHolder)holder).bindButtonListener(artistSearchRecommendationClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * Scans all items and counts those whose getType equals the type's ordinal; an empty list
     * gives 0.
     */
    public int getItemCount(ViewModelType type) {
        int count = 0;
        for (ViewModel item : items) {
            if (item.getType() == type.ordinal()) {
                count++;
            }
        }
        return count;
    }


}
