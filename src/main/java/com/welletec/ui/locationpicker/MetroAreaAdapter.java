/*
 * Shows metro areas from a paged result in a RecyclerView and reports taps with the tapped row's
 * model. The static toMetroAreaViewModel function maps every metro area to an unselected
 * MetroAreaViewModel and collects them into one list for setItems. The listener is fixed at
 * construction. Each bind installs a fresh click listener on the row view that passes the model
 * bound at that position. setItems makes no notify call, so the caller must notify the adapter for
 * the view to update.
 */
package com.welletec.ui.locationpicker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welletec.R;
import com.welletec.model.MetroArea;
import com.welletec.model.MetroAreaResults;
import com.welletec.model.PagedResults;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MetroAreaAdapter extends RecyclerView.Adapter<ViewHolder> {
    private List<ViewModel> items = new ArrayList<>();
    private OnItemMetroAreaClickListener onItemMetroAreaClickListener;

    public MetroAreaAdapter(OnItemMetroAreaClickListener onItemMetroAreaClickListener) {
        this.onItemMetroAreaClickListener = onItemMetroAreaClickListener;
    }

    public void setItems(List<ViewModel> aItems) {
        items.clear();
        items.addAll(aItems);
    }

    /**
     * Emits one list, or nothing when metroAreas is null. Because map is used, every entry
     * produces a model; a null entry makes toViewModel throw on aMetroArea.id(), which reaches
     * subscribers as an error.
     */
    public static Func1<PagedResults<MetroAreaResults>, Observable<List<ViewModel>>> toMetroAreaViewModel() {
        return new Func1<PagedResults<MetroAreaResults>, Observable<List<ViewModel>>>() {

            @Override
            public Observable<List<ViewModel>> call(PagedResults<MetroAreaResults> aResult) {
                // No null checks here, so a null results page or results object throws.
                MetroAreaResults suggestionResults = aResult.resultsPage().results();

                return suggestionResults.metroAreas() == null ? Observable.empty() :
                        Observable.from(suggestionResults.metroAreas())
                                .map(new Func1<MetroArea, ViewModel>() {
                                    @Override
                                    public ViewModel call(MetroArea aResult) {
                                        return MetroAreaViewModel.toViewModel(aResult);
                                    }
                                })
                                .toList();
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layout resource id of the metro area item
        return new MetroAreaViewHolder(parent, R.layout.item_metro_area);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener can capture it. Rebinding a recycled holder
        // replaces the earlier click listener, so a tap reports the model currently shown.
        final ViewModel viewModel = items.get(position);
        holder.bind(viewModel);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener given to the constructor may be null, in which case taps are
                // ignored.
                if (onItemMetroAreaClickListener != null) {
                    onItemMetroAreaClickListener.onMetroAreaClicked(viewModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemMetroAreaClickListener {
        void onMetroAreaClicked(ViewModel aViewModel);
    }
}
