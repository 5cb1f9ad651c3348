/*
 * Drives the navigation drawer: one item per MainActivity.Tab, the version label, a login/logout
 * button, and entries for feedback, legal pages and the scan dialogs. onCreateView binds views and
 * builds the tab items; onActivityCreated injects the repositories, so nothing before that point
 * may use them. A logout runs as an Rx observable held in logoutObservable. onPause parks it in
 * the observable memory and unsubscribes, and onResume takes it back and subscribes again, so a
 * logout that is still pending can be followed after a pause. Saved state records whether the
 * feedback and progress dialogs were open, and onActivityCreated reopens them.
 */
package com.welletec.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.activity.ChangeTabsListener;
import com.welletec.activity.LoginSignupActivity;
import com.welletec.activity.MainActivity;
import com.welletec.activity.WebViewActivity;
import com.welletec.auth.Session;
import com.welletec.dagger.component.DaggerNavigationDrawerFragmentComponent;
import com.welletec.dagger.component.MainActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.network.ErrorHandler;
import com.welletec.network.RetrofitError;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.rx.RxUtils;
import com.welletec.utils.L;
import com.welletec.utils.Objects;
import com.welletec.utils.RefreshViewFlagHolder;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Provides dynamic controls for Navigation Drawer.
 */
public class NavigationDrawerFragment extends BaseFragment {

    /**
     * Bundle keys for the two dialog flags; the third key is used with the observable memory, not
     * the bundle.
     */
    private static final String STATE_FEEDBACK_DIALOG = "feedback_dialog";
    private static final String STATE_LOGOUT_PROGRESS_DIALOG = "logout_progress_dialog";
    private static final String STATE_LOGOUT_OBSERVABLE = "state_navigation_drawer_observable";

    /**
     * Set by the view binder during onCreateView and set to null again by its unbind.
     */
    TextView login;
    TextView version;
    LinearLayout linearLayoutContainer;

    /**
     * Injected in onActivityCreated, so these are null while onCreateView runs.
     */
    SessionRepository sessionRepository;
    UserRepository userRepository;
    RefreshViewFlagHolder refreshViewFlagHolder;

    /**
     * Non-null only while the dialog is open, because the dismiss listener sets it back to null;
     * onSaveInstanceState uses this as the "dialog open" flag.
     */
    @Nullable
    AlertDialog feedbackDialog;
    /**
     * Title views of the tab items in Tab.values() order, read by updateSelectedTab.
     */
    private ArrayList<TextView> dynamicTextViews = new ArrayList<>();
    /**
     * Non-null while a logout is pending; the subscriber clears it on completion or error.
     */
    private Observable<Boolean> logoutObservable;
    /**
     * Cleared, not unsubscribed, in onPause: in RxJava 1, clear unsubscribes everything but keeps
     * the composite usable for the adds in the next onResume.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Null whenever the logout progress dialog is not showing; its dismiss listener resets it.
     */
    private ProgressDialog progressDialog;

    /**
     * Disables the fragment lifecycle logging for this fragment.
     */
    @Override
    protected boolean shouldLogLifecycle() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        ButterKnife.bind(this, view);
        // Must follow bind, because it adds items to linearLayoutContainer.
        createItemsFromTabs(inflater, container);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getActivityComponent must return a MainActivityComponent, or this cast throws; after
        // inject the repositories and flag holder are available, including in onResume.
        DaggerNavigationDrawerFragmentComponent.builder()
                .mainActivityComponent((MainActivityComponent) getActivityComponent())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
        setupVersionText();

        // Reopens dialogs that were open when state was saved; for example, a rotation during
        // logout sets the progress flag and shows the dialog again.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(STATE_FEEDBACK_DIALOG)) {
                showFeedbackDialog();
            }
            if (savedInstanceState.getBoolean(STATE_LOGOUT_PROGRESS_DIALOG, false)) {
                showDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the button text because the session may have changed while the fragment was
        // paused, for example after returning from the login screen.
        invalidateLoginText();
        // Takes back the logout parked in onPause; null means no logout is pending.
        logoutObservable = getObservableMemory().peek(STATE_LOGOUT_OBSERVABLE);
        if (logoutObservable != null) {
            subscribeLogout();
        }

        // Added on every resume and removed by clear on every pause, so only one bus subscription
        // is active while resumed.
        subscriptions.add(refreshViewFlagHolder.subscribeToBus(RefreshViewFlagHolder.Key.NAVIGATION_DRAWER,
                new Action1<RefreshViewFlagHolder.Key>() {
                    @Override
                    public void call(RefreshViewFlagHolder.Key key) {
                        invalidateLoginText();
                    }
                }));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_FEEDBACK_DIALOG, feedbackDialog != null);
        // The progress flag comes from the pending logout rather than from the dialog itself,
        // since the dialog should show for as long as the logout runs.
        outState.putBoolean(STATE_LOGOUT_PROGRESS_DIALOG, logoutObservable != null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Parks the pending logout, or null when there is none, before clear unsubscribes from it
        // below.
        getObservableMemory().save(STATE_LOGOUT_OBSERVABLE, logoutObservable);
        // Unsubscribing here stops the logout and bus callbacks from reaching a paused fragment.
        subscriptions.clear();
    }

    @Override
    public void onDestroy() {
        // Dismisses both dialogs before destruction; each dismiss listener then resets its field
        // to null.
        dismissFeedbackDialog();
        dismissDialog();
        super.onDestroy();
    }

    /**
     * Selects exactly the item whose tag equals tab and deselects all others; with three tabs and
     * the second one passed, only the second title view ends up selected.
     */
    public void updateSelectedTab(MainActivity.Tab tab) {
        for (TextView textView : dynamicTextViews) {
            if (Objects.equal(textView.getTag(), tab)) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }
    }

    /**
     * Should be called whenever the feedback button is clicked, prompts the feedback dialog stating
     * ways the user can give us some feedback.
     */
    public void feedbackClicked() {
        L.trace("feedbackClicked");
        showFeedbackDialog();
    }

    /**
     * Handles the actions available to Users when they tap the Feedback button:
     * the options and their per selection behaviors are listed as follows:
     * - Rate Us: Opens up the Google Play Store
     * - Email Us: Opens up an email app, such as Gmail so they can send us feedback
     * All the details that might be helpful to us are already prefilled in the email body
     */
    private void showFeedbackDialog() {
        // The guard stops a second dialog from stacking, for example when a restored dialog is
        // open and the button is clicked again.
        if (feedbackDialog == null) {
            feedbackDialog =
                    new AlertDialog.Builder(getActivity())
                            .setCancelable(true)
                            //TODO: Use an adapter to separate the items and their selectors
                            .setItems(R.array.navigation_feedback_options_array,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // which is the position in the options array: 0 opens
                                            // the store page, 1 opens email, and any other
                                            // position does nothing.
                                            switch (which) {
                                                case 0:
                                                    rateUsClicked();
                                                    break;
                                                case 1:
                                                    emailUsClicked();
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    })
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Resetting lets the next click build a fresh dialog and makes
                                    // the saved flag false.
                                    feedbackDialog = null;
                                }
                            })
                            .create();
            feedbackDialog.show();
        }
    }

    private void dismissFeedbackDialog() {
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }
    }

    /**
     * Opens the Rate our app page in the Google Play store.
     */
    private void rateUsClicked() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.navigation_feedback_google_play_url)));
        startActivity(browserIntent);
    }

    /**
     * Opens an email app providing a draft feedback email for the user to fill in and send.
     */
    private void emailUsClicked() {
        PackageInfo packageInfo = getAppPackageInfo();

        StringBuilder body = new StringBuilder();
        // The leading blank lines leave room for the user's message above the technical details.
        body.append("\n\n\n");
        body.append("----\n");
        body.append("App version: Version ").append(packageInfo.versionName).append("\n");
        body.append("Android version: ").append(Build.VERSION.RELEASE).append("\n");
        body.append("Device: ").append(Build.MODEL).append("\n");

        // Adds the user id only when the user is logged in and the stored id is non-empty.
        if (sessionRepository.getSession().getState() == Session.State.LOGGED_IN) {
            String currentUserId = userRepository.getUserId();
            if (!TextUtils.isEmpty(currentUserId)) {
                body.append("User ID: ").append(currentUserId).append("\n");
            }
        }

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(getString(R.string.navigation_feedback_email_dummy_address)));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.navigation_feedback_email_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT, body.toString());

        // resolveActivity returns null when no installed app handles the intent; in that case
        // nothing is started, which avoids the ActivityNotFoundException startActivity would
        // throw.
        if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(Intent.createChooser(emailIntent,
                    getString(R.string.navigation_feedback_email_chooser_title)));
        }
    }

    /**
     * @return The package information for our app.
     */
    private PackageInfo getAppPackageInfo() {
        // Stays null if the package lookup throws NameNotFoundException; the error is logged.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getActivity()
                    .getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            L.e("Could not fetch version name", e);
        }
        return packageInfo;
    }

    /**
     * Gets the version name of our app and sets it into the version text.
     */
    private void setupVersionText() {
        PackageInfo packageInfo = getAppPackageInfo();
        // The format resource receives the version name first and the version code second.
        version.setText(getString(R.string.navigation_version,
                packageInfo.versionName,
                packageInfo.versionCode));
    }

    /**
     * Should be called whenever the Terms of Service button is clicked, will take the user to the
     * WebViewActivity with the url for the Terms of Service
     */
    public void tosClicked() {
        L.trace("tosClicked");
        Intent intent = WebViewActivity.buildIntent(getActivity(),
                getString(R.string.current_terms_of_service_url));
        startActivity(intent);
    }

    /**
     * Should be called whenever the Privacy Policy button is clicked will take the user to the
     * WebViewActivity with the url for the Privacy Policy
     */
    public void privacyPolicyClicked() {
        L.trace("privacyPolicyClicked");
        Intent intent = WebViewActivity.buildIntent(getActivity(),
                getString(R.string.current_privacy_policy_url));
        startActivity(intent);
    }

    /**
     * Should be called whenever a user taps on the login / signup button text.
     * Logs the user out when logged in, otherwise opens the LoginSignupActivity.
     */
    public void loginSignupClicked() {
        Session session = sessionRepository.getSession();

        L.trace("Login_signup tapped with state " + session.getState());

        // When logged in, a tap logs out; in any other state it opens the login/signup screen.
        if (session.getState().equals(Session.State.LOGGED_IN)) {
            // Builds the logout chain: the session logout, followed by removal of the stored user
            // id. The progress dialog is shown on every subscription, including the one in
            // onResume, and dismissed on completion or error.
            logoutObservable = sessionRepository.logout()
                    .concatMap(RxUtils.toSimpleFunc1(userRepository.removeUserId()))
                    .compose(RxUtils.applySchedulers())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            showDialog();
                        }
                    })
                    .doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            dismissDialog();
                        }
                    });
            // The subscription goes into the composite so that onPause can cancel it.
            subscribeLogout();

        } else {
            // Launch login signup activity if the user is not logged in
            Intent intent = LoginSignupActivity.buildIntent(getActivity(), false);
            startActivity(intent);
        }
    }

    /**
     * commitAllowingStateLoss avoids the IllegalStateException a normal commit throws after state
     * has been saved, at the cost of possibly losing the transaction.
     */
    public void scanSpotify() {
        getBaseActivity().addSingleFragmentTransaction(
                SpotifyDialogFragment.newInstance()).commitAllowingStateLoss();
    }

    public void scanLibraryClicked() {
        getBaseActivity().addSingleFragmentTransaction(ScanLibraryDialogFragment.newInstance())
                .commitAllowingStateLoss();
    }

    private void subscribeLogout() {
        // Emitted values are ignored; only the completion and error events matter.
        subscriptions.add(logoutObservable.subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {
                // Clearing the observable first means the next onPause parks null and
                // onSaveInstanceState stores no progress flag.
                logoutObservable = null;
                Toast.makeText(getActivity(), R.string.logout_successful, Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.logException(e);
                logoutObservable = null;
                // Only network failures show a message; other errors are only logged.
                if (RetrofitError.getKind(e) == RetrofitError.Kind.NETWORK) {
                    Toast.makeText(getActivity(), R.string.router_error_no_internet,
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(Boolean b) {

            }
        }));
    }

    /**
     * Invalidates the current state of the login/signup button: when logged in the button
     * shows the logout text, otherwise the login/signup text.
     */
    private void invalidateLoginText() {
        Session session = sessionRepository.getSession();

        // The text follows the session state, so LOGGED_IN shows logout and any other state shows
        // login/signup.
        if (session.getState().equals(Session.State.LOGGED_IN)) {
            login.setText(getResources().getText(R.string.logout));
        } else {
            login.setText(getResources().getText(R.string.login_signup));
        }
    }

    /**
     * The hosting activity must implement ChangeTabsListener, or this cast throws when a tab item
     * is clicked.
     */
    private ChangeTabsListener getChangeTabsListener() {
        return (ChangeTabsListener) getActivity();
    }

    /**
     * For each {@link MainActivity.Tab}, inflate an item in the navigation drawer with the respective
     * click listeners
     */
    private void createItemsFromTabs(LayoutInflater inflater, ViewGroup root) {
        // Drawer items appear in the same order as Tab.values().
        for (MainActivity.Tab tab : MainActivity.Tab.values()) {
            View itemContainer = inflater.inflate(
                    R.layout.list_item_navigation_item, root, false);
            TextView item = (TextView) itemContainer.findViewById(R.id.title);
            item.setText(getString(tab.titleResId));
            // The tab is stored on both views: the container's tag is read by the click listener
            // and the title's tag by updateSelectedTab.
            item.setTag(tab);
            itemContainer.setTag(tab);
            itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getChangeTabsListener().changeTabs((MainActivity.Tab) v.getTag());
                }
            });
            // Each item is appended after the container's existing children.
            linearLayoutContainer.addView(itemContainer);
            dynamicTextViews.add(item);
        }
    }

    /**
     * The guard prevents two progress dialogs, for example when one was restored in
     * onActivityCreated and doOnSubscribe then asks for another.
     */
    private void showDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(
                    getActivity(), R.style.WelletecDialog);
            // Not cancelable, so the user cannot close it while the logout runs; only
            // dismissDialog closes it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.logout_progress_message));
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    progressDialog = null;
                }
            });
            progressDialog.show();
        }
    }

    /**
     * Dismissing triggers the listener set in showDialog, which sets progressDialog back to null.
     */
    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
