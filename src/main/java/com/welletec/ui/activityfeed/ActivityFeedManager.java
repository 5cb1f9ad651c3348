/*
 * Fetches the activity feed and passes it through sources. It turns the result into an
 * ActivityFeedResponseHolder with a new-content flag and pushes each holder into a BehaviorSubject
 * that badge observers read. triggerRequest builds a cached request only when none is pending, and
 * the request field is cleared on success or error, so at most one request is tracked at a time.
 * getState and restoreState let a caller carry the pending request across recreation.
 * unsubscribeRequest detaches the current subscriber.
 */
package com.welletec.ui.activityfeed;

import com.welletec.model.ActivityFeed;
import com.welletec.model.ActivityFeedItem;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.ui.shared.adapter.ViewModel;

import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * Loads the user's activity feed for the menu badge. The last feed is kept in memory, so a request
 * reaches the server only when nothing is loaded yet or a refresh is asked for.
 */
public class ActivityFeedManager {

    private final UserRepository userRepository;
    private final Func1<ActivityFeed, List<ViewModel>> toViewModels;
    private final Scheduler observeScheduler;
    private final Scheduler subscribeScheduler;
    /**
     * Shared by every triggerRequest call. A refresh empties it before the request is built.
     */
    private final Sources<ActivityFeedResponseHolder> sources = new Sources<>();
    /**
     * Replays the latest holder to each new subscriber. It only ever receives onNext, because
     * failures are logged and never forwarded.
     */
    private final BehaviorSubject<ActivityFeedResponseHolder> state = BehaviorSubject.create();

    /**
     * Non-null only while a request is pending or has been restored. The subscriber sets it back
     * to null when the request ends.
     */
    private Observable<ActivityFeedResponseHolder> request;
    private Subscription requestSubscription;

    public ActivityFeedManager(UserRepository userRepository,
                               Func1<ActivityFeed, List<ViewModel>> toViewModels,
                               Scheduler observeScheduler,
                               Scheduler subscribeScheduler) {
        this.userRepository = userRepository;
        this.toViewModels = toViewModels;
        this.observeScheduler = observeScheduler;
        this.subscribeScheduler = subscribeScheduler;
    }

    /**
     * Subscribes to the request in progress (see restoreState), or starts one. refresh drops the
     * feed kept in memory first.
     */
    public void triggerRequest(boolean refresh) {
        if (refresh) {
            sources.clearMemory();
        }
        // A pending request is reused. A refresh while one is in flight therefore only clears
        // memory and does not start a second fetch.
        if (request == null) {
            // cache() runs the fetch once and replays its result, so resubscribing after
            // restoreState or a second trigger does not repeat the network call.
            request = sources.get(userRepository.getActivityFeed(UserRepository.ME)
                    .map(results -> toResponseHolder(results.resultsPage().results().activityFeed())))
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .cache();
        }
        // The previous subscriber is dropped first, so each result reaches state only once.
        unsubscribeRequest();
        requestSubscription = request.subscribe(holder -> {
            // Clearing the request here makes the next triggerRequest build a new one instead of
            // replaying this finished result.
            request = null;
            state.onNext(holder);
        }, throwable -> {
            request = null;
            // Errors are only logged. state keeps its previous holder, so the badge does not
            // change.
            ErrorHandler.logException(throwable);
        });
    }

    /**
     * The request in progress, or null.
     */
    public Observable<ActivityFeedResponseHolder> getState() {
        return request;
    }

    /**
     * Takes back a request that getState handed out, so triggerRequest does not send it again.
     */
    public void restoreState(Observable<ActivityFeedResponseHolder> request) {
        // A null argument leaves any current request in place.
        if (request != null) {
            this.request = request;
        }
    }

    public void unsubscribeRequest() {
        if (requestSubscription != null) {
            requestSubscription.unsubscribe();
            requestSubscription = null;
        }
    }

    /**
     * Emits the state of the last loaded feed at once, then for every feed loaded later.
     */
    public Observable<Boolean> getHasNewContentObservable() {
        return state.map(ActivityFeedResponseHolder::hasNewContent);
    }

    private ActivityFeedResponseHolder toResponseHolder(ActivityFeed activityFeed) {
        long lastSeen = userRepository.getStoredActivityFeedLastSeen();
        // The larger of the local and server last-seen ids wins. For example, stored 40 and server
        // 52 give lastSeen 52. Items 45 and 55 then set hasNewContent, because 55 > 52; with only
        // 45 it would stay false.
        if (activityFeed.lastSeenFeedItemId() != null) {
            lastSeen = Math.max(lastSeen, activityFeed.lastSeenFeedItemId());
        }
        boolean hasNewContent = false;
        if (activityFeed.items() != null) {
            for (ActivityFeedItem item : activityFeed.items()) {
                hasNewContent |= item.id() != null && item.id() > lastSeen;
            }
        }
        return new ActivityFeedResponseHolder(toViewModels.call(activityFeed), hasNewContent);
    }
}
