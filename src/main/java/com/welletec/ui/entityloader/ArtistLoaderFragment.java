/*
 * Shows an indeterminate progress dialog while it fetches one artist by the id held in its
 * arguments, then opens the artist screen or shows a not-found or error toast, and dismisses
 * itself. The fetch is a cached observable parked in the shared observable memory under a fixed
 * key between onPause and onResume. A subscription dropped on pause can therefore re-attach to the
 * same request instead of starting a new one. Cancelling or finishing removes the parked
 * observable, and any dismissal notifies the host activity if it implements
 * OnDialogDismissedListener.
 */
package com.welletec.ui.entityloader;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.welletec.WelletecApp;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.model.ArtistResults;
import com.welletec.model.PagedResults;
import com.welletec.repository.ArtistRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.repository.source.network.RetrofitError;
import com.welletec.ui.artist.ArtistActivity;
import com.welletec.ui.shared.BaseDialogFragment;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.widget.ProgressDialogCompat;
import com.welletec.utils.L;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ArtistLoaderFragment extends BaseDialogFragment {

    /**
     * Set by the component built in onActivityCreated; onResume reads it, so injection has to run
     * before the first resume.
     */
    @Inject ArtistRepository artistRepository;

    private Subscription       subscription;
    /**
     * The pending request, shared with the observable memory across pause and resume; null after
     * cancel or finish.
     */
    private Observable<PagedResults<ArtistResults>> observable;

    /**
     * The id goes into the arguments bundle under EntityLoaderActivity.ENTITY_ID, where onResume
     * and artistNotFound read it back, so it survives fragment recreation.
     */
    public static ArtistLoaderFragment newInstance(String id) {
        ArtistLoaderFragment fragment = new ArtistLoaderFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putString(EntityLoaderActivity.ENTITY_ID, id);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progressDialog = ProgressDialogCompat.create(getActivity());
        progressDialog.setMessage(getString(2131755169));
        progressDialog.setIndeterminate(true);
        return progressDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Casts the application to WelletecApp to reach the ApplicationComponent that this
        // fragment's component depends on.
        ApplicationComponent applicationComponent = ((WelletecApp) getActivity().getApplication()).getComponent();
        ArtistLoaderFragmentComponent component = DaggerArtistLoaderFragmentComponent.builder()
                .applicationComponent(applicationComponent)
                .build();
        component.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A non-null result means an earlier resume started the request and onPause parked it, so
        // subscribing again replays that request rather than refetching.
        observable = getObservableMemory().peek("ArtistLoaderFragment.observable");

        if (observable == null) {
            String id = getArguments().getString(EntityLoaderActivity.ENTITY_ID);
            // cache() lets every later subscriber share the one repository call and receive its
            // replayed result.
            observable = artistRepository.getArtist(id).cache();
        }

        subscription = observable.compose(RxUtils.applySchedulers())
                .subscribe(
                        new Observer<PagedResults<ArtistResults>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable t) {
                                ErrorHandler.logException(t);
                                // An HTTP error kind is treated as the artist not existing; every
                                // other kind gets the generic error toast.
                                if (RetrofitError.getKind(t) == RetrofitError.Kind.HTTP) {
                                    artistNotFound();
                                } else {
                                    Toast.makeText(getActivity(), 2131755386, Toast.LENGTH_SHORT).show();
                                }
                                // Runs in both branches so the dialog always closes after an
                                // error.
                                finish();
                            }

                            @Override
                            public void onNext(PagedResults<ArtistResults> results) {
                                // A response whose artist is null is handled as not found, the
                                // same as an HTTP error.
                                ArtistResults artistResults = results.resultsPage().results();
                                if (artistResults.artist() != null) {
                                    Intent intent = ArtistActivity.buildIntent(getActivity(), artistResults.artist());
                                    startActivity(intent);
                                } else {
                                    artistNotFound();
                                }
                                finish();
                            }
                        }
                );

    }

    @Override
    public void onPause() {
        super.onPause();
        // Parked before unsubscribing so the request outlives this pause and onResume can pick it
        // up.
        if (observable != null) {
            getObservableMemory().save("ArtistLoaderFragment.observable", observable);
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // The user backed out, so the parked request is dropped and the next resume will not
        // re-attach to it.
        observable = null;
        getObservableMemory().remove("ArtistLoaderFragment.observable");
    }

    /**
     * Nulling the field matters because onPause parks any non-null observable back into memory.
     */
    private void finish() {
        observable = null;
        getObservableMemory().remove("ArtistLoaderFragment.observable");
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        FragmentActivity activity = getActivity();
        // EntityLoaderActivity implements this callback and finishes itself in response.
        if (activity != null && activity instanceof OnDialogDismissedListener) {
            ((OnDialogDismissedListener) activity).onDialogDismissed();
        }
    }

    /**
     * Logs an exception carrying the id for tracing, then shows the not-found toast.
     */
    private void artistNotFound() {
        String id = getArguments().getString(EntityLoaderActivity.ENTITY_ID);
        Exception exception = new ArtistNotFoundException(id);
        L.trace(exception);
        Toast.makeText(getActivity(), 2131755168, Toast.LENGTH_SHORT).show();
    }

    // Exception class used only for logging purposes
    static class ArtistNotFoundException extends Exception {

        ArtistNotFoundException(String id) {
            super("Artist not found - id: " + id);
        }
    }
}
