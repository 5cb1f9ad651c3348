/*
 * Backs the tracked locations list with a changeable list of row models: location rows, plus an
 * optional loading row kept at the end. Item methods other than showProgress and hideProgress do
 * not notify the RecyclerView, so callers must do that themselves. Each row's view type is its
 * ViewModelType ordinal, which onCreateViewHolder maps back to a holder; location holders receive
 * the untrack listener when created. toViewModels turns a page of metro area results into row
 * models for an Rx chain.
 */
package com.welletec.ui.trackedlocations;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welletec.model.MetroAreaResults;
import com.welletec.model.PagedResults;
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

class TrackedLocationsAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * A single shared loader instance, so that showProgress and hideProgress can recognise it as
     * the last item.
     */
    private final ViewModel loader = new LoaderViewModel(ViewModelType.LOADER.ordinal());

    private OnUntrackLocationClickListener onUntrackLocationClickListener;
    private final List<ViewModel> items = new ArrayList<>();

    /**
     * Returns the live backing list, so changes made through it show up in the adapter.
     */
    public List<ViewModel> getItems() {
        return items;
    }

    public ViewModel getItem(int index) {
        return items.get(index);
    }

    public void clearItems() {
        items.clear();
    }

    public void setItems(List<ViewModel> newItems) {
        clearItems();
        items.addAll(newItems);
    }

    public void addItem(ViewModel item) {
        items.add(item);
    }

    public void removeItem(int index) {
        items.remove(index);
    }

    public void showProgress() {
        // Adds the loader only when it is not already last, so repeated calls still leave one
        // loading row at the end.
        if (!Objects.equal(ListUtils.lastOrNull(items), loader)) {
            items.add(loader);
            notifyDataSetChanged();
        }
    }

    public void hideProgress() {
        // Removes the loader only when it is the last item; if rows were appended after it, it
        // stays where it is.
        if (Objects.equal(ListUtils.lastOrNull(items), loader)) {
            items.remove(items.size() - 1);
            notifyDataSetChanged();
        }
    }

    public static Func1<PagedResults<MetroAreaResults>, Observable<List<ViewModel>>> toViewModels() {
        return new Func1<PagedResults<MetroAreaResults>, Observable<List<ViewModel>>>() {

            @Override
            public Observable<List<ViewModel>> call(PagedResults<MetroAreaResults> results) {
                final MetroAreaResults metroAreaResults = results.resultsPage().results();
                // A null list gives an Observable that emits nothing and completes, so subscribers
                // get no list at all, not an empty one.
                if (metroAreaResults.metroAreas() == null) {
                    return Observable.empty();
                }
                // toList emits one list with the rows in source order; an empty array gives one
                // empty list.
                return Observable.from(metroAreaResults.metroAreas())
                        .map(TrackedLocationViewModel::toViewModel)
                        .toList();
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Works because getItemViewType returns ordinals: 0 maps to LOCATION and 1 to LOADER, and
        // any other value throws ArrayIndexOutOfBoundsException.
        ViewModelType viewModelType = ViewModelType.values()[viewType];

        switch (viewModelType) {
            case LOCATION: {
                TrackedLocationViewHolder trackedLocationViewHolder = new TrackedLocationViewHolder(parent);
                // The listener is copied into each holder only at creation, so
                // setOnUntrackLocationClickListener must be called before rows are created to
                // reach them.
                trackedLocationViewHolder.bindOnUntrackLocationClickListener(onUntrackLocationClickListener);
                return trackedLocationViewHolder;
            }
            case LOADER:
                return new LoaderViewHolder(parent);
            default:
                return null;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewModel viewModel = items.get(position);
        holder.bind(viewModel);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnUntrackLocationClickListener(OnUntrackLocationClickListener onUntrackLocationClickListener) {
        this.onUntrackLocationClickListener = onUntrackLocationClickListener;
    }

    public interface OnUntrackLocationClickListener {
        void onUntrackClicked(int position);
    }

    /**
     * The constant order fixes the view type numbers (LOCATION is 0 and LOADER is 1), so
     * reordering the constants changes the numbers stored in the row models.
     */
    public enum ViewModelType {
        LOCATION(TrackedLocationViewModel.class),
        LOADER(LoaderViewModel.class);

        final Class<? extends ViewModel> clazz;

        ViewModelType(Class<? extends ViewModel> clazz) {
            this.clazz = clazz;
        }
    }

}
