/*
 * Shows one live stream concert in a RecyclerView under a collapsing hero header, and answers taps
 * from its rows with analytics, navigation, sharing or a calendar entry. Each onResume builds or
 * reuses three cached, connectable observables: event details with line-up, streaming tickets, and
 * recommended events. It subscribes the adapter to each one before connecting it. onPause
 * unsubscribes everything and stores the observables in observableMemory for the next resume. The
 * event and the line-up expansion flag survive recreation through the saved-state bundle.
 * Injection in onActivityCreated must run before onResume, which uses the repositories.
 */
package com.welletec.ui.event

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.support.annotation.ColorInt
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.welletec.R
import com.welletec.model.Event
import com.welletec.repository.AnalyticsRepository
import com.welletec.repository.EventRepository
import com.welletec.repository.ExperimentRepository
import com.welletec.repository.SessionRepository
import com.welletec.repository.UserRepository
import com.welletec.ui.shared.BaseFragment
import com.welletec.ui.shared.adapter.HeroHeaderToolbarViewHolder
import com.welletec.ui.shared.rx.RxUtils
import com.welletec.ui.shared.rx.SilentOAuthObserver
import com.welletec.ui.webview.WebViewActivity
import com.welletec.utils.L
import com.welletec.utils.Optional

import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import org.parceler.Parcels
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

import rx.Observable
import rx.observables.ConnectableObservable
import rx.subscriptions.CompositeSubscription

/**
 * Implements all four adapter listener interfaces, so the single adapter gets this fragment for
 * every click callback it raises.
 */
class LiveStreamConcertsFragment : BaseFragment(), EventRecommendationsAdapter.RecommendedEventClickListener, LineUpAdapter.LoadMoreLineUpButtonListener, LiveStreamConcertsAdapter.LiveStreamConcertTicketClickListener, LiveStreamConcertsAdapter.ShareWithFriendsButtonListener {


    companion object {
        /**
         * The event is put straight into the field, not into fragment arguments. It persists only
         * through onSaveInstanceState and the restore in onActivityCreated.
         */
        fun newInstance(event: Event): LiveStreamConcertsFragment {
            val frag = LiveStreamConcertsFragment()
            frag.event = event
            return frag
        }
    }

    private lateinit var subscriptions: CompositeSubscription
    private lateinit var adapter: LiveStreamConcertsAdapter

    /**
     * Each pipeline ends in cache().publish(): publish holds emissions until connect, so
     * subscribers attached first see every item, and cache lets a reused observable replay earlier
     * results.
     */
    private lateinit var eventObservable: ConnectableObservable<EventViewModelWrapper>
    private lateinit var ticketObservable: ConnectableObservable<LiveStreamTicketViewModel>
    private lateinit var eventRecommendationsObservable: ConnectableObservable<Optional<EventRecommendationsViewModelWrapper>>

    /**
     * Must hold a value before onResume, either from newInstance or from the saved bundle, because
     * every observable and analytics bundle reads it.
     */
    private lateinit var event: Event

    lateinit var heroHeaderToolbarViewHolder: HeroHeaderToolbarViewHolder
    /**
     * Set once the user expands the line-up. It is saved with the instance state and reapplied
     * whenever event data arrives.
     */
    private var isLineUpExpanded = false

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.collapsing_toolbar)
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    @BindView(R.id.coordinator_layout)
    lateinit var coordinatorLayout: CoordinatorLayout

    lateinit var snackbar: Snackbar

    @Inject
    lateinit var eventRepository: EventRepository
    @Inject
    lateinit var experimentRepository: ExperimentRepository
    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var sessionRepository: SessionRepository
    @Inject
    lateinit var analyticsRepository: AnalyticsRepository


    /**
     * The keys below name either bundle entries or observableMemory slots. REQUEST_PERMISSION ties
     * requestPermissions to the matching branch in onRequestPermissionsResult.
     */
    private val DATE_FORMATTER = DateTimeFormatter.ofPattern("eeee d MMMM uuuu")
    private val STATE_TICKETS = "tickets"
    private val STATE_EVENT = "event"
    private val STATE_LINE_UP_EXPANDED = "line_up_expanded"
    private val STATE_EVENT_RECOMMENDATIONS = "event_recommendations"
    private val EVENT_OBJECT = "event_object"
    private val REQUEST_PERMISSION = 100

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_live_stream_concerts, container, false)
        ButterKnife.bind(this, view)
        // Created only after ButterKnife.bind, because it needs the bound collapsingToolbarLayout.
        heroHeaderToolbarViewHolder = HeroHeaderToolbarViewHolder(collapsingToolbarLayout)

        baseActivity.bindToolbar(toolbar)



        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Builds the fragment's component from the host's component. This assumes the host exposes
        // an EventActivityComponent; the cast throws if it does not. The @Inject fields are
        // unusable until inject runs.
        val component = DaggerLiveStreamConcertsFragmentComponent.builder()
                .eventActivityComponent(activityComponent as EventActivityComponent)
                .build()
        component.inject(this)
        if (savedInstanceState != null) {
            // Replaces the event with the copy saved in onSaveInstanceState, so a recreated
            // fragment still has one.
            event = Parcels.unwrap(savedInstanceState.getParcelable(EVENT_OBJECT))
            isLineUpExpanded = savedInstanceState.getBoolean(STATE_LINE_UP_EXPANDED)

        }
        // Holds every subscription and connection made in onResume, so one clear in onPause
        // releases them all.
        subscriptions = CompositeSubscription()

        adapter = LiveStreamConcertsAdapter(this, this, this, this)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter

    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EVENT_OBJECT, Parcels.wrap<Event>(event))
        outState.putBoolean(STATE_LINE_UP_EXPANDED, isLineUpExpanded)
    }

    override fun onResume() {
        super.onResume()

        // Each block follows the same order: obtain the observable, subscribe the adapter, and
        // connect only at the end of the method. Connecting earlier could emit before the
        // subscriber is attached.
        restoreOrCreateEventObservable()
        subscriptions.add(eventObservable.subscribe(object : SilentOAuthObserver<EventViewModelWrapper>(fragmentManager) {

            override fun onError(e: Throwable) {
                super.onError(e)
                showError(R.string.tickets_error)
            }

            override fun onNext(eventViewModelWrapper: EventViewModelWrapper) {
                super.onNext(eventViewModelWrapper)

                // Replaces the event section of the adapter, then refreshes the whole list and the
                // hero header from the same wrapper.
                adapter.setEventItem(eventViewModelWrapper.eventDetailsViewModel, eventViewModelWrapper.lineUpViewModels)
                adapter.notifyDataSetChanged()

                heroHeaderToolbarViewHolder.bind(eventViewModelWrapper.heroHeaderToolbarViewModel)
                // Without this, line-up rows rebuilt after a resume or a recreation would show
                // collapsed even though the user had expanded them.
                if (isLineUpExpanded) {
                    adapter.expandLineUp(false)
                }

            }
        }))

        restoreOrCreateTicketsObservable()

        subscriptions.add(ticketObservable.subscribe(object : SilentOAuthObserver<LiveStreamTicketViewModel>(fragmentManager) {
            override fun onNext(liveStreamTicketViewModel: LiveStreamTicketViewModel) {
                // Analytics fire on every ticket emission, including ones replayed from a reused
                // observable.
                sendViewScreenAnalytics(liveStreamTicketViewModel)
                adapter.setTicketItem(liveStreamTicketViewModel)
                adapter.notifyDataSetChanged()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                showError(R.string.tickets_error)
            }

        }))

        restoreOrCreateRecommendationsObservable()

        subscriptions.add(eventRecommendationsObservable.subscribe(object : SilentOAuthObserver<Optional<EventRecommendationsViewModelWrapper>>(fragmentManager) {

            override fun onNext(optional: Optional<EventRecommendationsViewModelWrapper>) {
                // An absent value adds no rows, so the recommendations section never appears, for
                // example when the event has no headliners.
                if (optional.isPresent) {
                    val wrapper = optional.get()
                    adapter.setEventRecommendationsItem(wrapper.header, wrapper.eventRecommendationsViewModel)
                    adapter.notifyDataSetChanged()
                }
            }
        }))


        // connect returns a Subscription. Adding it to the composite lets onPause cut the upstream
        // work as well as the subscribers.
        subscriptions.add(eventObservable.connect())
        subscriptions.add(ticketObservable.connect())
        subscriptions.add(eventRecommendationsObservable.connect())
    }
    private fun sendViewScreenAnalytics(ticket: LiveStreamTicketViewModel){
        val bundle = Bundle()
        // The streaming_platform key carries the ticket's title.
        bundle.putString("event_id", event.id())
        bundle.putString("event_type", event.type())
        bundle.putString("streaming_platform", ticket.title)

        analyticsRepository.sendUkEvent("browse - view_live_stream_concert_details", bundle)
        analyticsRepository.sendFirebaseEvent("browse__view_live_stream_concert_details", bundle)
    }

    private fun restoreOrCreateEventObservable() {
        // Returns the observable stored under STATE_EVENT by an earlier onPause, or null, in which
        // case a fresh pipeline is built.
        val cached = observableMemory.peek<EventViewModelWrapper>(STATE_EVENT) as ConnectableObservable<EventViewModelWrapper>?

        if (cached != null) {
            eventObservable = cached
        } else {

            // Wraps the already-loaded event, maps it to view models through the adapter's
            // converter, and applies the shared schedulers before caching and publishing.
            eventObservable = Observable.just(event)
                    .concatMap( LiveStreamConcertsAdapter.toLiveStreamConcertViewModelWrapper())
                    .compose<EventViewModelWrapper>(RxUtils.applySchedulers<EventViewModelWrapper>())
                    .cache()
                    .publish()
        }
    }

    private fun restoreOrCreateTicketsObservable() {
        val cached = observableMemory.peek<LiveStreamTicketViewModel>(STATE_TICKETS) as ConnectableObservable<LiveStreamTicketViewModel>?
        if (cached != null) {
            ticketObservable = cached
        } else {
            // Unlike the event pipeline, this one calls the repository for the event's tickets. It
            // then maps each response to a ticket view model bound to this event.
            ticketObservable = eventRepository.getTicketsForEvent(event.id())
                    .concatMap(LiveStreamConcertsAdapter.toLiveStreamTicketViewModel(event))
                    .compose(RxUtils.applySchedulers<LiveStreamTicketViewModel>())
                    .cache()
                    .publish()
        }


    }

    private fun restoreOrCreateRecommendationsObservable() {
        val cached = observableMemory.peek<Optional<EventRecommendationsViewModelWrapper>>(STATE_EVENT_RECOMMENDATIONS) as ConnectableObservable<Optional<EventRecommendationsViewModelWrapper>>?
        if (cached != null) {
            eventRecommendationsObservable = cached
        } else {
            val observable: Observable<Optional<EventRecommendationsViewModelWrapper>>

            if (event.getHeadlinerArtistIds().isEmpty()) {
                // don't bother going to API to find similar events if there's no headliners in this event
                observable = Observable.just(Optional.absent<EventRecommendationsViewModelWrapper>())
            } else {
                // Asks for recommendations for the current user, given as ":me", based on this
                // event. toOptional converts the result into the Optional shape the subscriber
                // expects.
                observable = userRepository.getRecommendedEvents(":me", event)
                        .concatMap(EventAdapter.toEventRecommendationsViewModelWrapper())
                        .compose<Optional<EventRecommendationsViewModelWrapper>>(RxUtils.toOptional<EventRecommendationsViewModelWrapper>())
            }

            // Both branches share this tail, so the empty case is cached and published just like a
            // real result.
            eventRecommendationsObservable = observable
                    .compose<Optional<EventRecommendationsViewModelWrapper>>(RxUtils.applySchedulers<Optional<EventRecommendationsViewModelWrapper>>())
                    .cache()
                    .publish()
        }


    }
    override fun onPause() {
        super.onPause()
        // Unsubscribes subscribers and connections first. It then stores the three observables so
        // the next onResume reuses them instead of building new pipelines.
        subscriptions.clear()

        if (ticketObservable != null) {
            observableMemory.save(STATE_TICKETS, ticketObservable)
        }

        if (eventObservable != null) {
            observableMemory.save(STATE_EVENT, eventObservable)
        }

        if (eventRecommendationsObservable != null) {
            observableMemory.save(STATE_EVENT_RECOMMENDATIONS, eventRecommendationsObservable)
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showError(stringRes: Int) {

        // The snackbar is anchored on the coordinator layout and kept in the field, so the
        // dismissal callback can refer to it.
        snackbar = Snackbar.make(coordinatorLayout, stringRes, Snackbar.LENGTH_LONG)


        snackbar.show()


        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(snackbar: Snackbar, event: Int) {
                super.onDismissed(this@LiveStreamConcertsFragment.snackbar, event)
            }
        })
    }



    /**
     * Logs how many extra artists the tap reveals. It then records the expansion so a later event
     * emission or a recreation keeps the line-up open.
     */
    override fun onLoadMoreArtists(artistCount: Int) {
        val bundle = Bundle()
        bundle.putString("event_id", event.id())
        bundle.putInt("num_extra_artists", artistCount)
        analyticsRepository.sendUkEvent("tap_button_more_artists - live_stream_concert_details", bundle)
        isLineUpExpanded = true
        adapter.expandLineUp(true)
    }

    override fun onRecommendedEventClicked(viewModel: RecommendedEventViewModel) {
        val bundle = Bundle()
        bundle.putString("event_id", event.id())
        bundle.putString("source_event_id", viewModel.event.id())
        analyticsRepository.sendEvent("tap_recommended_event - live_stream_concert_details", bundle)
        L.trace("event clicked (from recommended event) : " + viewModel.event.id())
        // Opens the recommended event in a new EventActivity; this fragment stays underneath.
        startActivity(EventActivity.buildIntent(context, viewModel.event))
    }

    override fun onConcertReminderClicked(liveStreamConcertTicketViewModel: LiveStreamTicketViewModel) {
        // The reminder itself is added later, either right away or after the permission dialog
        // returns.
        requestCalendarPermissionsCall()
    }

    /**
     * Only results carrying REQUEST_PERMISSION are handled here; any other request code goes to
     * the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_PERMISSION -> handleCallCalendarPermissionResult(permissions, grantResults)
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onLiveStreamConcertTicketClicked(liveStreamConcertTicketViewModel: LiveStreamTicketViewModel) {
        val bundle = Bundle()
        bundle.putString("event_id", event.id())
        bundle.putString("streaming_platform", liveStreamConcertTicketViewModel.title)
        analyticsRepository.sendEvent("tap_live_stream - live_stream_concert_details", bundle)
        analyticsRepository.sendFirebaseEvent("tap_live_stream_ticket_button__live_stream_concert", bundle)

        // The ticket URL opens in a custom tab owned by the host activity, after the two tap
        // events are logged.
        WebViewActivity.startChromeCustomeTabs(activity as Activity,liveStreamConcertTicketViewModel.url)
    }

    override fun shareWithFriendsButtonClicked() {
       startEventShareIntent()
    }

    private fun handleCallCalendarPermissionResult(permissions: Array<String>, grantResults: IntArray) {
        // This collects the indices of results that were not granted. An empty grantResults means
        // the request was interrupted, so it is treated as declined.
        val deniedPermissions = grantResults.indices.filterTo(mutableListOf()) { grantResults[it] != PackageManager.PERMISSION_GRANTED }
        // Example: grantResults [GRANTED, DENIED] gives deniedPermissions [1], so the decline
        // snackbar and analytics run. [GRANTED, GRANTED] adds the calendar entry.
        if (grantResults.isNotEmpty() && deniedPermissions.isEmpty()) {
            addLiveStreamEventToCalendar()
        } else {
            val bundle = Bundle()
            bundle.putString("event_id", event.id())
            bundle.putString("permission_name", "calendar_permissions")
            showSnackBarMessage(R.string.permission_calendar_denied,Color.parseColor("#ED3D69") )
            analyticsRepository.sendEvent("event_tap_decline_request_permission", bundle)
        }

    }


    private fun requestCalendarPermissionsCall() {
        // Both calendar permissions are checked. If either is missing, both are requested
        // together, and the answer arrives in onRequestPermissionsResult.
        val permissionCheckCal = ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_CALENDAR)
        val permissionCheckWrite = ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_CALENDAR)
        if (permissionCheckCal == PackageManager.PERMISSION_GRANTED  && permissionCheckWrite == PackageManager.PERMISSION_GRANTED) {
            addLiveStreamEventToCalendar()
        } else {
            requestPermissions(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), REQUEST_PERMISSION)
        }
    }


    /**
     * Inserts an Events row into the chosen calendar, then a Reminders row tied to the new event's
     * id. Any exception along the way, such as a missing start time, no calendar or a null insert
     * result, ends in the catch block.
     */
    private fun addLiveStreamEventToCalendar() {
        try{
            val calanderId = calendarId(context!!)
            val localEventDate = event.start().date()
            val localEventTime = event.start().dateTime()
            // This joins the event's local date and time at the event's own offset. A missing start
            // time fails here and is handled by the catch below.
            val dateTime = ZonedDateTime.of(localEventDate, localEventTime?.toLocalTime(), localEventTime?.offset).toInstant()
            val epochMilliSeconds = dateTime.toEpochMilli()
            // The entry lasts one hour: 60 * 60000 = 3,600,000 ms. A start of 1,000,000 therefore
            // ends at 4,600,000.
            val epochMilliSecondsEnd =  epochMilliSeconds + 60 * 60000
            // The description stores a link built from the event, carrying the three tags given
            // here.
            val eventUrl = event.buildUri("android_calendar_app", "calendar_event", "add_to_calendar")
            val calenderUriContent = Uri.parse(getCalendarUriBase(true) + "events")
            val contentResolver = context!!.contentResolver
            val contentValuesEvent = ContentValues()
            contentValuesEvent.put(CalendarContract.Events.CALENDAR_ID, calanderId)
            contentValuesEvent.put(CalendarContract.Events.TITLE, event.displayName())
            contentValuesEvent.put(CalendarContract.Events.EVENT_LOCATION, event.displayLocation)
            contentValuesEvent.put(CalendarContract.Events.DTSTART, epochMilliSeconds)
            contentValuesEvent.put(CalendarContract.Events.DTEND, epochMilliSecondsEnd)
            contentValuesEvent.put(CalendarContract.Events.DESCRIPTION, eventUrl.toString())
            contentValuesEvent.put(CalendarContract.Events.HAS_ALARM, 1)
            // DTSTART and DTEND are absolute epoch milliseconds; the device's default zone is
            // stored only as the event's time zone.
            contentValuesEvent.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            val uri = contentResolver.insert(calenderUriContent, contentValuesEvent)
            // The provider returns the new row's URI, and its last path segment is the event id
            // that the reminder must reference.
            val eventId = uri!!.lastPathSegment!!.toLong()
            val contentValuesReminder = ContentValues()
            contentValuesReminder.put(CalendarContract.Reminders.EVENT_ID, eventId)
            contentValuesReminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            // Together with METHOD_ALERT, this asks for an alert 5 minutes before the start.
            contentValuesReminder.put(CalendarContract.Reminders.MINUTES, 5)
            val uriReminder = contentResolver.insert(Uri.parse(getCalendarUriBase(true) + "reminders"), contentValuesReminder)
            val bundle = Bundle()
            bundle.putString("event_id", event.id())
            analyticsRepository.sendEvent("tap_button_add_to_calendar - live_stream_concert_details", bundle)
            showSnackBarMessage(R.string.success_add_to_calendar, Color.parseColor("#13AD53"))

        }catch (e:Exception){

            // Queries the calendar id again only to pick the message. No usable calendar gives the
            // account error; otherwise the generic failure message is shown.
            val calanderId = calendarId(context!!)
            e.printStackTrace()
            val bundle = Bundle()
            bundle.putString("event_id", event.id())
            if (calanderId == null) {

                showSnackBarMessage(R.string.error_calendar_account, Color.parseColor("#ED3D69"))

            } else  {

                showSnackBarMessage(R.string.error_add_to_calendar_generic, Color.parseColor("#ED3D69") )
            }
        }

    }

    private fun showSnackBarMessage(messageId : Int,@ColorInt colorInt :Int){
        // Uses the fragment's root view, so this must run while the view exists; view!! throws
        // otherwise.
        val localSnackBar = Snackbar.make(view!!, messageId, Snackbar.LENGTH_LONG)
        localSnackBar.view.setBackgroundColor(colorInt)
        localSnackBar.show()

    }


    private fun getCalendarUriBase(eventUri: Boolean): String {
        var calendarUri: Uri? = null
        try {
            if (Build.VERSION.SDK_INT <= 7) {
                calendarUri = Uri.parse(if (eventUri) "content://calendar/" else "content://calendar/calendars")
            } else {
                calendarUri = if (eventUri) Uri.parse("content://com.android.calendar/") else Uri.parse("content://com.android.calendar/calendars")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return calendarUri.toString()
    }

    /**
     * Returns the lowest _id among visible primary calendars. If none exist, it returns the lowest
     * visible one, or null when neither query yields a row.
     */
    private fun calendarId(context: Context): Long? {
        val projection = arrayOf("_id", "calendar_displayName")
        // prefer the primary visible calendar, otherwise fall back to any visible one
        var managedCursor: Cursor? = context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, "visible = 1 AND isPrimary=1", null, "_id ASC")
        // Only a non-null cursor with zero rows triggers the broader query, which drops the
        // isPrimary condition.
        if (managedCursor != null && managedCursor.count <= 0) {
            managedCursor = context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, "visible = 1", null, "_id ASC")
        }
        if (managedCursor != null && managedCursor.moveToFirst()) {

            val nameCol = managedCursor.getColumnIndex(projection[1])
            val idCol = managedCursor.getColumnIndex(projection[0])
            val calName: String = managedCursor.getString(nameCol)
            val calId: String = managedCursor.getString(idCol)
            managedCursor.close()
            // The id column is read as a string and parsed, so a provider returning a non-numeric
            // id would throw here.
            return calId.toLong()

        } else {
            return null
        }
    }


    /**
     * Logs the share tap, builds plain text from the event's name, local date, time and web link,
     * and lets the user pick the target app.
     */
    private fun startEventShareIntent() {
        L.trace("share event clicked")

        val bundle = Bundle()
        bundle.putString("event_id", event.id())
        analyticsRepository.sendEvent("tap_button_share - live_stream_concert_details", bundle)
        analyticsRepository.sendFirebaseEvent("tap_button_share__live_stream_concert", bundle)

        val eventName = event.name
        // The match ignores case. For example, ".../live-stream-concerts/42" becomes
        // ".../events/42".
        val uri = event.uri().replace("live-stream-concerts", "events", true)
        val formatter = DateTimeFormatter.ofPattern("eeee d MMM uuuu", Locale.getDefault())
        // Date and time both come from the start converted to the device's time zone and formatted
        // in the device's locale, as in "h:mm a" for the time.
        val displayDate = formatter.format(event.start().dateTimeInDeviceTimezone())
        val timeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault())
        val displayTime = timeFormatter.format(event.start().dateTimeInDeviceTimezone())
        val shareText = getString(R.string.share_live_stream_event_message, eventName, displayDate, displayTime, uri)
        val subject = getString(R.string.share_event_subject, eventName)

        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        shareIntent.type = "text/plain"

        // A chooser is always shown, titled with the send_via string, instead of opening a default
        // app.
        startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.send_via)))
    }


}
