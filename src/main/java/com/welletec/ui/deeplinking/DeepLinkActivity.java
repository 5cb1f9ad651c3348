/*
 * Routes an incoming VIEW intent, from a deep link or a push notification, to the screen its URI
 * names. onCreate injects dependencies, matches the URI against the registry and sends launch and
 * deep-link analytics, then asks Firebase to resolve a dynamic link. Only when that lookup
 * completes does it optionally run a migration and then go on to the first-time flow or
 * startNextActivity. startNextActivity prefers a pending TrackEventAction, then a registry match
 * whose parameters become string extras, and otherwise opens web URLs in a web view.
 */
package com.welletec.ui.deeplinking;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.welletec.WelletecApp;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.ui.dynamiclinks.ConsumableAction;
import com.welletec.ui.dynamiclinks.DynamicLinksClient;
import com.welletec.ui.dynamiclinks.TrackEventAction;
import com.welletec.ui.firsttimeflow.FirstTimeFlowActivity;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.shared.MigrationManager;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.webview.WebViewActivity;
import com.welletec.utils.GooglePlayServices;
import com.welletec.utils.L;
import com.welletec.utils.Optional;

import dagger.Lazy;

import java.util.Map;
import java.util.Set;

import rx.Subscriber;
import rx.Subscription;

public class DeepLinkActivity extends Activity {

    /**
     * Extra key for the push notification type; onCreate copies its value into the launch
     * analytics event.
     */
    private static final String PUSH_NOTIFICATION_TYPE = "DeepLinkActivity.PUSH_NOTIFICATION_TYPE";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an activity.
     */
    public static Intent buildPushNotificationIntent(String uri, String pushNotificationTypeIn) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PUSH_NOTIFICATION_TYPE, pushNotificationTypeIn);
        return intent;
    }

    FirstTimeFlowManager firstTimeFlowManager;
    DeepLinkRegistry deepLinkRegistry;
    AnalyticsRepository analyticsRepository;
    UserRepository userRepository;
    /**
     * Lazy means the migration manager is only obtained through get() in runMigration, when a
     * migration is actually due.
     */
    Lazy<MigrationManager> migrationManager;
    FirebaseDynamicLinks firebaseDynamicLinks;
    DynamicLinksClient dynamicLinksClient;

    /**
     * Set in onCreate and empty when the URI matches no registry entry; startNextActivity branches
     * on it.
     */
    private Optional<DeepLinkMatch> deepLinkMatch;
    /**
     * Holds the migration subscription so onDestroy can unsubscribe and the callbacks no longer
     * run after the activity is gone.
     */
    private Subscription subscription;
    private Uri uri;
    /**
     * Becomes true once a TrackEventAction has run, so each later onResume calls startNextActivity
     * again.
     */
    private Boolean IS_LAUNCHED_FROM_DYNAMIC_LINK = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeepLinkActivityComponent component = DaggerDeepLinkActivityComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(new ActivityModule(this))
            .build();

        component.inject(this);

        // attempt to parse a dynamic link; the next screen is chosen once the lookup is done, so
        // that a link's pending action is registered by then
        firebaseDynamicLinks.getDynamicLink(getIntent())
            .addOnCompleteListener(this, task -> {
                // A failed or empty lookup is not treated as an error: routing continues below
                // with no dynamic-link action registered.
                if (task.isSuccessful() && task.getResult() != null) {
                    Uri link = task.getResult().getLink();
                    dynamicLinksClient.registerUri(link);
                }
                // proceedOnCreate runs either right away or when the migration finishes, so
                // navigation never waits on more than one path.
                int storedAppVersionCode = userRepository.getStoredAppVersionCode();
                if (MigrationManager.shouldRunMigration(storedAppVersionCode)) {
                    runMigration(storedAppVersionCode);
                } else {
                    proceedOnCreate();
                }
            });

        // The data URI must be non-null here. The listener above is delivered on the main thread
        // after onCreate returns, so uri and deepLinkMatch are already set when it reads them.
        uri = getIntent().getData();
        deepLinkMatch = deepLinkRegistry.parseUri(uri.toString());

        Bundle bundle = new Bundle();
        bundle.putString("from", "deep_link");
        if (getIntent().hasExtra(PUSH_NOTIFICATION_TYPE))
            bundle.putString("push_notification_type", getIntent().getStringExtra(PUSH_NOTIFICATION_TYPE));
        analyticsRepository.sendUkEvent("application  - launch_application", bundle);

        sendAnalyticsDeepLinkEvent(uri, deepLinkMatch.isPresent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.trace(getClass().getSimpleName() + " onResume()");

        if (IS_LAUNCHED_FROM_DYNAMIC_LINK) {
            startNextActivity();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setVisible(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        L.trace(getClass().getSimpleName() + " onPause()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when no migration was started.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Emitted values are ignored. Both completion and error lead to proceedOnCreate, so a failed
     * migration is logged but does not block the launch.
     */
    private void runMigration(int storedAppVersionCode) {
        subscription = migrationManager.get().getObservable(storedAppVersionCode)
            .compose(RxUtils.applySchedulers())
            .subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                    proceedOnCreate();
                }

                @Override
                public void onError(Throwable e) {
                    ErrorHandler.logException(e);
                    proceedOnCreate();
                }

                @Override
                public void onNext(Integer integer) {
                    // Do nothing
                }
            });
    }

    private void proceedOnCreate() {

        // When the referrer is recognised as an app crawler, the activity finishes without opening
        // any screen.
        String launchingPackage = getIntent().getStringExtra(Intent.EXTRA_REFERRER_NAME);
        if (launchingPackage != null && GooglePlayServices.isAppCrawler(launchingPackage)) {
            finish();
            return;
        }

        // Both branches finish this activity, so it never stays on the back stack after routing.
        if (firstTimeFlowManager.shouldShowFirstTimeFlow()) {
            startActivity(new Intent(this, FirstTimeFlowActivity.class));
            finish();
        } else {
            startNextActivity();
            finish();
        }
    }

    /**
     * For each of campaign, content, medium and source, an explicit deep_link_* parameter wins
     * over its utm_* counterpart. For example, ?utm_source=a&deep_link_source=b logs
     * deep_link_source=b, ?utm_source=a alone logs a, and with neither the key is left out.
     * "supported" records whether the registry matched.
     */
    void sendAnalyticsDeepLinkEvent(Uri uri, boolean linkIsSupported) {
        Bundle bundle = new Bundle();

        Set<String> queryParams = uri.getQueryParameterNames();
        if (queryParams.contains("utm_campaign") && !queryParams.contains("deep_link_campaign")) {
            bundle.putString("deep_link_campaign", uri.getQueryParameter("utm_campaign"));
        } else if (queryParams.contains("deep_link_campaign")) {
            bundle.putString("deep_link_campaign", uri.getQueryParameter("deep_link_campaign"));
        }
        if (queryParams.contains("utm_content") && !queryParams.contains("deep_link_content")) {
            bundle.putString("deep_link_content", uri.getQueryParameter("utm_content"));
        } else if (queryParams.contains("deep_link_content")) {
            bundle.putString("deep_link_content", uri.getQueryParameter("deep_link_content"));
        }
        if (queryParams.contains("utm_medium") && !queryParams.contains("deep_link_medium")) {
            bundle.putString("deep_link_medium", uri.getQueryParameter("utm_medium"));
        } else if (queryParams.contains("deep_link_medium")) {
            bundle.putString("deep_link_medium", uri.getQueryParameter("deep_link_medium"));
        }
        if (queryParams.contains("utm_source") && !queryParams.contains("deep_link_source")) {
            bundle.putString("deep_link_source", uri.getQueryParameter("utm_source"));
        } else if (queryParams.contains("deep_link_source")) {
            bundle.putString("deep_link_source", uri.getQueryParameter("deep_link_source"));
        }
        bundle.putBoolean("supported", linkIsSupported);
        analyticsRepository.sendUkEvent("application - followed_deep_link", bundle);
    }

    private void startNextActivity() {
        // A pending tracking action from a dynamic link takes priority over the registry match and
        // the web fallback.
        ConsumableAction consumableAction = dynamicLinksClient.consumeActionOf(this, TrackEventAction.class);
        if (consumableAction != null) {
            consumableAction.run();
            IS_LAUNCHED_FROM_DYNAMIC_LINK = true;
        } else if (deepLinkMatch.isPresent()) {
            // Query parameters are merged over the path parameters and win on a name clash, with a
            // warning. For example, a path id=1 with ?id=2 yields id=2.
            Map<String, String> parameters = deepLinkMatch.get().getParameters();
            for (String name : uri.getQueryParameterNames()) {
                if (parameters.containsKey(name)) {
                    L.w("Duplicate parameter name in path and query param: " + name);
                }
                parameters.put(name, uri.getQueryParameter(name));
            }
            // The full original URI is also passed to the target under this key.
            parameters.put("DeepLinkActivity.OUT_EXTRA_URI", uri.toString());
            Intent intent = deepLinkMatch.get().getEntry().getIntent(this);
            // The target inherits the incoming action, and the incoming data unless it is a
            // chooser intent, when its own entry leaves them unset.
            if (intent.getAction() == null) {
                intent.setAction(getIntent().getAction());
            }
            if (intent.getData() == null && intent.getAction() != Intent.ACTION_CHOOSER) {
                intent.setData(getIntent().getData());
            }

            Bundle bundle;
            // The incoming extras, such as the push notification type, are kept; parameter strings
            // overwrite any extras with the same name.
            if (getIntent().getExtras() != null) {
                bundle = new Bundle(getIntent().getExtras());
            } else {
                bundle = new Bundle();
            }
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            intent.putExtras(bundle);
            intent.putExtra("DeepLinkActivity.IS_DEEP_LINK", true);

            // If the target declares a parent stack, the whole stack is started so that Back goes
            // to the parent instead of leaving the app.
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this).addNextIntentWithParentStack(intent);
            if (taskStackBuilder.getIntents().length > 1) {
                this.startActivities(taskStackBuilder.getIntents());
            } else {
                startActivity(intent);
            }
            L.trace("Deep link : uri=" + uri);
        } else {
            // An unmatched URI is logged with an exception for its trace. Only http and https URLs
            // open in the web view; other schemes start nothing.
            L.trace("Deep link : uri=" + uri);
            L.trace(new UnhandledUriException(uri));
            String url = uri.toString();
            if (URLUtil.isNetworkUrl(url)) {
                startActivity(WebViewActivity.buildWebViewIntent(this, url));
            }
        }
    }

    /**
     * Protected so a subclass can supply a different application component.
     */
    protected ApplicationComponent getApplicationComponent() {
        return ((WelletecApp) getApplication()).getComponent();
    }

    /**
     * Carries the unmatched URI as its message and is only passed to the logger, never thrown.
     */
    static class UnhandledUriException extends Exception {
        UnhandledUriException(Uri uri) {
            super(uri.toString());
        }
    }
}
