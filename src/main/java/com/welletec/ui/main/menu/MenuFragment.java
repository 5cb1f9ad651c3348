/*
 * Runs the main screen's overflow menu. Once the activity exists it injects its dependencies and
 * inflates the menu, and each item tap goes to a handler that logs an analytics event, then opens
 * a screen, chooser or dialog, or starts a logout. The logout observable and the activity feed
 * state survive recreation through the observable memory: onPause saves them under string keys and
 * onResume peeks them again. Every subscription made while resumed sits in one
 * CompositeSubscription that onPause clears. The session state and the newNotification flag choose
 * the menu's titles and icon, and each menu invalidation re-reads them.
 */
package com.welletec.ui.main.menu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.welletec.R;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.repository.source.network.RetrofitError;
import com.welletec.repository.source.session.Session;
import com.welletec.ui.activityfeed.ActivityFeedActivity;
import com.welletec.ui.activityfeed.ActivityFeedManager;
import com.welletec.ui.activityfeed.ActivityFeedResponseHolder;
import com.welletec.ui.artistsearchrecommendation.ArtistSearchRecommendationActivity;
import com.welletec.ui.auth.LoginSignupActivity;
import com.welletec.ui.main.MainActivityComponent;
import com.welletec.ui.recommendations.EventRecommendationsActivity;
import com.welletec.ui.scandialog.ScanLibraryDialogFragment;
import com.welletec.ui.scandialog.SpotifyDialogFragment;
import com.welletec.ui.settings.SettingsActivity;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.widget.ProgressDialogCompat;
import com.welletec.ui.webview.WebViewActivity;
import com.welletec.utils.L;
import com.welletec.utils.RefreshViewFlagHolder;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MenuFragment extends BaseFragment {

    /**
     * Bundle key recording whether a logout was still running when state was saved.
     */
    private static final String KEY_LOGOUT_PROGRESS_DIALOG = "logout_progress_dialog";
    private MenuItem activityFeedItem;

    /**
     * Non-null only while a logout is pending; both terminal callbacks in subscribeLogout reset
     * it. Its presence decides whether onResume resubscribes and whether the dialog flag is saved.
     */
    private Observable<Boolean> logoutObservable;
    private ProgressDialog progressDialog;
    private MenuItem logoutMenuItem;

    SessionRepository sessionRepository;
    UserRepository userRepository;
    AnalyticsRepository analyticsRepository;
    RefreshViewFlagHolder refreshViewFlagHolder;
    ActivityFeedManager activityFeedManager;

    /**
     * Defaults to false and is set from the activity feed's new-content stream; it is read when
     * the menu is prepared and in the feed tap analytics bundle.
     */
    private Boolean newNotification = false;
    /**
     * clear() in onPause unsubscribes everything added while resumed but leaves the container
     * usable, so onResume can add fresh subscriptions each time.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected boolean shouldLogLifecycle() {
        return false;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection needs the activity's component, so it happens here. All five dependency fields
        // stay null until this runs.
        DaggerMenuFragmentComponent.builder()
                .mainActivityComponent((MainActivityComponent) getActivityComponent())
                .build()
                .inject(this);

        // After recreation, the dialog reopens if a logout was pending; the logout stream itself
        // is resubscribed later, in onResume.
        if (savedInstanceState != null &&
                savedInstanceState.getBoolean(KEY_LOGOUT_PROGRESS_DIALOG, false)) {
            showDialog();
        }

        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up the logout observable that onPause stored, so a logout begun before recreation
        // still reaches its callbacks and clears the dialog.
        logoutObservable = getObservableMemory().peek("state_menu_observable");
        if (logoutObservable != null) {
            subscribeLogout();
        }

        // Any OVERFLOW_MENU signal redraws the menu, so onPrepareOptionsMenu reruns against the
        // current session state.
        subscriptions.add(refreshViewFlagHolder
                .subscribeToBus(RefreshViewFlagHolder.Key.OVERFLOW_MENU, key -> getActivity().supportInvalidateOptionsMenu()));

        subscribeActivityFeed();
        // Runs after subscribeActivityFeed, so the saved feed state is restored and the
        // new-content observer is attached before a request is triggered.
        activityFeedManager.triggerRequest(refreshViewFlagHolder.getAndDisable(RefreshViewFlagHolder.Key.ACTIVITY_FEED));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // True means a logout had not terminated yet; onActivityCreated uses this to show the
        // progress dialog again.
        outState.putBoolean(KEY_LOGOUT_PROGRESS_DIALOG, logoutObservable != null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stored even when null; onResume only resubscribes when peek returns a non-null
        // observable.
        getObservableMemory().save("state_menu_observable", logoutObservable);

        Observable<ActivityFeedResponseHolder> activityFeedResponseHolderObservable = activityFeedManager.getState();
        getObservableMemory().save("activity_feed_observable", activityFeedResponseHolderObservable);
        // Subscriptions are cleared only after both observables are stored, and the feed manager's
        // own request is released separately.
        subscriptions.clear();
        activityFeedManager.unsubscribeRequest();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the progress dialog from outliving the fragment; when none is
        // showing, dismissDialog returns at once.
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs on every menu invalidation and relies on logoutMenuItem and activityFeedItem having
        // been set in onCreateOptionsMenu. Login state picks one of two title resources, and
        // newNotification picks the feed item's icon and title.
        Session session = sessionRepository.getSession();
        logoutMenuItem.setTitle(session.getState() == Session.State.LOGGED_IN ? 2131755295 : 2131755294);
        activityFeedItem.setIcon(newNotification? 2131230953 : 2131230954);
        activityFeedItem.setTitle(newNotification? 2131755284 : 2131755283);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131558402, menu);
        // These two references are kept because their title and icon change later in
        // onPrepareOptionsMenu.
        logoutMenuItem = menu.findItem(R.id.login_signup);
        activityFeedItem = menu.findItem(R.id.activity_feed);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known id returns true to mark the tap consumed; unknown ids fall through to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.activity_feed:
                activityFeedClicked();
                return true;
            case R.id.search:
                searchClicked();
                return true;
            case R.id.share_app:
                shareAppClicked();
                return true;
            case R.id.rate_us:
                rateUsClicked();
                return true;
            case R.id.email_us:
                emailUsClicked();
                return true;
            case R.id.tos:
                tosClicked();
                return true;
            case R.id.privacy_policy:
                privacyPolicyClicked();
                return true;
            case R.id.scan_spotify:
                scanSpotifyClicked();
                return true;
            case R.id.scan_library:
                scanLibraryClicked();
                return true;
            case R.id.settings:
                settingsClicked();
                return true;
            case R.id.login_signup:
                loginSignupClicked();
                return true;
            case R.id.event_recommendations:
                eventRecommendationsClicked();
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    private void activityFeedClicked() {
        Bundle bundle = new Bundle();
        // Records whether an unread feed item was flagged at tap time, taken from newNotification.
        bundle.putBoolean("does_have_unread_activity_feed_item", newNotification);
        analyticsRepository.sendUkEvent("application - tap_button_activity_feed", bundle);

        startActivity(new Intent(getContext(), ActivityFeedActivity.class));
    }

    private void searchClicked(){
        analyticsRepository.sendUkEvent("application - tap_button_search");
        startActivity(ArtistSearchRecommendationActivity.buildIntentWithTransition(getActivity()));
    }

    private void rateUsClicked() {
        analyticsRepository.sendUkEvent("tap_button_feedback - settings");
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(2131755292))));
    }

    private void emailUsClicked() {
        analyticsRepository.sendUkEvent("tap_button_email_us - settings");

        String appVersion;
        // If the package lookup fails, the error is logged and the method returns without opening
        // any email chooser.
        try {
            PackageInfo pInfo = getActivity().getPackageManager().
                    getPackageInfo(getActivity().getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            L.trace(e);
            return;
        }

        // The body starts with blank lines for the user's own text, then a separator and lines
        // such as "App version: Version " plus versionName, the Android release and the device
        // model.
        StringBuilder builder = new StringBuilder()
                .append("\n\n\n")
                .append("----\n")
                .append("App version: ").append("Version ").append(appVersion).append("\n")
                .append("Android version: ").append(Build.VERSION.RELEASE).append("\n")
                .append("Device: ").append(Build.MODEL).append("\n");

        Session session = sessionRepository.getSession();
        // The user id line is added only for a logged-in session with a non-empty id.
        if(session.getState() == Session.State.LOGGED_IN){
            String userId = userRepository.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                builder.append("User ID: ").append(userId).append("\n");
            }
        }

        // Build the intent
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(getString(2131755288)));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(2131755290));
        emailIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());

        // Verify the intent will resolve to at least one activity
        if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(Intent.createChooser(emailIntent, getString(2131755289)));
        }
    }

    public void tosClicked() {
        L.trace("tosClicked");
        analyticsRepository.sendUkEvent("tap_button_terms_of_use_and_sale - settings");

        startActivity(WebViewActivity.buildWebViewIntent(getActivity(), getString(2131755305)));
    }

    public void privacyPolicyClicked() {
        L.trace("privacyPolicyClicked");
        analyticsRepository.sendUkEvent("tap_button_policies - settings");

        startActivity(WebViewActivity.buildWebViewIntent(getActivity(),
                getString(2131755297)));
    }

    public void loginSignupClicked() {
        Session session = sessionRepository.getSession();
        L.trace("Login_signup tapped with state " + session.getState());

        if (session.getState().equals(Session.State.LOGGED_IN)) {
            analyticsRepository.sendUkEvent("tap_button_log_out - settings");

            // The chain is only assembled here and nothing runs until subscribeLogout subscribes.
            // At that point doOnSubscribe shows the dialog, concatMap runs the user id removal for
            // each logout emission, and doOnTerminate dismisses the dialog on completion or error.
            logoutObservable = sessionRepository.logout()
                    .concatMap(RxUtils.toSimpleFunc1(userRepository.removeUserId()))
                    .compose(RxUtils.applySchedulers())
                    .doOnSubscribe(() -> showDialog())
                    .doOnTerminate(() -> dismissDialog());
            subscribeLogout();
        } else {
            // Without a logged-in session, the same item opens login/signup instead of logging
            // out.
            startActivity(LoginSignupActivity.buildIntent(getActivity()));
        }
    }

    public void scanSpotifyClicked() {
        analyticsRepository.sendUkEvent("tap_button_scan_spotify - settings");
        // commitAllowingStateLoss lets the dialog transaction commit even after state has been
        // saved, at the risk of it being dropped on restore.
        getBaseActivity().addSingleFragmentTransaction(SpotifyDialogFragment.newInstance()).commitAllowingStateLoss();
    }

    public void scanLibraryClicked() {
        analyticsRepository.sendUkEvent("tap_button_scan_library - settings");
        getBaseActivity().addSingleFragmentTransaction(ScanLibraryDialogFragment.newInstance()).commitAllowingStateLoss();
    }

    private void eventRecommendationsClicked() {
        analyticsRepository.sendEvent("tap_button_event_recommendations - settings");
        startActivity(new Intent(getActivity(), EventRecommendationsActivity.class));
    }

    public void settingsClicked() {
        analyticsRepository.sendUkEvent("tap_button_settings - settings");
        startActivity(new Intent(getActivity(), SettingsActivity.class));
    }

    public void shareAppClicked() {
        L.trace("share app clicked");
        analyticsRepository.sendEvent("tap_button_share_app - settings");

        // Shares a plain-text message through a chooser, so the user picks the target app.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(2131755303));
        shareIntent.setType("text/plain");

        startActivity(Intent.createChooser(shareIntent, getResources().getText(2131755214)));
    }

    private void subscribeLogout() {
        // Both terminal callbacks clear logoutObservable so onSaveInstanceState stops flagging the
        // dialog. A network-kind error shows a toast, other errors are only logged, and onNext
        // values are ignored.
        subscriptions.add(logoutObservable
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        logoutObservable = null;
                        Toast.makeText(getActivity(), 2131755293, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.logException(e);
                        logoutObservable = null;
                        if (RetrofitError.getKind(e) == RetrofitError.Kind.NETWORK) {
                            Toast.makeText(getActivity(), 2131755386, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override public void onNext(Boolean aBoolean) {
                        // ignore
                    }
                }));
    }

    private void subscribeActivityFeed() {
        // Hands the observable that onPause stored under the same key back to the feed manager
        // before subscribing to its new-content stream.
        Observable<ActivityFeedResponseHolder> activityFeedResponseHolderObservable = getObservableMemory().peek("activity_feed_observable");
        activityFeedManager.restoreState(activityFeedResponseHolderObservable);

        // Each emission updates the notification flag and redraws the menu; errors are only
        // logged, so the icon keeps its last state.
        Subscription subscription = activityFeedManager.getHasNewContentObservable().subscribe(new Observer<Boolean>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
                L.d("error with activity feed request", e);
            }

            @Override public void onNext(Boolean hasNewContent) {
                setActivityFeedIconDecorated(hasNewContent);
            }
        });

        subscriptions.add(subscription);
    }

    private void showDialog() {
        // This guard stops a second dialog from stacking, for example when onActivityCreated has
        // reopened it and a resubscribed logout triggers doOnSubscribe again.
        if (progressDialog != null) {
            return;
        }

        progressDialog = ProgressDialogCompat.create(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(2131755376));
        // Only this listener resets progressDialog, so a later showDialog can create a new dialog
        // once the old one is gone.
        progressDialog.setOnDismissListener(di -> {
            progressDialog = null;
        });
        progressDialog.show();
    }

    private void dismissDialog() {
        if (progressDialog == null) {
            return;
        }

        progressDialog.dismiss();
    }

    /**
     * Stores the flag and invalidates the menu so onPrepareOptionsMenu swaps the icon and title.
     * This needs an attached activity, because getActivity() is dereferenced.
     */
    public void setActivityFeedIconDecorated(boolean isDecorated) {
        this.newNotification = isDecorated;
        getActivity().supportInvalidateOptionsMenu();
    }
}
