/*
 * Loads the current user's activity feed once, when the screen is created. It converts the feed to
 * rows with ActivityFeedAdapter's shared converter and shows them in a RecyclerView. After each
 * load, markSeen compares item ids with the last-seen id kept by UserRepository. Only when a newer
 * id exists does it store that id locally, raise the ACTIVITY_FEED refresh flag and post the id to
 * the server. The activity is also the adapter's button listener and routes taps to the deep link
 * screen, custom tabs, login or the event screen. All subscriptions share one
 * CompositeSubscription, which onDestroy clears.
 */
package com.welletec.ui.activityfeed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welletec.R;
import com.welletec.model.ActivityFeed;
import com.welletec.model.ActivityFeedItem;
import com.welletec.model.Event;
import com.welletec.model.PagedResults;
import com.welletec.model.TrackingResults;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.session.Session;
import com.welletec.ui.auth.LoginSignupActivity;
import com.welletec.ui.deeplinking.DeepLinkActivity;
import com.welletec.ui.event.EventActivity;
import com.welletec.ui.shared.BaseActivity;
import com.welletec.ui.shared.rx.OAuthObserver;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.rx.SilentOAuthObserver;
import com.welletec.ui.webview.WebViewActivity;
import com.welletec.utils.Optional;
import com.welletec.utils.RefreshViewFlagHolder;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Lists the user's activity feed. Its newest item is marked seen, in the preferences and on the
 * server, and the menu is told to reload its new-content badge.
 */
public class ActivityFeedActivity extends BaseActivity implements ActivityFeedAdapter.ActivityFeedButtonsListener {

    /**
     * Created with this activity as its listener, and empty until the first feed arrives.
     */
    private final ActivityFeedAdapter adapter = new ActivityFeedAdapter(this);
    /**
     * Collects the feed load, the last-seen post and the attendance requests, so onDestroy can
     * drop them all at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private UserRepository userRepository;
    private SessionRepository sessionRepository;
    private RefreshViewFlagHolder refreshViewFlagHolder;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_activity_feed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userRepository = getApplicationComponent().userRepository();
        sessionRepository = getApplicationComponent().sessionRepository();
        refreshViewFlagHolder = getApplicationComponent().refreshViewFlagHolder();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The response is unwrapped down to its ActivityFeed before it reaches the observer, so
        // onNext receives only the feed.
        subscriptions.add(userRepository.getActivityFeed(UserRepository.ME)
                .map(results -> results.resultsPage().results().activityFeed())
                .compose(RxUtils.applySchedulers())
                .subscribe(new OAuthObserver<ActivityFeed>(getSupportFragmentManager()) {
                    @Override
                    public void onNext(ActivityFeed activityFeed) {
                        // setItems only replaces the list, so notifyDataSetChanged must follow for
                        // the rows to redraw.
                        adapter.setItems(ActivityFeedAdapter.activityFeedToViewModels().call(activityFeed));
                        adapter.notifyDataSetChanged();
                        markSeen(activityFeed);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // clear unsubscribes the pending requests, so late callbacks do not reach a destroyed
        // activity. Unlike unsubscribe, clear leaves the CompositeSubscription usable.
        subscriptions.clear();
        super.onDestroy();
    }

    /**
     * Does nothing when no item is newer than the one stored as seen.
     */
    private void markSeen(ActivityFeed activityFeed) {
        long seen = userRepository.getStoredActivityFeedLastSeen();
        // Starting from the stored id means only larger ids count, and items with a null id are
        // skipped. For example, a stored 40 with item ids 38, 45, null and 42 gives newest 45.
        long newest = seen;
        if (activityFeed.items() != null) {
            for (ActivityFeedItem item : activityFeed.items()) {
                if (item.id() != null && item.id() > newest) {
                    newest = item.id();
                }
            }
        }
        if (newest == seen) {
            return;
        }
        // The id is stored locally first. ActivityFeedManager reads this stored value when it
        // works out the badge, so the badge sees the change without waiting for the server call
        // below.
        userRepository.storeActivityFeedLastSeen(newest);
        // Raised only when the seen id actually moved. The flag asks whoever watches
        // RefreshViewFlagHolder to reload the badge.
        refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.ACTIVITY_FEED);
        // Sent in the background; nothing here reads the response.
        subscriptions.add(userRepository.setActivityFeedLastSeen(newest, UserRepository.ME)
                .compose(RxUtils.applySchedulers())
                .subscribe(new SilentOAuthObserver<>(getSupportFragmentManager())));
    }

    /**
     * The link goes through the deep link screen, which opens it in the app or in a web view.
     */
    @Override
    public void customFeedItemClicked(Optional<String> url, int position) {
        if (url.isPresent()) {
            // ACTION_VIEW with the parsed link as data, aimed at DeepLinkActivity. An empty
            // Optional makes the tap do nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.get()), this, DeepLinkActivity.class));
        }
    }

    @Override
    public void buyEventButtonClicked(EventAnnouncementViewModel viewModel) {
        // The view model's URL goes straight to custom tabs, without passing through the deep link
        // screen.
        WebViewActivity.startChromeCustomeTabs(this, viewModel.getUrl());
    }

    /**
     * Marks the event as going, or removes the attendance when it was already set. Logged-out
     * users are sent to sign in instead.
     */
    @Override
    public boolean trackGoingButtonClicked(EventAnnouncementViewModel viewModel) {
        // Any session state other than LOGGED_IN counts as logged out. Returning false tells the
        // adapter not to check or uncheck the row.
        if (sessionRepository.getSession().getState() != Session.State.LOGGED_IN) {
            startActivity(LoginSignupActivity.buildIntent(this));
            return false;
        }
        // The view model flips first, so isTrackingEvent below already reports the new state. A
        // row that was untracked is now tracked, and the im_going attendance is sent.
        viewModel.toggleTracking();
        Observable<PagedResults<TrackingResults>> request = viewModel.isTrackingEvent()
                ? userRepository.updateAttendance(UserRepository.ME, viewModel.getEventId(), "im_going")
                : userRepository.deleteAttendance(UserRepository.ME, viewModel.getEventId());
        // Nothing here reads the response; it goes only to SilentOAuthObserver, and the toggled
        // row state stays as set above.
        subscriptions.add(request.compose(RxUtils.applySchedulers())
                .subscribe(new SilentOAuthObserver<>(getSupportFragmentManager())));
        return true;
    }

    @Override
    public void eventAnnouncementFeedItemClicked(Event event, int position) {
        startActivity(EventActivity.buildIntent(this, event));
    }
}
