/*
 * Backs the tracked locations RecyclerView with an in-memory list of view models. toViewModels
 * turns a page of metro area results into one list of row models, which setItems can take.
 * removeItem drops a row by metro area id and reports its former position. Each created holder
 * receives the adapter's current untrack listener. None of the list mutators notify the
 * RecyclerView, so callers issue the matching notify call themselves.
 */
package com.welletec.adapter.trackedlocations;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welletec.R;
import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.model.MetroArea;
import com.welletec.model.MetroAreaResults;
import com.welletec.model.PagedResults;
import com.welletec.utils.IntPair;
import com.welletec.utils.Objects;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class TrackedLocationsAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<ViewModel> items = new ArrayList<>();
    private OnUntrackLocationClickListener onUntrackLocationClickListener;

    public ViewModel getItem(int position) {
        return items.get(position);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Clears the list first, so the new items replace the old ones instead of being appended.
     */
    public void setItems(List<ViewModel> items) {
        clearItems();
        this.items.addAll(items);
    }

    public void addItem(ViewModel viewModel) {
        items.add(viewModel);
    }

    /**
     * Scans from the start and stops at the first row whose id matches metroAreaId. The match's
     * index is paired with its model, and that pair is returned, or null when no row matches. For
     * rows a, b, c and id b, the pair is (1, b). Every item is cast to TrackedLocationViewModel
     * along the way.
     */
    public IntPair<ViewModel> removeItem(String metroAreaId) {
        IntPair<ViewModel> intPair = null;
        for (int i = 0; i < items.size(); i++) {
            ViewModel viewModel = items.get(i);
            TrackedLocationViewModel trackedLocationViewModel = (TrackedLocationViewModel) viewModel;
            if (Objects.equal(trackedLocationViewModel.getId(), metroAreaId)) {
                intPair = IntPair.create(i, viewModel);
                break;
            }
        }

        if (intPair != null) {
            items.remove(intPair.first);
        }
        return intPair;
    }

    /**
     * Returns a function that, for each results page, reads its metro areas, maps each one to a
     * TrackedLocationViewModel and collects them into one list. A null metro area list yields an
     * empty Observable that completes without emitting, not an empty list.
     */
    public static Func1<PagedResults<MetroAreaResults>, Observable<List<ViewModel>>> toViewModels() {
        return new Func1<PagedResults<MetroAreaResults>, Observable<List<ViewModel>>>() {
            @Override
            public Observable<List<ViewModel>> call(PagedResults<MetroAreaResults> resultsPage) {
                MetroAreaResults results = resultsPage.getResultsPage().getResults();

                return results.getMetroAreas() == null ?
                        Observable.<List<ViewModel>>empty() : Observable.from(results.getMetroAreas())
                        .map(new Func1<MetroArea, ViewModel>() {
                            @Override
                            public ViewModel call(MetroArea metroArea) {
                                return TrackedLocationViewModel.toViewModel(metroArea);
                            }
                        }).toList();
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View trackedLocationView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tracked_location_item, parent, false);
        TrackedLocationViewHolder trackedLocationViewHolder = new TrackedLocationViewHolder(trackedLocationView);
        // The listener is captured at creation, so a holder made before
        // setOnUntrackLocationClickListener keeps the earlier, possibly null, listener.
        trackedLocationViewHolder.bindOnUntrackLocationClickListener(onUntrackLocationClickListener);
        return trackedLocationViewHolder;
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

    public void setOnUntrackLocationClickListener(
            OnUntrackLocationClickListener onUntrackLocationClickListener) {
        this.onUntrackLocationClickListener = onUntrackLocationClickListener;
    }

    public interface OnUntrackLocationClickListener {
        void onUntrackClicked(String metroAreaId);
    }

}
