/*
 * Backs the artist screen's RecyclerView with one ordered list of view models whose type codes
 * pick the holder: 0 artist details, 1 empty, 2 event, 3 header, 4 similar artist, 5 loader. The
 * artist item sits at index 0, the remaining items are replaced as one block, and one shared
 * loader item is appended while loading. The static Func1 factories turn repository results into
 * the wrapper and lists that the fragment passes to the setters. Only the progress methods call
 * notifyDataSetChanged, so callers of the setters must notify themselves.
 */
package com.welletec.ui.artist;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.ViewGroup;

import com.welletec.R;
import com.welletec.model.Artist;
import com.welletec.model.ArtistsResults;
import com.welletec.model.Event;
import com.welletec.model.EventsResults;
import com.welletec.model.PagedResults;
import com.welletec.model.TrackingResults;
import com.welletec.ui.shared.adapter.HeroHeaderToolbarViewModel;
import com.welletec.ui.shared.adapter.LoaderViewHolder;
import com.welletec.ui.shared.adapter.LoaderViewModel;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.Optional;
import com.welletec.utils.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class ArtistAdapter extends RecyclerView.Adapter<ViewHolder> {

  private final List<ViewModel> items;
  private final ViewModel loaderItem;
  private final ArtistButtonsListener artistButtonsListener;

  interface ArtistButtonsListener {
    void trackArtistButtonClicked();

    void eventClicked(Event event);

    void similarArtistClicked(Artist similarArtist);
  }

  ArtistAdapter(ArtistButtonsListener artistButtonsListener) {
    this.artistButtonsListener = artistButtonsListener;
    items = new ArrayList<>();
    // view type 5: loader
    loaderItem = new LoaderViewModel(5);
  }

  // Delete items which return true for a predicate
  private void deleteItems(Predicate<Integer> predicate) {
    // Removes through the iterator so the list can shrink mid-loop without a
    // ConcurrentModificationException.
    Iterator<ViewModel> iterator = items.iterator();
    while (iterator.hasNext()) {
      ViewModel item = iterator.next();
      if (predicate.test(item.getType())) {
        iterator.remove();
      }
    }
  }

  void setArtistItem(ViewModel item) {
    // Drops any previous artist item first, so there is at most one artist item and it sits at
    // position 0.
    deleteItems(type -> type == 0);
    items.add(0, item);
  }

  Optional<ArtistDetailsViewModel> getArtistItem() {
    // Returns the first type 0 item cast to ArtistDetailsViewModel; it is absent until the artist
    // wrapper has arrived.
    for (ViewModel item: items) {
      if (item.getType() == 0) {
        return Optional.of((ArtistDetailsViewModel) item);
      }
    }
    return Optional.absent();
  }


  void setOtherItems(List<ViewModel> data) {
    // Clears every non-artist item, including the loader, then appends the new block after the
    // artist item.
    deleteItems(type -> type != 0);
    items.addAll(data);
  }

  void showProgressItem() {
    // Deleting first keeps a single loader even if this is called twice; the same loaderItem
    // instance is reused each time.
    deleteItems(type -> type == 5);
    items.add(loaderItem);
    notifyDataSetChanged();
  }

  void hideProgressItem() {
    // Calling this again with no loader present removes nothing and only refreshes the list.
    deleteItems(type -> type == 5);
    notifyDataSetChanged();
  }

  static Func1<Pair<PagedResults<TrackingResults>, Artist>, Observable<ArtistViewModelWrapper>> toArtistViewModelWrapper() {
    return p -> {
      Artist artist = p.second;
      // An artist counts as tracked only when a tracking result exists. The (null, artist) pair
      // the fragment emits from memory therefore yields isTracked false.
      boolean isTracked = p.first != null && (p.first.resultsPage().results().tracking() != null);
      ArtistDetailsViewModel viewModel = ArtistDetailsViewModel.toViewModel(artist, isTracked);
      HeroHeaderToolbarViewModel.Builder builder = new HeroHeaderToolbarViewModel.Builder()
          .withArtistId(viewModel.id)
          .withTitle(viewModel.name);
      if (viewModel.isOnTour) {
        builder = builder.withSubtitle(R.string.recent_calendar_text);
      }
      HeroHeaderToolbarViewModel heroHeaderToolbarViewModel = builder.build();
      return Observable.just(new ArtistViewModelWrapper(heroHeaderToolbarViewModel, viewModel));
    };
  }

  static Func1<PagedResults<EventsResults>, Observable<List<ViewModel>>> toEventsViewModel() {
    return p -> {
      List<Event> events = p.resultsPage().results().events();
      Observable<List<ViewModel>> empty = Observable.<List<ViewModel>>just(Collections.singletonList(new EmptyViewModel()));
      // A null event list becomes a one-item list holding just an EmptyViewModel.
      if (events == null) {
        return empty;
      }
      // Each event is mapped to its view models in order and collected. An empty result is dropped
      // by filter and replaced by the EmptyViewModel list through switchIfEmpty, so subscribers
      // never receive an empty list.
      return Observable.from(events)
          .concatMap(EventViewModel::toViewModel)
          .toList()
          .filter(list -> !list.isEmpty())
          .switchIfEmpty(empty);
    };
  }

  static Func1<PagedResults<ArtistsResults>, Observable<List<ViewModel>>> toSimilarArtistsViewModel() {
    return p -> {
      List<Artist> artists = p.resultsPage().results().artists();
      // A null or empty artist list yields a list with only an EmptyViewModel and no header.
      if (artists == null || artists.isEmpty()) {
        return Observable.just((ViewModel) new EmptyViewModel()).toList();
      } else {
        // Otherwise the list is an EmptyViewModel, the header, then one item per artist. Three
        // artists give five items, which is why the fragment subtracts 2 for its analytics count.
        HeaderViewModel headerItem = new HeaderViewModel(R.string.similar_artists_header);
        return Observable
            .concat(Observable.just(new EmptyViewModel(), headerItem),
                Observable.from(artists).map(SimilarArtistViewModel::toViewModel))
            .toList();
      }
    };
  }

  @Override public int getItemViewType(int position) {
    // The view model's type becomes the view type, so every type a view model returns needs a case
    // in onCreateViewHolder.
    return items.get(position).getType();
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case 0:
        return new ArtistDetailsViewHolder(parent);
      case 1:
        return new EmptyViewHolder(parent);
      case 2:
        return new EventViewHolder(parent);
      case 3:
        return new HeaderViewHolder(parent);
      case 4:
        return new SimilarArtistViewHolder(parent);
      case 5:
        return new LoaderViewHolder(parent);
    }
    return null;
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    holder.bind(items.get(position));
    // Listeners are attached on every bind, after holder.bind, to the three holder types with
    // clickable content. Empty, header and loader holders get none.
    if (holder.getItemViewType() == 0) {
      ((ArtistDetailsViewHolder) holder).bindButtonListener(artistButtonsListener);
    } else if (holder.getItemViewType() == 2) {
      ((EventViewHolder) holder).bindButtonListener(artistButtonsListener);
    } else if (holder.getItemViewType() == 4) {
      ((SimilarArtistViewHolder) holder).bindButtonListener(artistButtonsListener);
    }
  }

  @Override public int getItemCount() {
    return items.size();
  }
}
