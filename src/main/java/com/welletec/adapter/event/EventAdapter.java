/*
 * Keeps one flat list of view models for an event screen and maps each entry's type to a row
 * layout and holder. The event and line-up rows go at the top, tickets are inserted before the
 * venue section, and the venue header and row are appended at the end. Each setter first removes
 * entries of the types it manages, including headers linked to them, so calling it again replaces
 * its rows. Static Func1 factories turn RxJava results into view models for the caller to pass to
 * the setters. The setters do not notify the RecyclerView; only expandLineUp does.
 */
package com.welletec.adapter.event;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welletec.R;
import com.welletec.adapter.HeroHeaderToolbarViewModel;
import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.model.Event;
import com.welletec.model.PagedResults;
import com.welletec.model.Ticket;
import com.welletec.model.TicketResults;
import com.welletec.model.TrackingResults;
import com.welletec.model.Venue;
import com.welletec.model.VenueResults;
import com.welletec.utils.Optional;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func3;

public class EventAdapter extends RecyclerView.Adapter<ViewHolder> {

    public interface AttendanceButtonsListener {
        void trackEventButtonClicked();
        void trackGoingButtonClicked();
    }

    public interface LoadMoreLineUpButtonListener {
        void onLoadMoreArtists(List<ViewModel> artists);
    }

    /**
     * Row types returned by each ViewModel's getType and used as RecyclerView view types. HEADER
     * rows carry a linkedType naming the section they head, and isOfType and remove rely on it.
     */
    protected static final int HEADER = 0;
    protected static final int TICKET = 1;
    protected static final int EVENT  = 2;
    protected static final int VENUE = 3;
    protected static final int LINE_UP = 4;
    protected static final int ARTISTS_LEFT = 5;
    protected static final int EMPTY = 6;

    /**
     * Backing list kept in display order; RecyclerView positions index straight into it.
     */
    private List<ViewModel> items;

    private LoadMoreLineUpButtonListener loadMoreLineUpButtonListener;
    private AttendanceButtonsListener attendanceButtonsListener;

    public EventAdapter(AttendanceButtonsListener attendanceButtonsListener,
                        LoadMoreLineUpButtonListener loadMoreLineUpButtonListener) {
        this.loadMoreLineUpButtonListener = loadMoreLineUpButtonListener;
        this.items = new ArrayList<>();
        this.attendanceButtonsListener = attendanceButtonsListener;
    }

    /**
     * Drops old ticket rows, ticket headers and the empty placeholder, then inserts the new list
     * before the first venue entry or header. Example: with [event, header(VENUE), venue],
     * insertAt stops at 1, so the tickets land between the event and the venue; with no venue
     * rows, they are appended.
     */
    public void setTicketsItems(List<ViewModel> ticketItems) {
        remove(TICKET);
        remove(EMPTY);
        int insertAt = 0;
        int itemCount = items.size();
        while(insertAt < itemCount && !isOfType(items.get(insertAt), VENUE)) {
            insertAt++;
        }
        items.addAll(insertAt, ticketItems);
    }

    /**
     * Removes earlier venue rows and their header, then appends a new header and the item. Because
     * setTicketsItems inserts before the first venue entry, tickets end up above the venue
     * whichever setter runs first.
     */
    public void setVenueItem(ViewModel venueItem) {
        remove(VENUE);
        items.add(new HeaderViewModel(VENUE, R.string.header_venue));
        items.add(items.size(), venueItem);
    }

    /**
     * Puts the event at index 0 and the line-up right after it, replacing earlier event, line-up
     * and more-artists rows. This keeps the section on top even when tickets or venue were set
     * first.
     */
    public void setEventItem(ViewModel eventItem, List<ViewModel> lineUpItems) {
        remove(EVENT);
        remove(LINE_UP);
        remove(ARTISTS_LEFT);
        items.add(0, eventItem);
        items.addAll(1, lineUpItems);
    }

    /**
     * The iterator's own remove is used so that deleting during the scan does not throw
     * ConcurrentModificationException.
     */
    protected void remove(int type) {
        Iterator<ViewModel> iterator = items.iterator();
        while (iterator.hasNext()) {
            ViewModel vm = iterator.next();
            if (isOfType(vm, type)) {
                iterator.remove();
            }
        }
    }

    /**
     * A header matches both HEADER and its linkedType. The cast runs only after getType returned
     * HEADER, so every HEADER-typed model must be a HeaderViewModel.
     */
    protected static boolean isOfType(ViewModel vm, int type) {
        return vm.getType() == type
              || (vm.getType() == HEADER && ((HeaderViewModel) vm).linkedType == type);
    }

    /**
     * Builds the tickets section from one results page. Primary tickets go under a tickets header,
     * or an EmptyViewModel goes there if there are none. Reseller tickets follow under their own
     * header when present, and the buy button model is returned alongside.
     */
    public static Func1<PagedResults<TicketResults>, Observable<TicketsViewModelWrapper>> toTicketsViewModelWrapper() {
        return new Func1<PagedResults<TicketResults>, Observable<TicketsViewModelWrapper>>() {

            @Override
            public Observable<TicketsViewModelWrapper> call(PagedResults<TicketResults> results) {

                Optional<Ticket> skTicket;

                List<Ticket> primaryTickets = results.getResultsPage().getResults().getPrimaryTickets();

                // skTicket is read only when the primary list exists; otherwise it is absent,
                // which turns off both the fee message and the buy button.
                if (primaryTickets != null) {
                    skTicket = results.getResultsPage().getResults().getWelletecTicket();
                } else {
                    skTicket = Optional.absent();
                }

                Observable<PagedResults<TicketResults>> source = Observable.just(results);
                boolean shouldShowFeeMessage = skTicket.isPresent();

                Observable<List<ViewModel>> primaryTicketsObs = getTickets(source, true, shouldShowFeeMessage) ;

                Observable<List<ViewModel>> resellerTicketsObs = getTickets(source, false, shouldShowFeeMessage) ;

                // get the button
                boolean showButton = shouldShowFeeMessage && skTicket.get().isAvailable();
                // The && short-circuits, so get is never called on an absent skTicket. A null
                // ticket gives a button model whose hasUrl is false.
                Observable<BuyButtonViewModel> buyButtonObs = BuyButtonViewModel.toViewModel(showButton ? skTicket.get() : null);

                // Each of the three sources emits exactly one value, since source is a single just
                // and toList emits once, so zip calls the combiner once.
                return Observable.zip(primaryTicketsObs, resellerTicketsObs, buyButtonObs,
                        new Func3<List<ViewModel>, List<ViewModel>, BuyButtonViewModel, TicketsViewModelWrapper>() {

                            @Override
                            public TicketsViewModelWrapper call(List<ViewModel> primaryTickets,
                                                                List<ViewModel> resellerTickets,
                                                                BuyButtonViewModel buyButtonViewModel) {

                                List<ViewModel> tickets = new ArrayList<>();
                                tickets.add(new HeaderViewModel(TICKET, R.string.header_tickets));

                                if (!primaryTickets.isEmpty()) {
                                    tickets.addAll(primaryTickets);
                                }

                                // Example: zero primary and two reseller tickets give
                                // [header(tickets), empty, header(resellers), r1, r2]. Both
                                // headers are linked to TICKET, so remove(TICKET) clears them
                                // together.
                                if (primaryTickets.isEmpty()) {
                                    tickets.add(new EmptyViewModel());
                                }

                                if (!resellerTickets.isEmpty()) {
                                    tickets.add(new HeaderViewModel(TICKET, R.string.header_resellers));
                                    tickets.addAll(resellerTickets);
                                }

                                TicketsViewModelWrapper wrapper = new TicketsViewModelWrapper();
                                wrapper.setTickets(tickets);
                                wrapper.setBuyButtonViewModel(buyButtonViewModel);

                                return wrapper;
                            }
                        }
                );
            }
        };
    }

    public static Func1<Pair<PagedResults<VenueResults>, Event>, Observable<ViewModel>> toVenueViewModel() {
        return new Func1<Pair<PagedResults<VenueResults>, Event>, Observable<ViewModel>>() {

            @Override
            public Observable<ViewModel> call(Pair<PagedResults<VenueResults>, Event> resultsEventPair) {

                Venue venue = resultsEventPair.first.getResultsPage().getResults().getVenue();
                Event event = resultsEventPair.second;

                return VenueViewModel.toViewModel(venue, event);
            }
        };
    }

    /**
     * A null tracking result leaves attendance as none, which sets neither tracking flag on the
     * details model.
     */
    public static Func1<Pair<PagedResults<TrackingResults>, Event>, Observable<EventViewModelWrapper>> toEventViewModelWrapper() {
        return new Func1<Pair<PagedResults<TrackingResults>, Event>, Observable<EventViewModelWrapper>>() {
            @Override
            public Observable<EventViewModelWrapper> call(Pair<PagedResults<TrackingResults>, Event> trackingEventPair) {

                String attendance = "none";

                PagedResults<TrackingResults> trackingResults = trackingEventPair.first;
                if (trackingResults != null) {
                    attendance = trackingResults.getResultsPage().getResults().getTracking().getAttendance();
                }

                Event event = trackingEventPair.second;

                EventDetailsViewModel eventViewModel = EventDetailsViewModel.toViewModel(event, attendance);

                HeroHeaderToolbarViewModel heroHeaderToolbarViewModel = new HeroHeaderToolbarViewModel.Builder()
                        .withArtistId(eventViewModel.artistId)
                        .withTitle(eventViewModel.title)
                        .build();

                List<ViewModel> lineUp = LineUpViewModel.toViewModels(event.getPerformances(), 3);

                // The header is added only when rows exist, so an event without line-up rows shows
                // no line-up header.
                if (lineUp.size() > 0) {
                    lineUp.add(0, new HeaderViewModel(LINE_UP, R.string.header_line_up));
                }

                return Observable.just( new EventViewModelWrapper(heroHeaderToolbarViewModel, eventViewModel, lineUp) );
            }
        };
    }

    public ViewModel getViewModel(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder viewHolder = null;
        View itemView;

        switch (viewType) {
            case HEADER:
                // Inflates without attaching (attachToRoot false) because RecyclerView attaches
                // the row itself.
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_simple_header, parent, false);
                viewHolder = new HeaderViewHolder(itemView);
                break;

            case TICKET:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_ticket, parent, false);
                viewHolder = new TicketViewHolder(itemView);
                break;

            case EVENT:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_event_details, parent, false);
                viewHolder = new EventDetailsViewHolder(itemView);
                break;

            case VENUE:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_venue, parent, false);
                viewHolder = new VenueViewHolder(itemView);
                break;

            case LINE_UP:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_simple_artist, parent, false);
                viewHolder = new LineUpViewHolder(itemView);
                break;

            case ARTISTS_LEFT:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_artists_left, parent, false);
                viewHolder = new LineUpMoreViewHolder(itemView);
                break;

            case EMPTY:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_empty, parent, false);
                viewHolder = new EmptyViewHolder(itemView);
                break;
        }

        return viewHolder;
    }

    /**
     * Binds the data first, then passes the screen's listeners to the two holder types that have
     * buttons. The casts rely on onCreateViewHolder creating EventDetailsViewHolder for EVENT and
     * LineUpMoreViewHolder for ARTISTS_LEFT.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
        int type = holder.getItemViewType();

        switch(type) {
            case EVENT:
                ((EventDetailsViewHolder)holder).bindButtonListener(attendanceButtonsListener);
                break;

            case ARTISTS_LEFT:
                ((LineUpMoreViewHolder)holder).bindButtonListener(loadMoreLineUpButtonListener);
                break;

            default:
                break;
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.cleanup();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Flattens the primary or reseller list into TicketViewModels and collects them into one list.
     * A null list gives an empty list rather than an error, and the combiner tests for that with
     * isEmpty.
     */
    private static Observable<List<ViewModel>> getTickets(Observable<PagedResults<TicketResults>> source, final boolean isPrimary, final boolean shouldShowFeeMessage) {
        return source.concatMap(new Func1<PagedResults<TicketResults>, Observable<Ticket>>() {
            @Override
            public Observable<Ticket> call(PagedResults<TicketResults> results) {
                List<Ticket> tickets;
                if (isPrimary) {
                    tickets = results.getResultsPage().getResults().getPrimaryTickets();
                } else {
                    tickets = results.getResultsPage().getResults().getResellerTickets();
                }
                return tickets != null ? Observable.from(tickets) : Observable.<Ticket>empty();
            }
        }).map(new Func1<Ticket, ViewModel>() {
            @Override
            public TicketViewModel call(Ticket ticket) {
                return TicketViewModel.toViewModel(ticket, shouldShowFeeMessage);
            }
        }).toList();
    }

    /**
     * Replaces the first more-artists row with the artists it holds. Example: [event, header, a1,
     * a2, a3, more(a4, a5)] removes index 5 and inserts two rows at 5. If there is no ARTISTS_LEFT
     * row, nothing changes.
     */
    public void expandLineUp(boolean animated) {
        int firstRemovedIndex = 0;
        int itemCount = items.size();
        while(firstRemovedIndex < itemCount && items.get(firstRemovedIndex).getType() != ARTISTS_LEFT) {
            firstRemovedIndex++;
        }
        if (firstRemovedIndex < itemCount) {
            LineUpMoreViewModel vm = (LineUpMoreViewModel) items.remove(firstRemovedIndex);
            List<ViewModel> artists = vm.artists;
            if (animated) {
                // The removal and insertion are reported at the same index so they animate
                // together; the non-animated path covers both with one full refresh.
                notifyItemRemoved(firstRemovedIndex);
            }
            items.addAll(firstRemovedIndex, artists);
            if (animated) {
                notifyItemRangeInserted(firstRemovedIndex, artists.size());
            } else {
                notifyDataSetChanged();
            }
        }
    }
}
