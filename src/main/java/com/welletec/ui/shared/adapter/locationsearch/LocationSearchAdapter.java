/*
 * Feeds location search results, or a single text placeholder, into a RecyclerView. Each item's
 * view type is the ordinal of ViewModelType, and that ordinal is turned back into the enum to
 * create and cast the matching holder. The static toViewModels function maps one page of location
 * results to a list of view models. Location rows take the dark flag when they are created, and on
 * each bind they get a click listener that reports the metro area id.
 */
package com.welletec.ui.shared.adapter.locationsearch;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welletec.model.LocationMetroArea;
import com.welletec.model.LocationsResults;
import com.welletec.model.PagedResults;
import com.welletec.ui.shared.adapter.StringEmptyViewHolder;
import com.welletec.ui.shared.adapter.StringEmptyViewModel;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class LocationSearchAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * The setters change this list in place and do not notify the RecyclerView, so callers must do
     * that after each change.
     */
    private final List<ViewModel> items = new ArrayList<>();
    private OnItemLocationClickListener onItemLocationClickListener;
    private StringEmptyViewModel placeholder;
    /**
     * Location holders read this only when created, to pick their layout, while placeholder
     * holders read it on each bind.
     */
    private boolean isLayoutDark;

    public void setIsLayoutDark(boolean isLayoutDark) {
        this.isLayoutDark = isLayoutDark;
    }

    /**
     * Ordinals serve as view types and are read back with values()[viewType], so reordering the
     * constants changes which holder a type maps to.
     */
    public enum ViewModelType {
        LOCATION(LocationViewModel.class),
        STRING_EMPTY(StringEmptyViewModel.class);
        final Class<? extends ViewModel> clazz;

        ViewModelType(Class<? extends ViewModel> clazz) {
            this.clazz = clazz;
        }
    }

    public interface OnItemLocationClickListener {
        void onLocationClicked(String metroAreaId);
    }

    public void setOnItemLocationClickListener(OnItemLocationClickListener onItemLocationClickListener) {
        this.onItemLocationClickListener = onItemLocationClickListener;
    }

    public void setItems(List<ViewModel> viewModels) {
        items.clear();
        items.addAll(viewModels);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Builds the placeholder once and reuses it, updating only its text, then makes it the only
     * item.
     */
    public void setPlaceholderAsItems(int textRes) {
        if(placeholder == null) {
            placeholder = new StringEmptyViewModel.Builder()
                    .withViewModelType(ViewModelType.STRING_EMPTY.ordinal())
                    .build();
        }
        placeholder.setText(textRes);
        items.clear();
        items.add(placeholder);
    }

    /**
     * With no entries on page 1 this yields a one-item list holding a fixed empty-results text.
     * Otherwise each location becomes a view model in source order, because concatMap keeps order,
     * and null locations drop out because toViewModel returns empty for them. A null locations
     * list emits nothing at all.
     */
    public static Func1<PagedResults<LocationsResults>, Observable<List<ViewModel>>> toViewModels() {
        return resource -> {
            final LocationsResults locationsResults = resource.resultsPage().results();
            final int totalEntries = resource.resultsPage().totalEntries();
            final int page = resource.resultsPage().page();
            // Example: totalEntries 0 on page 3 skips the placeholder and falls through to the
            // locations check.
            if (totalEntries == 0 && page == 1) {
                final StringEmptyViewModel emptyStringModel = new StringEmptyViewModel.Builder()
                        .withViewModelType(ViewModelType.STRING_EMPTY.ordinal())
                        .withText(2131755269)
                        .build();
                return Observable.just((ViewModel) emptyStringModel).toList();
            } else if (locationsResults.locations() != null) {
                return Observable.from(locationsResults.locations())
                                    .concatMap(new Func1<LocationMetroArea, Observable<ViewModel>>() {
                                        @Override
                                        public Observable<ViewModel> call(LocationMetroArea locationMetroArea) {
                                            return LocationViewModel.toViewModel(locationMetroArea);
                                        }
                                    })
                                    .toList();
            } else {
                return Observable.empty();
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        ViewModel item = items.get(position);
        return item.getType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewModelType type = ViewModelType.values()[viewType];
        switch (type) {
            case LOCATION: {
                return new LocationViewHolder(parent, isLayoutDark);
            }
            case STRING_EMPTY: {
                return new StringEmptyViewHolder(parent);
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewModelType type = ViewModelType.values()[getItemViewType(position)];
        ViewModel item = items.get(position);
        // The casts below hold because the holder was created from this same view type.
        holder.bind(item);
        switch (type) {
            // Re-attached on each bind because holders are recycled.
            case LOCATION: {
                ((LocationViewHolder) holder).bindOnClickListener(item, onItemLocationClickListener);
                break;
            }
            case STRING_EMPTY: {
                ((StringEmptyViewHolder) holder).setIsLayoutDark(isLayoutDark);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
