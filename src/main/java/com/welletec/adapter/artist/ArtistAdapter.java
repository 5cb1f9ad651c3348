/*
 * Feeds an artist profile RecyclerView from a list of view models whose getType values pick the
 * row: 0 for artist details, 2 for an event and 1 for the empty placeholder. Static factories turn
 * API results into those view models inside Rx chains. The setters place them so any artist
 * details item stays at index 0 with event rows after it. Binding the details row also hands it
 * the track-button listener given to the constructor.
 */
package com.welletec.adapter.artist;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welletec.adapter.HeroHeaderToolbarViewModel;
import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.model.Artist;
import com.welletec.model.Event;
import com.welletec.model.EventsResults;
import com.welletec.model.PagedResults;
import com.welletec.model.TrackingResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ArtistAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<ViewModel> items;
    private TrackArtistButtonListener trackArtistButtonListener;

    public ArtistAdapter(TrackArtistButtonListener trackArtistButtonListener) {
        this.trackArtistButtonListener = trackArtistButtonListener;
        this.items = new ArrayList<>();
    }

    /**
     * Neither this setter nor setEventItems notifies the adapter, so callers must trigger a
     * refresh after changing items.
     */
    public void setArtistItem(ViewModel viewModel) {
        // replace the artist details item (type 0) kept at the top of the list
        if (!items.isEmpty() && items.get(0).getType() == 0) {
            items.remove(0);
        }
        // With [details, e1] the old details item is replaced, giving [new, e1]; with [e1] the new
        // item is inserted in front, also giving [new, e1].
        items.add(0, viewModel);
    }

    public ViewModel getViewModel(int position) {
        return items.get(position);
    }

    public void setEventItems(List<ViewModel> eventItems) {
        int position = 0;
        if (!items.isEmpty() && items.get(0).getType() == 0) {
            position = 1;
        }

        // Everything after the details slot is cleared, so [details, e1, e2] with new events [e3]
        // becomes [details, e3]. A list with no details item is replaced entirely.
        items.subList(position, items.size()).clear();
        items.addAll(position, eventItems);
    }

    public static Func1<Pair<PagedResults<TrackingResults>, Artist>, Observable<ArtistViewModelWrapper>> toArtistViewModelWrapper() {
        return new Func1<Pair<PagedResults<TrackingResults>, Artist>, Observable<ArtistViewModelWrapper>>() {
            @Override
            public Observable<ArtistViewModelWrapper> call(Pair<PagedResults<TrackingResults>, Artist> apiTupleResult) {
                Artist artist = apiTupleResult.second;
                Boolean tracked = false;
                // A missing tracking page counts as not tracked; otherwise the artist is tracked
                // when the results carry a tracking entry.
                if (apiTupleResult.first != null) {
                    tracked = apiTupleResult.first.getResultsPage().getResults().getTracking() != null;
                }

                ArtistDetailsViewModel artistViewModel = ArtistDetailsViewModel.toViewModel(artist, tracked);
                HeroHeaderToolbarViewModel.Builder builder = new HeroHeaderToolbarViewModel.Builder()
                        .withArtistId(artistViewModel.id).withTitle(artistViewModel.name);
                        // An artist with an on-tour date gets a subtitle from a string resource.
                        if (artistViewModel.isOnTour) {
                    builder.withSubtitle(2131230833);
                }
                HeroHeaderToolbarViewModel heroViewModel = builder.build();

                return Observable.just(new ArtistViewModelWrapper(heroViewModel, artistViewModel));
            }
        };
    }

    public static Func1<PagedResults<EventsResults>, Observable<List<ViewModel>>> toEventsViewModel() {
        return new Func1<PagedResults<EventsResults>, Observable<List<ViewModel>>>() {
            @Override
            public Observable<List<ViewModel>> call(PagedResults<EventsResults> artistEvents) {
                List<Event> events = artistEvents.getResultsPage().getResults().getEvents();
                // Used as-is when the event list is null, giving a single placeholder row.
                Observable<List<ViewModel>> switchObs = Observable.just(Collections.<ViewModel>singletonList(new EmptyViewModel()));
                if (events != null) {
                    // concatMap keeps event order and drops null events, which map to empty
                    // observables. If nothing remains, defaultIfEmpty yields one EmptyViewModel,
                    // so [e1, null] gives [row(e1)] and [] gives [empty].
                    switchObs = Observable.from(events).concatMap(new Func1<Event, Observable<ViewModel>>() {
                        @Override
                        public Observable<ViewModel> call(Event event) {
                            return EventViewModel.toViewModel(event);
                        }
                    }).defaultIfEmpty(new EmptyViewModel()).toList().switchIfEmpty(switchObs);
                }
                return switchObs;
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;

        switch (viewType) {
            case 0:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(2130968657, parent, false);
                viewHolder = new ArtistDetailsViewHolder(view1);
                break;
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(2130968658, parent, false);
                viewHolder = new EventViewHolder(view2);
                break;
            case 1:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(2130968660, parent, false);
                viewHolder = new EmptyViewHolder(view3);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
        // The cast relies on onCreateViewHolder building an ArtistDetailsViewHolder for type 0,
        // and the listener is set after bind on every bind.
        if (holder.getItemViewType() == 0) {
            ((ArtistDetailsViewHolder) holder).bindButtonListener(trackArtistButtonListener);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Implemented by the host to react to the details row's track button; the adapter passes its
     * one instance to every details holder.
     */
    public interface TrackArtistButtonListener {
        void trackArtistButtonClicked();
    }
}
