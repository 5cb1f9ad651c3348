/*
 * Feeds a RecyclerView with tracked-artist rows plus an optional loading row at the end.
 * toViewModels converts one page of ArtistsResults into a list of TrackedArtistViewModels, which
 * setItems then puts in place. showProgress and hideProgress add or remove one shared loader item
 * at the end of the list. View types are ViewModelType ordinals, so each model's getType,
 * onCreateViewHolder and getItemViewModelType all index the same enum.
 */
package com.welletec.adapter.trackedartists;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welletec.R;
import com.welletec.adapter.LoaderViewHolder;
import com.welletec.adapter.LoaderViewModel;
import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.model.Artist;
import com.welletec.model.ArtistsResults;
import com.welletec.model.PagedResults;
import com.welletec.utils.ListUtils;
import com.welletec.utils.Objects;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class TrackedArtistsAdapter extends RecyclerView.Adapter<ViewHolder> {
  /**
   * One LoaderViewModel instance is reused, and comparing it with the last item tells whether
   * progress is showing.
   */
  private ViewModel loader;
  private List<ViewModel> items;

  public TrackedArtistsAdapter() {
    this.loader = new LoaderViewModel(ViewModelType.LOADER.ordinal());
    this.items = new ArrayList<>();
  }

  /**
   * Ordinals double as RecyclerView view types, so reordering the constants changes the type ids
   * the models return.
   */
  public enum ViewModelType {
    ARTIST(TrackedArtistViewModel.class),
    LOADER(LoaderViewModel.class);

    Class<? extends ViewModel> clazz;

    ViewModelType(Class<? extends ViewModel> clazz) {
      this.clazz = clazz;
    }
  }

  public static Func1<PagedResults<ArtistsResults>, Observable<List<ViewModel>>> toViewModels() {
    return new Func1<PagedResults<ArtistsResults>, Observable<List<ViewModel>>>() {
      @Override
      public Observable<List<ViewModel>> call(
          PagedResults<ArtistsResults> artistsResultsPagedResults) {
        ArtistsResults results = artistsResultsPagedResults.getResultsPage().getResults();
        if (results.getArtists() == null) {
          // With no artists the Observable completes without emitting a list, so a subscriber gets
          // no new list to apply.
          return Observable.empty();
        } else {
          // concatMap keeps the artists in page order, and toList gathers the models into one List
          // emitted on completion.
          return Observable.from(results.getArtists()).concatMap(new Func1<Artist, Observable<ViewModel>>() {
            @Override public Observable<ViewModel> call(Artist artist) {
              return TrackedArtistViewModel.toViewModel(artist);
            }
          }).toList();
        }
      }
    };
  }

  /**
   * Neither clearItems nor setItems notifies the RecyclerView itself, and setItems also drops any
   * trailing loader.
   */
  public void clearItems() {
    items.clear();
  }

  public void setItems(List<ViewModel> newItems) {
    items.clear();
    items.addAll(newItems);
  }

  public void showProgress() {
    ViewModel last = ListUtils.lastOrNull(items);
    // This skips the add when the loader is already last, so repeated calls add it once. For
    // example, [A, B] becomes [A, B, loader], and a second call leaves it unchanged.
    if (!Objects.equal(last, loader)) {
      items.add(loader);
      notifyDataSetChanged();
    }
  }

  public void hideProgress() {
    ViewModel last = ListUtils.lastOrNull(items);
    if (Objects.equal(last, loader)) {
      // showProgress only ever puts the loader last, so removing index size - 1 drops it.
      items.remove(items.size() - 1);
      notifyDataSetChanged();
    }
  }

  @Override public int getItemViewType(int position) {
    ViewModel item = items.get(position);
    return item.getType();
  }

  public ViewModelType getItemViewModelType(int position) {
    return ViewModelType.values()[items.get(position).getType()];
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is an ordinal from getItemViewType; for example, 1 maps to LOADER.
    ViewModelType viewModelType = ViewModelType.values()[viewType];
    ViewHolder holder = null;
    switch (viewModelType) {
      case ARTIST:
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.viewholder_tracked_artist, parent, false);
        holder = new TrackedArtistViewHolder(view);
        break;
      case LOADER:
        View loaderView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.viewholder_simple_loader, parent, false);
        holder = new LoaderViewHolder(loaderView);
        break;
    }

    return holder;
  }

  @Override public void onBindViewHolder(ViewHolder viewHolder, int position) {
    ViewModel item = items.get(position);
    viewHolder.bind(item);
  }

  @Override public int getItemCount() {
    return items.size();
  }
}
