/*
 * Feeds a RecyclerView that shows one event as a flat, ordered list of typed view models grouped
 * into sections: event details with line-up, presale and tickets, venue, and recommendations. Four
 * static Rx functions turn API result pages into wrapper objects, and the set...Item methods
 * splice model lists into the list, each first removing its own section's types so a reload
 * replaces rather than duplicates. Integer view types, with headers counting as their linked type,
 * decide the view holder and, on bind, which listener or nested adapter gets attached. Only
 * updatePresaleTicketViewItemStateIfPresent notifies the RecyclerView itself.
 */
package com.welletec.ui.event;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.ViewGroup;

import com.welletec.model.Event;
import com.welletec.model.PagedResults;
import com.welletec.model.RecommendedEventsResults;
import com.welletec.model.Ticket;
import com.welletec.model.TicketResults;
import com.welletec.model.TrackingResults;
import com.welletec.model.Venue;
import com.welletec.model.VenueResults;
import com.welletec.ui.shared.adapter.HeroHeaderToolbarViewModel;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.Optional;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.threeten.bp.LocalDate;

import rx.Observable;
import rx.functions.Func1;

public class EventAdapter extends RecyclerView.Adapter<ViewHolder> {

  /**
   * Display list whose indices are the adapter positions; the set...Item methods change it without
   * any notify call, so the RecyclerView sees their changes only after the caller notifies it.
   */
  private final List<ViewModel> items;

  private final TicketClickListener ticketClickListener;
  private final AttendanceButtonsListener attendanceButtonsListener;
  private final WelletecPresaleTicketClickListener welletecPresaleTicketClickListener;
  private final VisitVenueClickListener visitVenueClickListener;
  /**
   * One nested adapter each for recommendations and line-up, reused on every bind, so each holds
   * the items of the most recently bound row.
   */
  private final EventRecommendationsAdapter eventRecommendationsAdapter;
  private final LineUpAdapter lineUpAdapter;

  public EventAdapter(AttendanceButtonsListener attendanceButtonsListener,
                      LineUpAdapter.LoadMoreLineUpButtonListener loadMoreLineUpButtonListener,
                      TicketClickListener ticketClickListener,
                      WelletecPresaleTicketClickListener welletecPresaleTicketClickListener,
                      VisitVenueClickListener visitVenueClickListener,
                      EventRecommendationsAdapter.RecommendedEventClickListener recommendedEventClickListener) {

    this.attendanceButtonsListener = attendanceButtonsListener;
    this.ticketClickListener = ticketClickListener;
    this.welletecPresaleTicketClickListener = welletecPresaleTicketClickListener;
    this.visitVenueClickListener = visitVenueClickListener;

    items = new ArrayList<>();
    lineUpAdapter = new LineUpAdapter(loadMoreLineUpButtonListener);
    eventRecommendationsAdapter = new EventRecommendationsAdapter(recommendedEventClickListener);
  }

  public void setTicketsItems(List<ViewModel> viewModels, List<ViewModel> presaleViewModels) {
    // Clears presale (12), ticket (1) and visit-venue (7) rows together with their headers before
    // inserting the new ones.
    remove(12);
    remove(1);
    remove(7);

    // Tickets go right before the venue section
    int indexToAdd = 0;
    // Counts items until the first venue row or venue header. Example: [details, line-up header,
    // line-up, venue header, venue] stops at 3, so presale goes to 3 and 4 and tickets follow;
    // with no venue section the index reaches items.size() and both lists are appended.
    for (int i = 0; i < items.size(); i++) {
      if (!isOfType(items.get(i), 3)) {
        indexToAdd++;
      } else {
        break;
      }
    }

    if (!presaleViewModels.isEmpty()) {
      items.addAll(indexToAdd, presaleViewModels);
      indexToAdd += presaleViewModels.size();
    }
    items.addAll(indexToAdd, viewModels);
  }

  /**
   * Replaces the venue header and row and appends them at the end, so the venue's position depends
   * on which sections were already added; tickets set later still land just before it.
   */
  public void setVenueItem(HeaderViewModel venueTitleViewModel, ViewModel viewModel) {
    remove(3);

    items.add(venueTitleViewModel);
    items.add(items.size(), viewModel);
  }

  /**
   * Removes details (2), line-up (4) and type 6 rows with their headers, then puts the details at
   * index 0 and the line-up right after, keeping this section on top whatever the load order.
   */
  public void setEventItem(ViewModel viewModel, List<ViewModel> lineUpViewModels) {
    remove(2);
    remove(4);
    remove(6);

    items.add(0, viewModel);
    items.addAll(1, lineUpViewModels);
  }

  /**
   * Drops rows of types 11 and 10 and their headers, then appends the new header and carousel at
   * the end.
   */
  public void setEventRecommendationsItem(HeaderViewModel titleRecommendations,
      ViewModel recommendations) {
    remove(11);
    remove(10);

    items.add(titleRecommendations);
    items.add(items.size(), recommendations);
  }

  /**
   * Linear scan returning the first details row, or absent while the event section has not been
   * set.
   */
  public Optional<EventDetailsViewModel> getEventItem() {
    for (ViewModel item : items) {
      if (isOfType(item, 2)) {
        return Optional.of((EventDetailsViewModel) item);
      }
    }
    return Optional.absent();
  }

  /**
   * Compares getType() directly instead of using isOfType, so the presale header, whose type is 0,
   * is skipped and only the presale model itself can match.
   */
  public Optional<WelletecPresaleTicketViewModel> getWelletecPresaleTicketItem() {
    for (ViewModel item : items) {
      if (item.getType() == 12) {
        return Optional.of((WelletecPresaleTicketViewModel) item);
      }
    }
    return Optional.absent();
  }

  /**
   * Marks the presale row IN_PRESALE when the details row carries an attendance value and
   * NOT_IN_PRESALE otherwise; unless both rows are present it changes nothing and sends no
   * refresh.
   */
  public void updatePresaleTicketViewItemStateIfPresent() {
    Optional<WelletecPresaleTicketViewModel> presaleTicketViewModel = getWelletecPresaleTicketItem();
    Optional<EventDetailsViewModel> eventDetailsViewModel = getEventItem();

    if (presaleTicketViewModel.isPresent() && eventDetailsViewModel.isPresent()) {
      if (eventDetailsViewModel.get().getAttendance().isPresent()) {
        presaleTicketViewModel.get().setUserEligibility(WelletecPresaleUserEligibility.IN_PRESALE);
      } else {
        presaleTicketViewModel.get().setUserEligibility(WelletecPresaleUserEligibility.NOT_IN_PRESALE);
      }

      notifyDataSetChanged();
    }
  }

  /**
   * Removing through the iterator avoids ConcurrentModificationException and skipped elements;
   * headers linked to the type are removed too.
   */
  void remove(int type) {
    Iterator<ViewModel> itemIterator = items.iterator();
    while (itemIterator.hasNext()) {
      ViewModel item = itemIterator.next();
      if (isOfType(item, type)) {
        itemIterator.remove();
      }
    }
  }

  // Type 0 is a header, which counts as the type it is linked to
  static boolean isOfType(ViewModel viewModel, int type) {
    // The cast runs only for type 0 items, so every model reporting type 0 must be a
    // HeaderViewModel or this throws ClassCastException.
    return viewModel.getType() == type
        || (viewModel.getType() == 0 && ((HeaderViewModel) viewModel).linkedType == type);
  }

  /**
   * Builds the ticket section from one results page. Null ticket lists count as empty, primary
   * tickets get positions 0 to n-1 and reseller tickets continue from n, so 3 primary and 2
   * reseller tickets are numbered 0, 1, 2 and 3, 4.
   */
  public static Func1<PagedResults<TicketResults>, Observable<TicketsViewModelWrapper>> toTicketsViewModelWrapper() {
    return pagedTicketResults -> {
      TicketResults ticketResults = pagedTicketResults.resultsPage().results();
      Optional<LocalDate> onSaleDate = ticketResults.getMinimumOnSaleDate();

      List<Ticket> allPrimaryTickets = ticketResults.primaryTickets() == null ?
          new ArrayList<Ticket>() : ticketResults.primaryTickets();
      List<Ticket> resellerTickets = ticketResults.resellerTickets() == null ?
          new ArrayList<>() : ticketResults.resellerTickets();

      Optional<Ticket> welletecTicketInTicketsList = ticketResults.getWelletecTicket();
      Optional<Ticket> welletecPresaleTicket = ticketResults.getWelletecPresaleTicket();

      List<ViewModel> ticketsViewsModels = new ArrayList<>();

      List<ViewModel> welletecPresaleTicketViewModel = new ArrayList<>();
      // The presale list stays empty once the presale state is AFTER_PRESALE, so setTicketsItems
      // then inserts nothing above the tickets.
      if (welletecPresaleTicket.isPresent()) {
        WelletecPresaleTicketViewModel presaleTicketViewModel = new WelletecPresaleTicketViewModel(
            welletecPresaleTicket.get());
        if (presaleTicketViewModel.getState() != WelletecPresaleState.AFTER_PRESALE) {
          welletecPresaleTicketViewModel.add(
              new HeaderViewModel(12, 2131755197));
          welletecPresaleTicketViewModel.add(presaleTicketViewModel);
        }
      }

      ticketsViewsModels.add(new HeaderViewModel(1, 2131755199));
      if (!allPrimaryTickets.isEmpty()) {
        for (int i = 0; i < allPrimaryTickets.size(); i++) {
          // The fee message flag depends only on whether a Welletec ticket exists in the results,
          // not on its availability.
          ticketsViewsModels.add(TicketViewModel.toViewModel(allPrimaryTickets.get(i))
              .withShouldShowFeeMessage(welletecTicketInTicketsList.isPresent())
              .withTicketPosition(i)
              .build());
        }
      } else {
        // With no primary tickets, a visit-venue row takes their place under the same header.
        ticketsViewsModels.add(new VisitVenueViewModel());
      }

      if (!resellerTickets.isEmpty()) {
        ticketsViewsModels.add(new HeaderViewModel(1, 2131755198));
        int resellerTicketsOffset = allPrimaryTickets.size();
        for (int i = 0; i < resellerTickets.size(); i++) {
          ticketsViewsModels.add(
              TicketViewModel.toViewModel(resellerTickets.get(i))
                  .withShouldShowFeeMessage(welletecTicketInTicketsList.isPresent())
                  .withTicketPosition(i + resellerTicketsOffset)
                  .build());
        }
      }

      StickyFooterButtonViewModel stickyFooterButtonViewModel;
      // A known on-sale date takes priority: the footer becomes a reminder and the buy link is
      // never looked at.
      if (onSaleDate.isPresent()) {
        stickyFooterButtonViewModel = new RemindMeViewModel(onSaleDate.get());
      } else {
        Ticket ticketForBuyButton = null;
        // Only an available Welletec ticket feeds the buy button; otherwise BuyViewModel gets null
        // and stays hidden.
        if (welletecTicketInTicketsList.isPresent() && welletecTicketInTicketsList.get()
            .isAvailable()) {
          ticketForBuyButton = welletecTicketInTicketsList.get();
        }

        stickyFooterButtonViewModel = new BuyViewModel(ticketForBuyButton);
      }

      TicketsAnalyticsViewModel analyticsViewModel = TicketsAnalyticsViewModel
          .toViewModel(allPrimaryTickets, resellerTickets);

      return Observable.just(new TicketsViewModelWrapper.Builder()
              .tickets(ticketsViewsModels)
              .welletecPresaleTicketViewModels(welletecPresaleTicketViewModel)
              .stickyFooterButtonViewModel(stickyFooterButtonViewModel)
              .onSaleDate(onSaleDate)
              .analyticsViewModel(analyticsViewModel)
              .build());
    };
  }

  public static Func1<Pair<PagedResults<VenueResults>, Event>, Observable<VenueViewModelWrapper>> toVenueViewModelWrapper() {
    return pair -> {
      Venue venue = pair.first.resultsPage().results().venue();
      Event event = pair.second;

      VenueViewModel venueViewModel = (VenueViewModel) VenueViewModel.toViewModel(venue, event);
      // The header is linked to type 3, which is what setVenueItem removes and setTicketsItems
      // searches for.
      HeaderViewModel headerViewModel = new HeaderViewModel(3, 2131755200);

      return Observable.just(new VenueViewModelWrapper(venueViewModel, headerViewModel,
          venue.website()));
    };
  }

  public static Func1<Pair<PagedResults<TrackingResults>, Event>, Observable<EventViewModelWrapper>> toEventViewModelWrapper() {
    return pair -> {
      PagedResults<TrackingResults> trackingPagedResults = pair.first;

      // A null tracking page falls back to the attendance string "none" instead of failing.
      String trackingState =
          trackingPagedResults != null ? trackingPagedResults.resultsPage().results().tracking()
              .attendance() : "none";

      Event event = pair.second;
      EventDetailsViewModel eventViewModel = EventDetailsViewModel.toViewModel(event, trackingState);
      HeroHeaderToolbarViewModel heroHeaderToolbarViewModel = new HeroHeaderToolbarViewModel
          .Builder()
          .withArtistId(eventViewModel.artistId)
          .withTitle(eventViewModel.title)
          .build();

      List<ViewModel> lineUpViewModel = new ArrayList<>();
      // The line-up header and model are added only for events with at least one performance, so
      // an empty line-up leaves no orphan header.
      if (event.performances().size() > 0) {
        lineUpViewModel.add(new HeaderViewModel(4, 2131755196));
        lineUpViewModel.add(
            LineUpViewModel.toViewModel(event.performances(), 3));
      }

      return Observable.just(new EventViewModelWrapper(heroHeaderToolbarViewModel, eventViewModel,
          lineUpViewModel));
    };
  }

  public static Func1<PagedResults<RecommendedEventsResults>, Observable<EventRecommendationsViewModelWrapper>> toEventRecommendationsViewModelWrapper() {
    return pagedResults -> {
      RecommendedEventsResults results = pagedResults.resultsPage().results();
      // Without recommendations the function emits Observable.empty(), so subscribers receive no
      // wrapper for that page.
      if (results.recommendations() != null) {
        EventRecommendationsViewModel viewModel = EventRecommendationsViewModel
            .toViewModel(results.recommendations());
        HeaderViewModel headerViewModel = new HeaderViewModel(11, 2131755195);

        return Observable.just(new EventRecommendationsViewModelWrapper(viewModel, headerViewModel));
      } else {
        return Observable.empty();
      }
    };
  }

  @Override public int getItemViewType(int position) {
    return items.get(position).getType();
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any type not listed here, including 6, 8 and 10, returns null, so models of those types must
    // never be placed in items.
    switch (viewType) {
      case 0:
        return new HeaderViewHolder(parent);
      case 1:
        return new TicketViewHolder(parent);
      case 2:
        return new EventDetailsViewHolder(parent);
      case 3:
        return new VenueViewHolder(parent);
      case 4:
        return new LineUpViewHolder(parent);
      case 7:
        return new VisitVenueViewHolder(parent);
      case 11:
        return new EventRecommendationsViewHolder(parent);
      case 12:
        return new WelletecPresaleTicketViewHolder(parent);
      default:
        return null;
    }
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    // Binds the data first, then attaches the type's listener or nested list.
    int type = holder.getItemViewType();

    holder.bind(items.get(position));

    switch (type) {
      case 2:
        ((EventDetailsViewHolder) holder).bindButtonListener(attendanceButtonsListener);
        break;
      case 4:
        initLineUpRecyclerView((LineUpViewHolder) holder, (LineUpViewModel) items.get(position));
        break;
      case 11:
        initEventRecommendationsRecyclerView((EventRecommendationsViewHolder) holder,
            (EventRecommendationsViewModel) items.get(position));
        break;
      case 1:
        ((TicketViewHolder) holder).bindClickListener(ticketClickListener);
        break;
      case 12:
        ((WelletecPresaleTicketViewHolder) holder)
            .bindClickListener(welletecPresaleTicketClickListener);
        break;
      case 7:
        ((VisitVenueViewHolder) holder).bindClickListener(visitVenueClickListener);
        break;
      default:
        break;
    }
  }

  @Override public void onViewRecycled(ViewHolder holder) {
    super.onViewRecycled(holder);
    holder.cleanup();
  }

  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * Forwards to the single line-up adapter, which is the one attached to whichever line-up row was
   * bound last.
   */
  public void expandLineUp(boolean expand) {
    lineUpAdapter.expandLineUp(expand);
  }

  private void initLineUpRecyclerView(LineUpViewHolder lineUpViewHolder,
                                      LineUpViewModel lineUpViewModel) {
    // Vertical scrolling is turned off so the nested line-up lays out all its rows and only the
    // outer list scrolls.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(lineUpViewHolder.context,
        LinearLayoutManager.VERTICAL, false) {
      @Override public boolean canScrollVertically() {
        return false;
      }
    };
    lineUpViewHolder.rvLineUp.setLayoutManager(linearLayoutManager);
    lineUpViewHolder.rvLineUp.setNestedScrollingEnabled(false);

    lineUpAdapter.setItems(lineUpViewModel.lineUpItems);
    lineUpViewHolder.rvLineUp.setAdapter(lineUpAdapter);
  }

  private void initEventRecommendationsRecyclerView(
      EventRecommendationsViewHolder eventRecommendationsViewHolder,
      EventRecommendationsViewModel eventRecommendationsViewModel) {
    // Horizontal carousel; unlike the line-up it keeps nested scrolling on and declares a fixed
    // size.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
        eventRecommendationsViewHolder.context, LinearLayoutManager.HORIZONTAL, false);
    eventRecommendationsViewHolder.rvEventRecommendations.setLayoutManager(linearLayoutManager);
    eventRecommendationsViewHolder.rvEventRecommendations.setNestedScrollingEnabled(true);
    eventRecommendationsViewHolder.rvEventRecommendations.setHasFixedSize(true);

    eventRecommendationsAdapter.setItems(eventRecommendationsViewModel.recommendedEventItems);
    eventRecommendationsViewHolder.rvEventRecommendations
        .setAdapter(eventRecommendationsAdapter);
  }

  /**
   * Callbacks from the details row's buttons, attached to each type 2 holder during bind.
   */
  public interface AttendanceButtonsListener {
    void trackEventButtonClicked();

    void trackGoingButtonClicked();

    void explicitShareAppButtonClicked();
  }

  public interface TicketClickListener {
    void onTicketClicked(TicketViewModel ticketViewModel);
  }

  public interface WelletecPresaleTicketClickListener {
    void onWelletecPresaleTicketClicked(WelletecPresaleTicketViewModel ticketViewModel);
  }

  public interface VisitVenueClickListener {
    void onVisitVenueClicked(String venueUrl);
  }
}
