/*
 * Backs the artists RecyclerView with a mixed list of view models whose getType returns a
 * ViewModelType ordinal. getItemViewType passes that number through, and onCreateViewHolder turns
 * it back into a constant with values() to pick the matching holder. toViewModels turns a curated
 * artist list into rows that start with title, greeting and, when artists exist, a header.
 * onBindViewHolder binds each row and gives artist holders the shared track listener.
 */
package com.welletec.ui.firsttimeflow.track20artists;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welletec.model.CuratedArtist;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class Track20ArtistsAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * View type numbers are the ordinals of these constants. Both the models and
     * onCreateViewHolder use ordinal(), so the two sides stay in step if the order changes.
     */
    public enum ViewModelType {

        TITLE(TitleViewModel.class),
        GREETING(GreetingViewModel.class),
        HEADER(HeaderViewModel.class),
        ARTIST(CuratedArtistViewModel.class);

        final Class<? extends ViewModel> clazz;

        ViewModelType(Class<? extends ViewModel> clazz) {
            this.clazz = clazz;
        }
    }

    interface TrackArtistButtonListener {
        boolean trackArtistButtonClicked(CuratedArtistViewModel vm);
    }

    private final List<ViewModel> items;
    private final TrackArtistButtonListener trackListener;

    /**
     * Artists are mapped to rows first, then rows are inserted at index 0 in reverse order. For
     * two artists the result is Title, Greeting, Header, Artist, Artist. With no artists it is
     * just Title, Greeting, because the header is skipped.
     */
    static Func1<List<CuratedArtist>, Observable<List<ViewModel>>> toViewModels() {
        return (artists) -> Observable.from(artists)
                .map(CuratedArtistViewModel::toViewModel)
                .toList()
                .map(new Func1<List<ViewModel>, List<ViewModel>>() {
                    @Override public List<ViewModel> call(List<ViewModel> viewModels) {
                        if (!viewModels.isEmpty()) {
                            viewModels.add(0, new HeaderViewModel());
                        }
                        viewModels.add(0, new GreetingViewModel());
                        viewModels.add(0, new TitleViewModel());
                        return viewModels;
                    }
                });
    }

    Track20ArtistsAdapter(TrackArtistButtonListener listener) {
        trackListener = listener;
        items = new ArrayList<>();
    }

    void setDefaultItems() {
        setItems(Collections.singletonList(new GreetingViewModel()));
        setItems(Collections.singletonList(new TitleViewModel()));
    }

    /**
     * The list is replaced in place without notifying the RecyclerView; callers must call
     * notifyDataSetChanged themselves, as the fragment does.
     */
    void setItems(List<ViewModel> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
    }

    @Override public int getItemViewType(int position) {
        ViewModel vm = items.get(position);
        return vm.getType();
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewModelType vmType = ViewModelType.values()[viewType];
        switch (vmType) {
            case TITLE:
                return new TitleViewHolder(parent);
            case GREETING:
                return new GreetingViewHolder(parent);
            case HEADER:
                return new HeaderViewHolder(parent);
            case ARTIST:
                return new CuratedArtistViewHolder(parent);
        }
        return null;
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));

        // Checked after bind, which works because the holder's click handler reads the listener
        // only when tapped.
        if (holder.getItemViewType() == ViewModelType.ARTIST.ordinal()) {
            ((CuratedArtistViewHolder) holder).bindButtonListener(trackListener);
        }
    }

    @Override public int getItemCount() {
        return items.size();
    }

}
