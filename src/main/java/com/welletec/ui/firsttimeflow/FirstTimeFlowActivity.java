/*
 * Drives the first time flow screen by screen. After onCreate builds and injects the component,
 * refreshUIFromState asks FirstTimeFlowManager for the current state, maps it to a fragment type
 * with fragmentTypeForState, and either refreshes the fragment already shown or replaces it.
 * Fragments report back through onNewResult. handleResult stores the result in lastResult,
 * advances the manager for status 1 or 2, and shows a dialog for status 3, or for status 2 when
 * the result has dialog info. lastResult is saved across recreation so the dialog can be rebuilt,
 * and reaching DONE starts the onboarding completion service and MainActivity.
 */
package com.welletec.ui.firsttimeflow;

import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.DONE;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.ui.analyticsonboarding.AnalyticsOnboardingCompleteService;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State;
import com.welletec.ui.firsttimeflow.locationsearch.FirstTimeFlowLocationSearchFragment;
import com.welletec.ui.firsttimeflow.loginsignup.FirstTimeFlowLoginSignupFragment;
import com.welletec.ui.firsttimeflow.loginsignup.FirstTimeFlowLoginSignupNoTrackingsFragment;
import com.welletec.ui.firsttimeflow.permissions.PermissionsFragment;
import com.welletec.ui.firsttimeflow.scan.ScanFragment;
import com.welletec.ui.firsttimeflow.spotify.SpotifyFragment;
import com.welletec.ui.firsttimeflow.track20artists.Track20ArtistsFragment;
import com.welletec.ui.main.MainActivity;
import com.welletec.ui.shared.BaseActivity;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.utils.AndroidVersion;
import com.welletec.utils.L;
import com.welletec.utils.Objects;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Activity responsible for starting the correct fragment for each step of first time user flow
 * and delegating the result
 *
 * @see FirstTimeFlowFragment
 * @see StepResult
 */
public class FirstTimeFlowActivity extends BaseActivity implements HasComponent<FirstTimeFlowActivityComponent>, StepResultListener {

	/**
	 * Last result from a fragment; it is saved in the bundle and used to rebuild the dialog after
	 * recreation.
	 */
	private StepResult lastResult;
	/**
	 * The dialog now showing, or null; the dismiss listener clears it.
	 */
	private AlertDialog alertDialog;

	@Inject
	AnalyticsRepository analyticsRepository;

	@Inject
	FirstTimeFlowManager firstTimeFlowManager;

	@Override
    public int getLayoutResourceId() {
        return R.layout.activity_firsttimeflow;
    }

	/**
	 * Null until onCreate builds it, so getComponent returns null before that.
	 */
	private FirstTimeFlowActivityComponent component;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firsttimeflow);

        ButterKnife.bind(this);

		// The component is built and injected before the analytics repository or the manager is
		// used below; both fields stay null until inject runs.
		component = DaggerFirstTimeFlowActivityComponent.builder()
				.applicationComponent(getApplicationComponent())
				.activityModule(new ActivityModule(this))
				.build();

		component.inject(this);

		// On a fresh start, the new install event fires for the first step and the screen comes
		// from the manager's state. On recreation no fragment transaction is made and only the
		// dialog for the saved result is shown again.
		if (savedInstanceState == null) {
			if (firstTimeFlowManager.isFirstStep()) {
				analyticsRepository.sendNewInstallEvent();
			}
			refreshUIFromState();
		} else {
			lastResult = (StepResult) Parcels.unwrap(savedInstanceState.getParcelable(BUNDLE_LAST_RESULT));
			showDialog();
		}
    }

	private final static String BUNDLE_LAST_RESULT = "FirstTimeFlowActivity.lastresult";

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(BUNDLE_LAST_RESULT, Parcels.wrap(lastResult));
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from outliving the activity's window.
		dismissDialog();
		super.onDestroy();
	}

	private void showDialog() {
		// Any open dialog is closed first, so alertDialog tracks at most one.
		dismissDialog();
		if (lastResult == null || !shouldShowDialog(lastResult)) {
			return;
		}
		final int titleRes = lastResult.getTitleRes();
		final String message = lastResult.getMessage();

		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle((titleRes == 0) ? R.string.first_time_flow_dialog_error : titleRes);
		final String errorMessage = TextUtils.isEmpty(message)
				? getResources().getString(R.string.first_time_flow_dialog_generic_message)
				: message;

		// Clearing the field on dismiss is what lets dismissDialog skip a dialog that is already
		// closed.
		builder = builder.setMessage(errorMessage)
				.setOnDismissListener(di -> alertDialog = null);

		switch (lastResult.getStatus()) {
			// The status 2 dialog cannot be cancelled. The manager already marked the step skipped
			// in handleResult, so acknowledging refreshes to the next state.
			case 2:
				builder = builder
						.setCancelable(false)
						.setPositiveButton(R.string.first_time_flow_dialog_acknowledge_button_text, (di, i) -> {
							di.dismiss();
							refreshUIFromState();
						});
				break;
			// Status 3 leaves the manager state unchanged: retry refreshes the same state, and the
			// optional skip button only dismisses, without refreshing.
			case 3:
				if (lastResult.isCancelable()) {
					builder = builder.setNegativeButton(R.string.first_time_flow_dialog_skip_button_text, (di, i) -> di.dismiss());
				} else {
					builder = builder.setCancelable(false);
				}
				builder = builder.setPositiveButton(R.string.first_time_flow_dialog_retry_button_text, (di, i) -> {
					di.dismiss();
					refreshUIFromState();
				});
				break;
		}
		alertDialog = builder.create();
		alertDialog.show();
		// Reported only when the failed step's state maps to ScanFragment, for example LOCATION,
		// OAUTH, SCAN, PUSH or REFERRER.
		if (Objects.equal(fragmentTypeForState(lastResult.getState()), "ScanFragment")) {
			analyticsRepository.sendEvent("error_popup - startup_scan");
		}
	}

	private void dismissDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}

	private boolean shouldShowDialog(final StepResult result) {
		boolean show;
		switch (result.getStatus()) {
			// Status 1 never shows a dialog, status 2 shows one only with dialog info, and status
			// 3 always does; any other value gives false.
			case 1:
				show = false;
				break;
			case 2:
				show = result.hasDialogInfo();
				break;
			case 3:
				show = true;
				break;
			default:
				show = false;
				break;
		}
		return show;
	}

	private FirstTimeFlowFragment getFragment() {
		return (FirstTimeFlowFragment) getSupportFragmentManager().findFragmentById(R.id.main_fragment);
	}

	private void refreshUIFromState() {

		final State state = firstTimeFlowManager.getState();

		L.trace(state.toString());

		// DONE is handled before fragmentTypeForState, which throws for it.
		if (state == DONE) {
			startService(AnalyticsOnboardingCompleteService.buildIntent(FirstTimeFlowActivity.this));
	        startActivity(MainActivity.buildIntent(this));
		} else {
			FirstTimeFlowFragment current = getFragment();
			final String stateClassName = fragmentTypeForState(state);
			// If the fragment type is the same, the state is passed to the shown fragment instead
			// of replacing it. For example, moving from LOCATION to SCAN keeps the one
			// ScanFragment, with no new screen tracking and no transaction.
			if (current != null && Objects.equal(current.getFragmentType(), stateClassName)) {
				current.refresh(state);
			} else {
				BaseFragment fragment;
				switch (stateClassName) {
					case "PermissionsFragment":
						fragment = PermissionsFragment.newInstance(state);
						break;
					case "ScanFragment":
						fragment = ScanFragment.newInstance(state);
						break;
					case "FirstTimeFlowLoginSignupNoTrackingsFragment":
						fragment = FirstTimeFlowLoginSignupNoTrackingsFragment.Companion.newInstance(state);
						break;
					case "FirstTimeFlowLoginSignupFragment":
						fragment = FirstTimeFlowLoginSignupFragment.Companion.newInstance(state);
						break;
					case "SpotifyFragment":
						fragment = SpotifyFragment.newInstance(state);
						break;
					case "Track20ArtistsFragment":
						fragment = Track20ArtistsFragment.newInstance(state);
						break;
					case "FirstTimeFlowLocationSearchFragment":
						fragment = FirstTimeFlowLocationSearchFragment.newInstance(state);
						break;
					default:
						// to avoid "fragment might not have been initialized" error
						throw new IllegalStateException("unknown fragment class " + stateClassName);
				}

				// Every case above must produce a FirstTimeFlowFragment, because getFragment casts
				// whatever sits in R.id.main_fragment to that type.
				if (!(fragment instanceof FirstTimeFlowFragment)) {
					throw new IllegalStateException("FirstTimeFlowActivity can only hold fragments implementing FirstTimeFlowFragment");
				}

				analyticsRepository.gaTrackScreen("FirstTimeFlowActivity - Screen "+ stateClassName);

                //no slide animation for the scan screen on Marshmallow
				boolean customAnimations = !(AndroidVersion.isMarshmallow() && Objects.equal(fragment.getClass().getSimpleName(), "ScanFragment"));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (customAnimations) {
                    transaction.setCustomAnimations(R.anim.activity_slide_up, R.anim.activity_slide_down);
                }
                transaction.replace(R.id.main_fragment, fragment)
                        .commit();
			}
		}
	}

	private String fragmentTypeForState(final State state) {
		String className;
		// Five states share ScanFragment; DONE and any other state not listed throw
		// IllegalStateException.
		switch (state) {
			case PERMISSIONS:
				className = "PermissionsFragment";
				break;
			case LOCATION:
			case OAUTH:
			case SCAN:
			case PUSH:
			case REFERRER:
				className = "ScanFragment";
				break;
			case LOGIN_SIGNUP_NO_TRACKINGS:
				className = "FirstTimeFlowLoginSignupNoTrackingsFragment";
				break;
			case LOGIN_SIGNUP:
				className = "FirstTimeFlowLoginSignupFragment";
				break;
			case SPOTIFY:
				className = "SpotifyFragment";
				break;
			case TRACK20:
				className = "Track20ArtistsFragment";
				break;
			case LOCATION_SEARCH:
				className = "FirstTimeFlowLocationSearchFragment";
				break;
			default:
				// to avoid "className might not have been initialized" error
				throw new IllegalStateException("invalid state " + state);
		}
		return className;
	}

	@Override
	public FirstTimeFlowActivityComponent getComponent() {
		return this.component;
	}

	@Override
	public void onNewResult(StepResult result) {
		handleResult(result);
	}

	private void handleResult(StepResult result) {
		// Stored before branching so that showDialog and onSaveInstanceState see this result.
		lastResult = result;
		switch (result.getStatus()) {
			case 1:
				firstTimeFlowManager.setStateComplete();
				refreshUIFromState();
				break;
			case 2:
				firstTimeFlowManager.setStateSkipped();
				if (result.hasDialogInfo()) {
					showDialog();
				} else {
					refreshUIFromState();
				}
				break;
			case 3:
				showDialog();
				break;
			default:
				throw new IllegalStateException("invalid status "+ result.getStatus());
		}
	}
}
