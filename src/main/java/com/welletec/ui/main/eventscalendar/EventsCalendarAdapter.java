/*
 * Shows the calendar as one RecyclerView list mixing rows of several kinds. Each row's view type
 * is the ordinal of a ViewModelType, and onCreateViewHolder and onBindViewHolder map that number
 * back to pick and wire a holder. The static factories return functions that turn one page of
 * results into a list of view models, such as date headers, event rows, a title or empty-state
 * cards, for callers to hand to setItems. The adapter owns one mutable items list. Into it,
 * showProgress/hideProgress append or drop a single shared loader row, and setPlaceholderAsItems
 * swaps in one reused placeholder. setItems and clearItems do not notify, so callers must refresh
 * the view themselves.
 */
package com.welletec.ui.main.eventscalendar;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welletec.R;
import com.welletec.model.CalendarEntriesResults;
import com.welletec.model.EventsResults;
import com.welletec.model.PagedResults;
import com.welletec.ui.main.ActionsEmptyViewHolder;
import com.welletec.ui.main.ActionsEmptyViewModel;
import com.welletec.ui.shared.adapter.CtaEmptyViewHolder;
import com.welletec.ui.shared.adapter.CtaEmptyViewModel;
import com.welletec.ui.shared.adapter.LoaderViewHolder;
import com.welletec.ui.shared.adapter.LoaderViewModel;
import com.welletec.ui.shared.adapter.StringEmptyViewHolder;
import com.welletec.ui.shared.adapter.StringEmptyViewModel;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.ListUtils;
import com.welletec.utils.Objects;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.observables.GroupedObservable;

class EventsCalendarAdapter extends RecyclerView.Adapter<ViewHolder> {

  /**
   * View-type ints are these ordinals, so reordering the constants changes the numbers that items
   * report from getType.
   */
  public static enum ViewModelType {
    HEADER(HeaderViewModel.class),
    EVENT(EventViewModel.class),
    LOADER(LoaderViewModel.class),
    TITLE(TitleViewModel.class),
    ACTIONS_EMPTY(ActionsEmptyViewModel.class),
    STRING_EMPTY(StringEmptyViewModel.class),
    CTA_EMPTY(CtaEmptyViewModel.class),
    ARTIST_TUTORIAL(ArtistTutorialViewModel.class);

    final Class<? extends ViewModel> clazz;

    private ViewModelType(Class<? extends ViewModel> clazz) {
      this.clazz = clazz;
    }
  }

  /**
   * Builds the first-page extras for the concerts calendar. The incomplete model is built before
   * withImageId is called on the shared builder, and the empty model is built after it, with the
   * image set.
   */
  static Func1<PagedResults<CalendarEntriesResults>, rx.Observable<List<ViewModel>>> concertsCalendarEntryToViewModels(boolean hideArtistTutorial) {
    final ActionsEmptyViewModel.Builder builder = new ActionsEmptyViewModel.Builder()
        .withViewModelType(ViewModelType.ACTIONS_EMPTY.ordinal())
        .withTitle(R.string.your_calendar_default_title)
        .withSubtitle(R.string.your_calendar_default_subtitle)
        .withButtonLeft(R.string.your_calendar_default_action_right)
        .withButtonRight(R.string.your_calendar_default_action_left);

    final ActionsEmptyViewModel firstPageIncompleteViewModel = builder.build();

    // Stays null when the tutorial is hidden, and is passed to the converter as null.
    final ArtistTutorialViewModel firstPageHeaderViewModel = hideArtistTutorial ? null : ArtistTutorialViewModel.create();

    final ActionsEmptyViewModel firstPageEmptyViewModel = builder
        .withImageId(R.drawable.ic_event_grey)
        .build();

    return new CalendarEntriesToViewModelsConverter.Builder()
        .firstPageIncompleteViewModel(firstPageIncompleteViewModel)
        .firstPageHeaderViewModel(firstPageHeaderViewModel)
        .firstPageEmptyViewModel(firstPageEmptyViewModel)
        .build();
  }

  /**
   * Supplies only an empty-state card, with no header and no incomplete-page model.
   */
  static Func1<PagedResults<CalendarEntriesResults>, rx.Observable<List<ViewModel>>> plansCalendarEntryToViewModels() {
    final CtaEmptyViewModel firstPageEmptyViewModel = new CtaEmptyViewModel.Builder()
        .withViewModelType(ViewModelType.CTA_EMPTY.ordinal())
        .withText(R.string.calendar_tab_empty)
        .build();

    return new CalendarEntriesToViewModelsConverter.Builder()
        .firstPageEmptyViewModel(firstPageEmptyViewModel)
        .build();
  }

  /**
   * Maps each event to a row, adds a date header per group, and collects everything into one list.
   * A null events list yields an empty list. On page 1 with at least one event, a TitleViewModel
   * goes at index 0. For example, page 1 with two events on one day and one on the next gives
   * [Title, Header d1, e1, e2, Header d2, e3].
   */
  static Func1<PagedResults<EventsResults>, rx.Observable<List<ViewModel>>> metroAreaToViewModels(final String tileTitle) {
    return pagedResultsPagedResults -> {
      final EventsResults eventsPage = pagedResultsPagedResults.resultsPage().results();
      rx.Observable<List<ViewModel>> eventsObservable;

      if (eventsPage.events() != null) {
        eventsObservable = rx.Observable
            .from(eventsPage.events())
            .map(EventViewModel::toViewModel)
            .compose(groupEventViewModels())
            .toList();
      } else {
        eventsObservable = rx.Observable.just(new ArrayList<>());
      }

      // The title is only shown above the first page of a non-empty result
      boolean hasEvents = eventsPage.events() != null && eventsPage.events().size() > 0;
      boolean isFirstPage = pagedResultsPagedResults.resultsPage().page() == 1;
      if (hasEvents && isFirstPage) {
        // doOnNext edits the list emitted by toList before subscribers receive it, so the title is
        // already first when they see it.
        eventsObservable = eventsObservable.doOnNext(viewModels -> viewModels.add(0, new TitleViewModel(tileTitle)));
      }

      return eventsObservable;
    };
  }

  /**
   * Emits a HeaderViewModel keyed by date just before the first event of each new date, then that
   * date's events. Rows follow input order, so a row sits under its own header only when events of
   * the same date are adjacent.
   */
  static Observable.Transformer<EventViewModel, ViewModel> groupEventViewModels() {
    return eventViewModelObservable ->
        eventViewModelObservable
            .groupBy((Func1<EventViewModel, String>) event -> event.date)
            .flatMap((Func1<GroupedObservable<String, EventViewModel>, rx.Observable<? extends ViewModel>>) group -> rx.Observable.concat(rx.Observable.just(new HeaderViewModel(group.getKey()))
                , group));
  }

  interface EventClickedListener {
    void onEventClicked(String eventId, int adapterPosition);
  }

  /**
   * Mutable list that getItems returns directly, so callers share it and can change it.
   */
  private final List<ViewModel> items;
  /**
   * One shared instance, so showProgress and hideProgress can recognise it by comparing it with
   * the last item.
   */
  private final ViewModel loader = new LoaderViewModel(ViewModelType.LOADER.ordinal());
  private StringEmptyViewModel placeholder;
  private final EventClickedListener eventClickedListener;
  private ActionsEmptyViewHolder.ButtonClickListener emptyButtonClickListener;
  private ArtistTutorialViewHolder.ButtonClickListener artistTutorialClickListener;

  EventsCalendarAdapter(EventClickedListener clickListener) {
    eventClickedListener = clickListener;
    items = new ArrayList<>();
  }

  void setEmptyButtonClickListener(ArtistEventCalendarFragment clickListener) {
    emptyButtonClickListener = clickListener;
  }

  void setArtistTutorialClickListener(ArtistTutorialViewHolder.ButtonClickListener artistTutorialClickListener) {
    this.artistTutorialClickListener = artistTutorialClickListener;
  }

  public void clearItems() {
    items.clear();
  }

  public List<ViewModel> getItems() {
    return items;
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).getType();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ViewHolder stringViewHolder = null;

    // A viewType outside the enum's range throws here. All eight constants have a case, so the
    // holder is never left null for a valid type.
    final ViewModelType viewModelType = ViewModelType.values()[viewType];
    switch (viewModelType) {
      case HEADER:
        stringViewHolder = new HeaderViewHolder(parent);
        break;
      case EVENT:
        stringViewHolder = new EventViewHolder(parent);
        break;
      case LOADER:
        stringViewHolder = new LoaderViewHolder(parent);
        break;
      case TITLE:
        stringViewHolder = new TitleViewHolder(parent);
        break;
      case ACTIONS_EMPTY:
        stringViewHolder = new ActionsEmptyViewHolder(parent);
        break;
      case STRING_EMPTY:
        stringViewHolder = new StringEmptyViewHolder(parent);
        break;
      case ARTIST_TUTORIAL:
        stringViewHolder = new ArtistTutorialViewHolder(parent);
        break;
      case CTA_EMPTY:
        stringViewHolder = new CtaEmptyViewHolder(parent);
        break;
    }

    return stringViewHolder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    final ViewModelType viewModelType = ViewModelType.values()[getItemViewType(position)];
    // Holders are recycled, so listeners are set again on every bind. Only event, actions-empty
    // and tutorial rows get one.
    holder.bind(items.get(position));

    switch (viewModelType) {
      case EVENT:
        final EventViewHolder eventViewHolder = (EventViewHolder) holder;
        eventViewHolder.bindButtonListener(eventClickedListener);
        break;
      case ACTIONS_EMPTY:
        final ActionsEmptyViewHolder actionsEmptyViewHolder = (ActionsEmptyViewHolder) holder;
        actionsEmptyViewHolder.setButtonClickListener(emptyButtonClickListener);
        break;
      case ARTIST_TUTORIAL:
        final ArtistTutorialViewHolder artistTutorialViewHolder = (ArtistTutorialViewHolder) holder;
        artistTutorialViewHolder.setButtonClickListener(artistTutorialClickListener);
        break;
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Scans every item and counts those whose type equals the given ordinal, returning 0 for an
   * empty list.
   */
  public int getItemCount(ViewModelType viewModelType) {
    int count = 0;

    for (ViewModel item : items) {
      if (item.getType() == viewModelType.ordinal()) {
        count++;
      }
    }

    return count;
  }

  /**
   * Replaces the contents without notifying the view. The caller must call a notify method
   * afterwards.
   */
  public void setItems(List<ViewModel> newItems) {
    clearItems();
    items.addAll(newItems);
  }

  public void showProgress() {
    // Adds the loader only if it is not already the last item, so repeated calls add one loader at
    // most.
    if (!Objects.equal(ListUtils.lastOrNull(items), loader)) {
      items.add(loader);
      notifyDataSetChanged();
    }
  }

  public void hideProgress() {
    // Removes the last item only when that item is the loader, leaving other rows untouched.
    if (Objects.equal(ListUtils.lastOrNull(items), loader)) {
      items.remove(items.size() - 1);
      notifyDataSetChanged();
    }
  }

  /**
   * The position must be valid. notifyItemRemoved lets the view animate just that row rather than
   * redraw the whole list.
   */
  void removeItem(int position) {
    items.remove(position);
    notifyItemRemoved(position);
  }

  public void setPlaceholderAsItems(int placeholderText) {
    // Created once and reused. Later calls only change its text.
    if(placeholder == null) {
      placeholder = new StringEmptyViewModel.Builder()
          .withViewModelType(ViewModelType.STRING_EMPTY.ordinal())
          .build();
    }

    placeholder.setText(placeholderText);
    // Replaces every item, loader included, with the single placeholder row.
    items.clear();
    items.add(placeholder);
    notifyDataSetChanged();
  }

  /**
   * Linear scan that returns true as soon as any item has the ARTIST_TUTORIAL type, and false for
   * an empty list.
   */
  boolean hasArtistTutorialCard() {
    for (final ViewModel viewModel : items)
      if (viewModel.getType() == ViewModelType.ARTIST_TUTORIAL.ordinal())
        return true;

    return false;
  }
}
