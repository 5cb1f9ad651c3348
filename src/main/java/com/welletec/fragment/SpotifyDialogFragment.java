/*
 * Runs a Spotify import behind a progress dialog. On first creation it starts the Spotify login
 * for a result; the helper converts the result into a SpotifyResponse that is only stored, and
 * onResume acts on it by starting the import with the token or finishing on cancel or error. The
 * import Observable is cached and saved to observable memory across pauses, so a recreated
 * fragment resubscribes to the same work. finish removes the fragment and sets isFinishing so that
 * the observable is not saved again.
 */
package com.welletec.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.welletec.R;
import com.welletec.activity.ToggleNavigationDrawer;
import com.welletec.dagger.component.DaggerSpotifyDialogFragmentComponent;
import com.welletec.dagger.component.MainActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.model.ImportResults;
import com.welletec.model.PagedResults;
import com.welletec.repository.UserRepository;
import com.welletec.rx.RxUtils;
import com.welletec.rx.SilentOAuthObserver;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;

public class SpotifyDialogFragment extends BaseFragment implements SpotifyConnectHelper.Callback {

    @SuppressWarnings("WeakerAccess")
    @Inject
    UserRepository userRepository;

    private Subscription subscription;
    private Observable<PagedResults<ImportResults>> observable;
    private ProgressDialog progressDialog;
    /**
     * Set by onSpotifyResponse during onActivityResult, which runs before onResume, and held until
     * onResume acts on it.
     */
    private SpotifyConnectHelper.SpotifyResponse pendingSpotifyResponse;
    private SpotifyConnectHelper helper;
    /**
     * Set by finish so that onPause does not save the observable of a fragment that is being
     * removed.
     */
    private boolean isFinishing;

    public static SpotifyDialogFragment newInstance() {
        return new SpotifyDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, container, savedInstanceState);

        // Rebuilds the progress dialog after recreation if one was showing when state was saved.
        if (savedInstanceState != null && savedInstanceState.getBoolean("SpotifyDialogFragment.progress_dialog", false)) {
            showDialog();
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("SpotifyDialogFragment.progress_dialog", progressDialog != null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DaggerSpotifyDialogFragmentComponent.builder()
            .mainActivityComponent((MainActivityComponent)getActivityComponent())
            .fragmentModule(new FragmentModule(this))
            .build()
            .inject(this);

        helper = new SpotifyConnectHelper(this);

        // Only on first creation; after recreation a saved observable or a pending response takes
        // over instead.
        if (savedInstanceState == null) {
            Intent intent = helper.getIntent(getActivity());
            // 222 is the request code that onActivityResult checks for.
            startActivityForResult(intent, 222);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 222) {
            helper.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A saved import takes priority; a pending Spotify response is acted on only when none is
        // stored.
        observable = getObservableMemory().peek("SpotifyDialogFragment.trackings_observable");

        if (observable != null) {
            subscribe();
        } else {
            consumePendingResponse();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        unsubscribe();

        // Because the observable was built with cache(), a later subscriber gets the import's
        // result rather than starting it again.
        if (observable != null && !isFinishing) {
            getObservableMemory().save("SpotifyDialogFragment.trackings_observable", observable);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed here so that the dialog does not outlive the fragment's view.
        dismissDialog();
        super.onDestroyView();
    }

    private void subscribe() {
        // Drops any earlier subscription so that only one is active.
        unsubscribe();

        // The dialog shows on subscribe and is dismissed on completion or error; doOnTerminate
        // does not run on unsubscribe, so it stays up across a pause.
        subscription = observable.compose(RxUtils.<PagedResults<ImportResults>>applySchedulers())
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
            })
            .subscribe(new SilentOAuthObserver<PagedResults>(getFragmentManager()) {

                @Override
                public void onCompleted() {
                    super.onCompleted();

                    // On success a toast is shown, the fragment removes itself, and the navigation
                    // drawer closes if the activity supports that.
                    Toast.makeText(getActivity(), R.string.spotify_success, Toast.LENGTH_SHORT).show();
                    finish();
                    closeNavigationDrawer();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showError();
                    finish();
                }
            });
    }

    private void closeNavigationDrawer() {
        if (getActivity() instanceof ToggleNavigationDrawer) {
            ((ToggleNavigationDrawer)getActivity()).closeNavigationDrawer();
        }
    }

    /**
     * Keeps at most one dialog: the dismiss listener nulls the field so the next call builds a new
     * dialog, and cancelling the dialog finishes the fragment.
     */
    private void showDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), R.style.ProgressDialogLight);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    progressDialog = null;
                }
            });
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface di) {
                    finish();
                }
            });
            progressDialog.show();
        }
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * isFinishing is set before removal so that the onPause the removal leads to skips saving the
     * observable.
     */
    private void finish() {
        isFinishing = true;
        getBaseActivity().removeSingleFragment(this).commit();
    }

    private void showError() {
        Toast.makeText(getActivity(), R.string.error_general, Toast.LENGTH_SHORT).show();
    }

    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Acts on the stored response once and then clears it; a status outside 1 to 3 is cleared with
     * no action. On success the import is wrapped in cache() so later subscribers share one run.
     */
    private void consumePendingResponse() {
        if (pendingSpotifyResponse != null) {
            switch (pendingSpotifyResponse.status) {
                // success
                case 1:
                    observable = userRepository.spotifyImport(":me", pendingSpotifyResponse.token).cache();
                    subscribe();
                    break;
                // cancel
                case 3:
                    finish();
                    break;
                // error
                case 2:
                    showError();
                    finish();
                    break;
            }

            pendingSpotifyResponse = null;
        }
    }

    @Override
    public void onSpotifyResponse(SpotifyConnectHelper.SpotifyResponse response) {
        pendingSpotifyResponse = response;
    }
}
