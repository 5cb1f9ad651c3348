/*
 * Feeds a RecyclerView with rows for location search results. The static toViewModels function
 * turns one paged search result into a single list of view models, which the caller then passes to
 * setItems. The adapter keeps its own list and hands each row's model and the shared click
 * listener to a LocationViewHolder. The dark-layout flag and the listener are read only when rows
 * are created or bound, so they should be set before that. Neither setItems nor clearItems calls a
 * notify method, so the view shows a change only after the caller notifies the adapter.
 */
package com.welletec.adapter.locationsearch;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.model.LocationMetroArea;
import com.welletec.model.LocationsResults;
import com.welletec.model.PagedResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class LocationSearchAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Owned by the adapter: setItems copies the given elements in, so later changes to the
     * caller's list do not reach the rows.
     */
    private List<ViewModel> items = new ArrayList<>();
    /**
     * Read only in onCreateViewHolder, so changing it affects only holders created afterwards.
     */
    private boolean isLayoutDark;
    private OnItemLocationClickListener onItemLocationClickListener;

    public void setIsLayoutDark(boolean isLayoutDark) {
        this.isLayoutDark = isLayoutDark;
    }

    public void setOnItemLocationClickListener(OnItemLocationClickListener onItemLocationClickListener) {
        this.onItemLocationClickListener = onItemLocationClickListener;
    }

    /**
     * The list is cleared before copying, so passing null clears the rows and then throws
     * NullPointerException from addAll.
     */
    public void setItems(List<ViewModel> aItems) {
        items.clear();
        items.addAll(aItems);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Emits exactly one list, or nothing at all when locations is null, so downstream sees
     * completion without a list in that case. concatMap keeps the source order, and null entries
     * are dropped because toViewModel returns an empty observable for them; for example, locations
     * [A, null, B] yields one list [vmA, vmB].
     */
    public static Func1<PagedResults<LocationsResults>, Observable<List<ViewModel>>> toViewModels() {
        return new Func1<PagedResults<LocationsResults>, Observable<List<ViewModel>>>() {

            @Override
            public Observable<List<ViewModel>> call(PagedResults<LocationsResults> aResult) {
                // No null checks here, so a null results page or results object throws.
                LocationsResults locationsResults = aResult.getResultsPage().getResults();

                return locationsResults.getLocations() == null ? Observable.empty() :
                        Observable.from(locationsResults.getLocations())
                                .concatMap(new Func1<LocationMetroArea, Observable<ViewModel>>() {
                                    @Override
                                    public Observable<ViewModel> call(LocationMetroArea aResult) {
                                        return LocationViewModel.toViewModel(aResult);
                                    }
                                })
                                .toList();
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layout resource ids: dark-background item layout or regular item layout
        int res = isLayoutDark ? 2130968670 : 2130968669;
        // Passing parent with attachToRoot false gives the view its layout params, while the
        // RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewModel viewModel = items.get(position);
        // The cast holds because onCreateViewHolder creates only LocationViewHolder instances.
        holder.bind(viewModel);
        ((LocationViewHolder) holder).bindOnClickListener(viewModel, onItemLocationClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemLocationClickListener {
        void onLocationClicked(String locationId);
    }

}
