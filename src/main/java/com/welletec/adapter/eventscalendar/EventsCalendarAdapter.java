/*
 * Backs a RecyclerView with one flat list of view models, where each model's getType value is a
 * ViewModelType ordinal that selects both the inflated layout and the holder that binds it. The
 * two static functions turn one page of results into a list in which events sharing a date string
 * follow a header model for that date, and setItems then replaces the list contents. showProgress
 * and hideProgress add or remove one shared loader model at the end of the list and refresh the
 * view.
 */
package com.welletec.adapter.eventscalendar;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welletec.R;
import com.welletec.adapter.LoaderViewHolder;
import com.welletec.adapter.LoaderViewModel;
import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.model.CalendarEntriesResults;
import com.welletec.model.CalendarEntry;
import com.welletec.model.Event;
import com.welletec.model.EventsResults;
import com.welletec.model.PagedResults;
import com.welletec.utils.ListUtils;
import com.welletec.utils.Objects;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.observables.GroupedObservable;

/**
 * Responsible for loading and binding events
 */

public class EventsCalendarAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * One shared loader instance: showProgress appends this same object, and hideProgress
     * recognizes it by comparing the last item against it.
     */
    private ViewModel loader = new LoaderViewModel(ViewModelType.LOADER.ordinal());
    private List<ViewModel> items = new ArrayList<>();

    public void clearItems() {
        items.clear();
    }

    /**
     * Replacing the contents also drops a trailing loader. No notifyDataSetChanged is called here,
     * so the view shows the new rows only after a later notify.
     */
    public void setItems(List<ViewModel> newItems) {
        clearItems();
        items.addAll(newItems);
    }

    public void showProgress() {

        // Only the last item is checked, so repeated calls add the loader once. For example,
        // [header, event] becomes [header, event, loader], and a second call leaves it unchanged.
        final ViewModel viewModel = ListUtils.lastOrNull(items);
        final boolean isLoadingItem = Objects.equal(viewModel, loader);
        if (!isLoadingItem) {
            items.add(loader);
            notifyDataSetChanged();
        }

    }

    public void hideProgress() {
        final ViewModel viewModel = ListUtils.lastOrNull(items);
        final boolean isLoadingItem = Objects.equal(viewModel, loader);
        if (isLoadingItem) {
            // Removes by index rather than by object, so only the tail loader is taken off.
            items.remove(items.size()-1);
            notifyDataSetChanged();
        }
    }

    /**
     * Entries are read in order from the page. A missing entry list gives no events, and entries
     * without an event are skipped before each event is mapped to an EventViewModel.
     */
    public static Func1<PagedResults<CalendarEntriesResults>, Observable<List<ViewModel>>> calendarEntryToViewModels() {
        return new Func1<PagedResults<CalendarEntriesResults>, Observable<List<ViewModel>>>() {
            @Override
            public Observable<List<ViewModel>> call(PagedResults<CalendarEntriesResults> pagedResults) {
                Observable<PagedResults<CalendarEntriesResults>> prObservable = Observable.just(pagedResults);

                Observable<Event> event = prObservable.concatMap(new Func1<PagedResults<CalendarEntriesResults>, Observable<CalendarEntry>>() {
                    @Override
                    public Observable<CalendarEntry> call(PagedResults<CalendarEntriesResults> pagedResults) {
                        CalendarEntriesResults results = pagedResults.getResultsPage().getResults();
                        return results.getCalendarEntries() == null ? Observable.empty() : Observable.from(results.getCalendarEntries());
                    }
                })
                        .concatMap(new Func1<CalendarEntry, Observable<Event>>() {
                            @Override
                            public Observable<Event> call(CalendarEntry calendarEntry) {
                                return calendarEntry.getEvent() != null ? Observable.just(calendarEntry.getEvent()) : Observable.<Event>empty();
                            }
                        });

                // Groups by the date string, compared with equals, and turns each group into its
                // header followed by that group's events. toList then emits the whole result once
                // as a single list, which is empty when there were no events.
                return EventViewModel.toViewModel(event)
                        .groupBy(new Func1<EventViewModel, String>() {
                            @Override
                            public String call(EventViewModel eventViewModel) {
                                return eventViewModel.date;
                            }
                        })
                        .flatMap(new Func1<GroupedObservable<String,EventViewModel>, Observable<ViewModel>>() {
                            @Override
                            public Observable<ViewModel> call(GroupedObservable<String, EventViewModel> group) {
                                HeaderViewModel headerViewModel = new HeaderViewModel(group.getKey());
                                // concat subscribes to the group only after the header has been
                                // emitted, so the header comes before every event of its date.
                                return Observable.concat(Observable.just((ViewModel) headerViewModel), group);
                            }
                        }).toList();
            }
        };

    }

    /**
     * Same pipeline as calendarEntryToViewModels, but the events come straight from the results
     * list, and a null list gives an empty list of view models. The page and its results object
     * must be non-null, because both are dereferenced.
     */
    public static Func1<PagedResults<EventsResults>, Observable<List<ViewModel>>> metroAreaToViewModels() {
        return new Func1<PagedResults<EventsResults>, Observable<List<ViewModel>>>() {
            @Override
            public Observable<List<ViewModel>> call(PagedResults<EventsResults> pagedResults) {
                EventsResults results = pagedResults.getResultsPage().getResults();
                Observable<Event> event = results.getEvents() != null ? Observable.from(results.getEvents()) : Observable.<Event>empty();

                return EventViewModel.toViewModel(event)
                        .groupBy(new Func1<EventViewModel, String>() {
                            @Override
                            public String call(EventViewModel eventViewModel) {
                                return eventViewModel.date;
                            }
                        })
                        .flatMap(new Func1<GroupedObservable<String,EventViewModel>, Observable<ViewModel>>() {
                            @Override
                            public Observable<ViewModel> call(GroupedObservable<String, EventViewModel> group) {
                                HeaderViewModel headerViewModel = new HeaderViewModel(group.getKey());
                                return Observable.concat(Observable.just((ViewModel) headerViewModel), group);
                            }
                        }).toList();
            }
        };

    }


    @Override
    public int getItemViewType(int position) {
        // The value must be a ViewModelType ordinal, because onCreateViewHolder indexes values()
        // with it; any other number throws ArrayIndexOutOfBoundsException.
        return items.get(position).getType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewModelType viewModelType = ViewModelType.values()[viewType];

        switch (viewModelType) {
            case EVENT:
                // attachToRoot is false because RecyclerView attaches the row view itself.
                final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
                return new EventViewHolder(root);
            case TITLE:
                final View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
                return new TitleViewHolder(titleView);
            case HEADER:
                final View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
                return new HeaderViewHolder(headerView);
            case LOADER:
                final View loaderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loader, parent, false);
                return new LoaderViewHolder(loaderView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each holder casts the model to its own type, so the model at this position must be the
        // kind whose type produced this holder.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Constant order defines the integer view types, for example HEADER is 0 and TITLE is 3.
     * getType and onCreateViewHolder both rely on these numbers.
     */
    public enum ViewModelType {

        HEADER(HeaderViewModel.class),
        EVENT(EventViewModel.class),
        LOADER(LoaderViewModel.class),
        TITLE(TitleViewModel.class);

        Class<? extends ViewModel> clazz;

        ViewModelType(Class<? extends ViewModel> clazz) {
            this.clazz = clazz;
        }

    }

}
