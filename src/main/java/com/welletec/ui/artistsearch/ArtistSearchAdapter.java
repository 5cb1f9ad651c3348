/*
 * Turns paged artist search results into view models and shows them in a RecyclerView.
 * toViewModels is an RxJava function the fragment's request chain applies to each page; the
 * fragment then passes the resulting list to setItems and calls notifyDataSetChanged itself. View
 * types are ordinals of ViewModelType, so getItemViewType and onCreateViewHolder agree only while
 * each view model reports such an ordinal as its type.
 */
package com.welletec.ui.artistsearch;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welletec.model.Artist;
import com.welletec.model.ArtistsResults;
import com.welletec.model.PagedResults;
import com.welletec.ui.shared.adapter.StringEmptyViewHolder;
import com.welletec.ui.shared.adapter.StringEmptyViewModel;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class ArtistSearchAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Each constant's ordinal is the RecyclerView view type; reordering the constants changes the
     * numbers the view models must carry.
     */
    public static enum ViewModelType {
        ARTIST(ArtistSearchViewModel.class),
        STRING_EMPTY(StringEmptyViewModel.class);

        final Class<? extends ViewModel> clazz;

        ViewModelType(final Class<? extends ViewModel> clazz) {
            this.clazz = clazz;
        }
    }

    private final List<ViewModel> items;
    private final OnArtistClickListener onArtistClickListener;

    ArtistSearchAdapter(final OnArtistClickListener onArtistClickListener) {
        this.onArtistClickListener = onArtistClickListener;
        this.items = new ArrayList<ViewModel>();
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list have no effect; it
     * does not notify the RecyclerView.
     */
    public void setItems(List<ViewModel> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void clearItems() {
        this.items.clear();
    }

    public static Func1<PagedResults<ArtistsResults>, Observable<List<ViewModel>>> toViewModels() {
        return new Func1<PagedResults<ArtistsResults>, Observable<List<ViewModel>>>() {
            @Override
            public Observable<List<ViewModel>> call(PagedResults<ArtistsResults> artistSearchPagedResults) {
                final ArtistsResults artistSearchResults = artistSearchPagedResults.resultsPage().results();
                final int totalResultsCount = artistSearchPagedResults.resultsPage().totalEntries();
                final int pageNumber = artistSearchPagedResults.resultsPage().page();

                // Empty state only when the first page has no entries: total 0 on page 1 yields a
                // one-item list holding the empty-text model, while total 0 on page 2 falls
                // through to the artist branch.
                if (totalResultsCount == 0 && pageNumber == 1) {
                    final ViewModel viewModel = new StringEmptyViewModel.Builder()
                            .withViewModelType(ViewModelType.STRING_EMPTY.ordinal())
                            .withText(2131755319)
                            .build();

                    return Observable.just(viewModel).toList();
                } else {
                    if (artistSearchResults.artists() != null) {
                        // concatMap keeps the artists in their result order, and toList gathers
                        // them into a single list emission per page.
                        return Observable.from(artistSearchResults.artists())
                                .concatMap(new Func1<Artist, Observable<ViewModel>>() {
                                    @Override
                                    public Observable<ViewModel> call(Artist artist) {
                                        return ArtistSearchViewModel.toViewModel(artist);
                                    }
                                })
                                .toList();
                    }
                    // A null artist array produces no list at all, so nothing is emitted for that
                    // page.
                    return Observable.empty();
                }
            }
        };
    }

    @Override
    public int getItemViewType(final int position) {
        return items.get(position).getType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Indexes the enum by viewType, so a type outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException.
        final ViewModelType type = ViewModelType.values()[viewType];

        switch (type) {
            case STRING_EMPTY:
                return new StringEmptyViewHolder(parent);
            case ARTIST:
                final ArtistSearchViewHolder holder = new ArtistSearchViewHolder(parent);
                // The listener is set once per holder; bind reuses it for every row the holder
                // later shows.
                holder.setOnArtistClickListener(onArtistClickListener);
                return holder;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    interface OnArtistClickListener {
        void onArtistClicked(ArtistSearchViewModel artistSearchViewModel, int position);
    }}
