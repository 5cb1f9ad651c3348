/*
 * RecyclerView adapter that shows location search results and reports clicks by metro area id. The
 * adapter owns one list of ViewModel items; setItems copies a caller's list into it and clearItems
 * empties it, and neither notifies observers, so callers must call notifyDataSetChanged
 * afterwards. toViewModels is the step that turns a result page into the list passed to setItems.
 */
package com.welletec.adapter.locationsearch;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welletec.R;
import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.model.LocationMetroArea;
import com.welletec.model.PagedResults;
import com.welletec.model.Results;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class LocationAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Callback for clicks on items inside the RecyclerView
     */
    public interface OnItemLocationClickListener {

        /**
         * Called when the UI item correspoding to the location with id a_metroAreaId has been clicked
         */
        void onLocationClicked(String a_metroAreaId);
    }

    /**
     * Created once in the constructor and only ever mutated in place, never reassigned.
     */
    private List<ViewModel> items;
    /**
     * May stay null if no listener is set; it is passed as is to each view holder on bind.
     */
    private OnItemLocationClickListener onItemLocationClickListener;

    public LocationAdapter() {
        items = new ArrayList<>();
    }

    public void setOnItemLocationClickListener(OnItemLocationClickListener a_listener) {
        onItemLocationClickListener = a_listener;
    }

    public void setItems(List<ViewModel> a_items) {
        items.clear();
        items.addAll(a_items);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Maps one result page to one list of view models. When getLocations is null the Observable
     * completes without emitting, so no list is produced for that page. Otherwise concatMap keeps
     * the locations' order and toList emits a single list once every location has been converted.
     */
    public static Func1<PagedResults, Observable<List<ViewModel>>> toViewModels() {
        return new Func1<PagedResults, Observable<List<ViewModel>>>() {
            @Override
            public Observable<List<ViewModel>> call(PagedResults pagedResults) {
                Results results = pagedResults.getResultsPage().getResults();
                return results.getLocations() == null ? Observable.<List<ViewModel>>empty() :
                        Observable.from(results.getLocations())
                        .concatMap(new Func1<LocationMetroArea, Observable<ViewModel>>() {
                            @Override
                            public Observable<ViewModel> call(LocationMetroArea a_locationMetroArea) {
                                return LocationViewModel.toViewModel(a_locationMetroArea);
                            }
                        })
                        .toList();
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_location_search_result, parent, false);

        return new LocationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewModel item = items.get(position);
        holder.bind(item);
        ((LocationViewHolder) holder).bindOnClickListener(item, onItemLocationClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
