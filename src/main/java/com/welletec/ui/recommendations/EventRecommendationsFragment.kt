/*
 * Loads recommended events for ":me", turns them into view models and shows them in a two-column
 * staggered grid. The request is a cached observable: it is kept in a field, saved to
 * observableMemory on pause, and reused on resume. It is rebuilt only when the refresh flag for
 * EVENT_RECOMMENDATIONS is set or the last run failed. Success and non-login errors are reported
 * to the host activity through ResultMonitor.
 */
package com.welletec.ui.recommendations

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welletec.R
import com.welletec.repository.AnalyticsRepository
import com.welletec.repository.SessionRepository
import com.welletec.repository.UserRepository
import com.welletec.repository.source.session.Session
import com.welletec.ui.event.EventActivity
import com.welletec.ui.main.ResultMonitor
import com.welletec.ui.shared.BaseFragment
import com.welletec.ui.shared.adapter.ViewModel
import com.welletec.ui.shared.rx.RxUtils
import com.welletec.utils.RefreshViewFlagHolder
import com.welletec.utils.RefreshViewFlagHolder.Key

import rx.Observable
import rx.Observer
import rx.subscriptions.CompositeSubscription

class EventRecommendationsFragment : BaseFragment(), MainEventRecommendationsAdapter.EventClickListener {

    /**
     * Key under which onPause saves the cached observable and
     * restoreOrCreateRecommendationObservable peeks it back.
     */
    private val STATE_OBSERVABLE = "EventRecommendationsFragment.observable"

    lateinit var adapter: MainEventRecommendationsAdapter
    lateinit var sessionRepository: SessionRepository
    lateinit var userRepository: UserRepository
    lateinit var analyticsRepository: AnalyticsRepository
    lateinit var refreshViewFlagHolder: RefreshViewFlagHolder
    private val subscriptions = CompositeSubscription()
    /**
     * Because the pipeline ends in cache(), resubscribing replays its last result rather than
     * making a new request.
     */
    private var observable: Observable<List<ViewModel>>? = null

    /**
     * Is null when the host does not implement ResultMonitor, in which case results simply go
     * unreported.
     */
    private val resultMonitor: ResultMonitor?
        get() = activity as? ResultMonitor

    private val isLoggedIn: Boolean
        get() = sessionRepository.session.state == Session.State.LOGGED_IN

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_event_recommendations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview_events_recommendation)!!
        recyclerView.layoutManager = layoutManager
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection and adapter creation happen here, before onResume uses them. The cast throws
        // if the host's component is not an EventRecommendationsActivityComponent.
        DaggerEventRecommendationsFragmentComponent.builder()
            .eventRecommendationsActivityComponent(activityComponent as EventRecommendationsActivityComponent)
                .build()
                .inject(this)

        adapter = MainEventRecommendationsAdapter(this)

        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerview_events_recommendation)!!
        recyclerView.adapter = adapter

    }

    override fun onResume() {
        super.onResume()
        // The bus subscription goes into subscriptions, which onPause clears, so one listener is
        // active per resumed period.
        subscriptions.add(refreshViewFlagHolder.subscribeToBus(Key.EVENT_RECOMMENDATIONS) {  this.refresh() })
        refresh()
    }

    fun refresh() {
        // A new request is built only when the flag reports true. Otherwise the current or saved
        // observable is replayed.
        val shouldRefresh = refreshViewFlagHolder.getAndDisable(Key.EVENT_RECOMMENDATIONS)
        if (shouldRefresh) {
            observable = createRecommendationObservable()
            // Stale items are cleared and the list is scrolled to the top before the new results
            // arrive.
            adapter.clear()
            val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerview_events_recommendation)!!
            recyclerView.scrollToPosition(0)
        }
        subscribeRecommendation()
    }

    private fun subscribeRecommendation() {
        restoreOrCreateRecommendationObservable()

        // Progress shows on subscribe and hides either on termination or when onPause unsubscribes
        // mid-load.
        subscriptions.add(observable!!
                .doOnSubscribe { adapter.showProgress() }
                .doOnUnsubscribe { adapter.hideProgress() }
                .doOnTerminate { adapter.hideProgress() }
                .subscribe(object : Observer<List<ViewModel>> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        // A cached observable would replay this same error to every later
                        // subscriber, so it is replaced and the next refresh makes a fresh
                        // request.
                        observable = createRecommendationObservable()
                        if(e != null) {
                            bindErrors(e)
                        }
                    }

                    override fun onNext(viewModels: List<ViewModel>?) {
                        if(viewModels != null){
                            bindViewModels(viewModels)
                        }
                        // Success is reported even when the emitted list is null.
                        resultMonitor?.onSuccess(Key.EVENT_RECOMMENDATIONS)
                    }

                }))
    }

    // Reuses the cached observable saved in onPause, otherwise builds a new one
    private fun restoreOrCreateRecommendationObservable() {
        // The field is checked first, then the copy saved in onPause, and only then is a new
        // request built.
        if (observable == null) {
            observable = observableMemory.peek<List<ViewModel>>(STATE_OBSERVABLE)
        }
        if (observable == null) {

            observable = createRecommendationObservable()
        }
    }

    private fun createRecommendationObservable(): Observable<List<ViewModel>> {
        // concatMap converts each emitted result in order. A source that completes without
        // emitting falls through to raiseEmptyListError. cache() shares one upstream request among
        // all subscribers.
        return userRepository
                .getRecommendedEvents(":me")
                .concatMap { results -> MainEventRecommendationsAdapter.toViewModels(results)}
                .switchIfEmpty(raiseEmptyListError())
                .compose(RxUtils.applySchedulers())
                .cache()
    }

    private fun raiseEmptyListError(): Observable<List<ViewModel>>{
        // A logged-out user gets an error, so bindErrors shows the login message. A logged-in user
        // gets an empty list, so bindViewModels shows the empty message.
        return if (!isLoggedIn) {
            Observable.error(NoUserSessionException())
        } else {
            Observable.just(emptyList<ViewModel>())
        }
    }

    private fun bindViewModels(viewModels: List<ViewModel>) {
        when {
            // Login state is checked before contents, so a logged-out user sees the login message
            // even if items arrived.
            !isLoggedIn -> adapter.showLoginMessage()
            viewModels.isEmpty() -> adapter.showEmptyMessage()
            else -> {
                adapter.setItems(viewModels)
                val params = Bundle().apply {
                    // For example, 12 loaded items send num_events = 12.
                    putInt("num_events", viewModels.size)

                }
                analyticsRepository.sendEvent("browse - event_recommendations", params)
            }
        }
    }

    private fun bindErrors(e: Throwable) {
        // A missing session shows inside the list. Other errors go to the activity's error view
        // under this key.
        if (e is NoUserSessionException) {
            adapter.showLoginMessage()
        } else {
            resultMonitor?.onError(Key.EVENT_RECOMMENDATIONS)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing unsubscribes the load and the bus listener, so no refresh fires while paused.
        subscriptions.clear()
        // Saving lets an in-flight or finished request be reused on resume instead of being
        // repeated.
        observable?.let {
            observableMemory.save(STATE_OBSERVABLE, it)
        }
    }

    override fun onEventClicked(viewModel: MainRecommendedEventViewModel) {
        val event = viewModel.event
        // Items without an event are ignored on tap.
        if(event != null) {
            val params = Bundle().apply {

                putString("SK_event_id",event.id())

            }
            analyticsRepository.sendEvent("tap_table_row - event_recommendations", params)
            val intent = EventActivity.buildIntent(context, event)
            startActivity(intent)
        }
    }

    /**
     * Raised only when the source emits nothing and the user is not logged in.
     */
    private class NoUserSessionException : Exception("No user session found")
}
