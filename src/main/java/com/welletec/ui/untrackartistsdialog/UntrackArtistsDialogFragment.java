/*
 * Shows a non-dismissable progress dialog while the artists whose ids were passed to newInstance
 * are untracked for the current user. On success it shows a toast, then dismisses the dialog and
 * removes the fragment; on failure it shows an error toast and removes the fragment. The untrack
 * observable is cached and, on pause, saved in the base class's observable memory, so a recreated
 * fragment subscribes to the same request instead of starting a new one. finish marks the fragment
 * as finishing, so the observable is no longer saved once the flow has ended.
 */
package com.welletec.ui.untrackartistsdialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.welletec.R;
import com.welletec.WelletecApp;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.model.PagedResults;
import com.welletec.model.TrackingResults;
import com.welletec.repository.UserRepository;
import com.welletec.ui.shared.BaseDialogFragment;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.rx.SilentOAuthObserver;
import com.welletec.ui.shared.widget.ProgressDialogCompat;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class UntrackArtistsDialogFragment extends BaseDialogFragment {

    /**
     * Cached, so subscribing again after a pause replays the result instead of repeating the
     * request.
     */
    private Observable<PagedResults<TrackingResults>> observable;

    private Subscription subscription;

    @Inject UserRepository userRepository;

    /**
     * Set by finish. It stops onPause from saving the observable after completion, error or
     * cancel.
     */
    private boolean isFinishing;

    public static UntrackArtistsDialogFragment newInstance(String... artistIds) {
        UntrackArtistsDialogFragment fragment = new UntrackArtistsDialogFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        // The ids live in the arguments bundle, so they survive recreation and onResume can read
        // them.
        fragment.getArguments().putStringArray("artist_ids", artistIds);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = ProgressDialogCompat.create(getActivity());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage(getString(R.string.dialog_untracking_artist));

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling ends the flow, so the pending observable is not saved on the next pause.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, so userRepository is set before onResume needs it.
        ApplicationComponent applicationComponent = ((WelletecApp) getActivity().getApplication()).getComponent();
        DaggerUntrackArtistsDialogFragmentComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Uses the same key as save in onPause. A hit means an earlier instance already started
        // the request.
        observable = getObservableMemory().peek("UntrackArtistsDialogFragment.observable");
        if (observable == null) {
            observable = userRepository.untrackArtist(":me", getArguments().getStringArray("artist_ids")).cache();
        }

        subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only detaches this observer; the cached request keeps its results for the next
        // subscriber.
        unsubscribe();

        if (observable != null && !isFinishing) {
            getObservableMemory().save("UntrackArtistsDialogFragment.observable", observable);
        }
    }

    private void subscribe() {
        // Clears any earlier subscription, so repeated calls never leave two observers.
        unsubscribe();

        subscription = observable
                .compose(RxUtils.<PagedResults<TrackingResults>>applySchedulers())
                .subscribe(new SilentOAuthObserver<PagedResults<TrackingResults>>(getFragmentManager()) {

                    @Override
                    public void onNext(PagedResults<TrackingResults> pagedResults) {
                        super.onNext(pagedResults);
                        Toast.makeText(getActivity(),
                                R.string.dialog_untracking_artist_success_message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        Toast.makeText(getActivity(),
                                R.string.dialog_untracking_artist_error_message, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The dialog is dismissed before the fragment is removed through the base
                        // activity's transaction.
                        dismiss();
                        finish();
                    }
                });
    }

    private void finish() {
        isFinishing = true;
        getBaseActivity().removeSingleFragment(this).commit();
    }

    private void unsubscribe() {
        if (subscription != null) {
            // Set to null so later calls do nothing.
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
