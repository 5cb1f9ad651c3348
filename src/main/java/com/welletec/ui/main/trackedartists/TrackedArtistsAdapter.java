/*
 * Backs the tracked-artists RecyclerView with one list of ViewModels that can mix artist rows, an
 * empty-state row and a trailing loader. Each getType value is a ViewModelType ordinal that
 * selects the holder. toViewModels turns a page of results into that list, showProgress and
 * hideProgress append and remove the loader at the end, and the multi-select helpers read and
 * clear isChecked on artist rows. The listener and the multi-select flag reach each artist holder
 * in onBindViewHolder, so a change to multiSelectEnabled shows only after rows are rebound.
 */
package com.welletec.ui.main.trackedartists;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welletec.model.Artist;
import com.welletec.model.ArtistsResults;
import com.welletec.model.PagedResults;
import com.welletec.ui.main.ActionsEmptyViewHolder;
import com.welletec.ui.main.ActionsEmptyViewModel;
import com.welletec.ui.shared.adapter.LoaderViewHolder;
import com.welletec.ui.shared.adapter.LoaderViewModel;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.ListUtils;
import com.welletec.utils.Objects;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class TrackedArtistsAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final List<ViewModel> items;
    /**
     * A single shared loader instance; the progress methods recognise it by comparing it with the
     * last item.
     */
    private final ViewModel loader;

    private ArtistClickListener artistClickListener;
    private ActionsEmptyViewHolder.ButtonClickListener emptyButtonClickListener;
    private boolean multiSelectEnabled;

    TrackedArtistsAdapter(ArtistClickListener artistClickListener) {
        this.artistClickListener = artistClickListener;
        this.items = new ArrayList<>();
        this.loader = new LoaderViewModel(ViewModelType.LOADER.ordinal());
        this.multiSelectEnabled = false;
    }

    public static Func1<PagedResults<ArtistsResults>, Observable<List<ViewModel>>> toViewModels() {
        return results -> {
            final ArtistsResults artistsResults = results.resultsPage().results();
            final int totalEntries = results.resultsPage().totalEntries();
            final int perPage = results.resultsPage().perPage();
            final int page = results.resultsPage().page();
            // An empty first page yields one empty-state item with an image and no artists; a
            // non-empty or later page takes the branch below.
            if (totalEntries == 0 && page == 1) {
                return Observable.just((ViewModel) new ActionsEmptyViewModel.Builder()
                        .withViewModelType(ViewModelType.EMPTY.ordinal())
                        .withTitle(2131755353)
                        .withSubtitle(2131755352)
                        .withButtonLeft(2131755350)
                        .withButtonRight(2131755351)
                        .withImageId(2131230929)
                        .build()).toList();
            } else if (artistsResults.artists() != null) {
                // concatMap keeps the artists in response order.
                Observable<ViewModel> observable = Observable.from(artistsResults.artists())
                        .concatMap(new Func1<Artist, Observable<ViewModel>>() {
                            @Override
                            public Observable<ViewModel> call(final Artist artist) {
                                return TrackedArtistViewModel.toViewModel(artist);
                            }
                        });
                // A short first page gets the empty-state prompt appended after the artists
                if (page == 1 && totalEntries < perPage) {
                    // Built like the one above but without an image id. For example, page 1 with
                    // perPage 50 and totalEntries 3 gives three artist rows and then this prompt.
                    observable = observable.concatWith(Observable.just((ViewModel) new ActionsEmptyViewModel.Builder()
                            .withViewModelType(ViewModelType.EMPTY.ordinal())
                            .withTitle(2131755353)
                            .withSubtitle(2131755352)
                            .withButtonLeft(2131755350)
                            .withButtonRight(2131755351)
                            .build()));
                }
                return observable.toList();
            }
            // When artists() is null on a non-empty page, nothing is emitted, not even an empty
            // list; subscribers see only completion.
            return Observable.empty();
        };
    }

    /**
     * Does not notify the RecyclerView, and neither does setItems; callers notify it themselves.
     */
    public void clearItems() {
        this.items.clear();
    }

    public void setItems(List<ViewModel> items) {
        this.items.clear();
        // Copies the entries into the adapter's own list, so later changes to the argument list do
        // not affect it.
        this.items.addAll(items);
    }

    boolean isEmpty() {
        // True when the list is empty or its first item is not an artist, for example when it
        // starts with the empty-state or loader row.
        return items.isEmpty() || (getItemViewModelType(0) != ViewModelType.ARTIST);
    }

    public void showProgress() {
        // Appends the loader only when it is not already last, so repeated calls add only one.
        if (!Objects.equal(ListUtils.lastOrNull(items), loader)) {
            items.add(loader);
            notifyDataSetChanged();
        }
    }

    public void hideProgress() {
        if (Objects.equal(ListUtils.lastOrNull(items), loader)) {
            // The loader is known to be last here, so removing the last index removes exactly it.
            items.remove(items.size() - 1);
            notifyDataSetChanged();
        }
    }

    public void setEmptyButtonClickListener(ActionsEmptyViewHolder.ButtonClickListener listener) {
        this.emptyButtonClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    public ViewModelType getItemViewModelType(int position) {
        // Converts the stored int back through values(), so the enum's constant order defines the
        // view types.
        return ViewModelType.values()[items.get(position).getType()];
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewModelType type = ViewModelType.values()[viewType];
        switch (type) {
            case ARTIST:
                return new TrackedArtistViewHolder(parent);
            case LOADER:
                return new LoaderViewHolder(parent);
            case EMPTY:
                return new ActionsEmptyViewHolder(parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ViewModelType type = ViewModelType.values()[getItemViewType(position)];
        if (type == ViewModelType.ARTIST) {
            final TrackedArtistViewHolder trackedArtistViewHolder = (TrackedArtistViewHolder) holder;
            // Both are set before holder.bind below, which reads showCheckBox and wires clicks to
            // this listener.
            trackedArtistViewHolder.bindButtonListener(artistClickListener);
            trackedArtistViewHolder.setShowCheckBox(multiSelectEnabled);

        } else if (type == ViewModelType.EMPTY) {
            final ActionsEmptyViewHolder emptyViewHolder = (ActionsEmptyViewHolder) holder;
            emptyViewHolder.setButtonClickListener(emptyButtonClickListener);
        }
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Counts items of one type, for example 3 artists plus the loader gives 3 for ARTIST.
     */
    public int getItemCount(ViewModelType viewType) {
        int count = 0;
        for (ViewModel viewModel : items) {
            if (viewModel.getType() == viewType.ordinal()) {
                count++;
            }
        }
        return count;
    }

    public boolean isMultiSelectEnabled() {
        return multiSelectEnabled;
    }

    public void setMultiSelectEnabled(boolean isMultiSelectEnabled) {
        this.multiSelectEnabled = isMultiSelectEnabled;
    }

    public void clearChecks() {
        for (ViewModel item : items) {
            if (item.getType() == ViewModelType.ARTIST.ordinal()) {
                TrackedArtistViewModel trackedArtistViewModel = (TrackedArtistViewModel) item;
                trackedArtistViewModel.isChecked = false;
            }
        }
    }

    public boolean hasCheckedItems() {
        boolean found = false;
        // The loop stops at the first checked artist; rows of other types are skipped.
        for (int i = 0; !found && i < items.size(); i++) {
            ViewModel viewModel = items.get(i);
            if (viewModel.getType() == ViewModelType.ARTIST.ordinal()) {
                TrackedArtistViewModel trackedArtistViewModel = (TrackedArtistViewModel) viewModel;
                found = trackedArtistViewModel.isChecked;
            }
        }
        return found;
    }

    /**
     * Returns ids in list order, using only artist rows with isChecked set.
     */
    public List<String> getCheckedItemIds() {
        List<String> checkedIds = new ArrayList<>();
        for (ViewModel item : items) {
            if (item.getType() == ViewModelType.ARTIST.ordinal()) {
                TrackedArtistViewModel trackedArtistViewModel = (TrackedArtistViewModel) item;
                if (trackedArtistViewModel.isChecked) {
                    checkedIds.add(trackedArtistViewModel.id);
                }
            }
        }
        return checkedIds;
    }

    public interface ArtistClickListener {
        void onArtistClicked(TrackedArtistViewModel item, TrackedArtistViewHolder holder);
        void onArtistLongClicked(TrackedArtistViewModel item, TrackedArtistViewHolder holder);
        void onArtistSelectMenuItemClicked(TrackedArtistViewModel item, TrackedArtistViewHolder holder);
    }

    /**
     * Each constant's ordinal is the int view type returned by getItemViewType and getType.
     */
    public enum ViewModelType {
        ARTIST(TrackedArtistViewModel.class),
        LOADER(LoaderViewModel.class),
        EMPTY(ActionsEmptyViewModel.class);

        final Class<? extends ViewModel> clazz;

        ViewModelType(Class<? extends ViewModel> clazz) {
            this.clazz = clazz;
        }
    }
}
