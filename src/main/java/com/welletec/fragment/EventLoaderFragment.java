/*
 * Shows an indeterminate progress dialog while it loads one event by the id passed to newInstance.
 * When the load succeeds it opens the event screen; when it fails or has no event it shows a
 * not-found toast. After a result or an error it dismisses itself, and the dismissal finishes the
 * host activity. The request observable is cached, saved to the observable memory in onPause and
 * peeked back in onResume, so a resumed fragment resubscribes to the same request instead of
 * starting another. Injection in onActivityCreated has to run before onResume uses
 * eventRepository.
 */
package com.welletec.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.welletec.activity.EventActivity;
import com.welletec.dagger.component.DaggerEventLoaderFragmentComponent;
import com.welletec.dagger.component.EntityLoaderActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.model.EventResults;
import com.welletec.model.PagedResults;
import com.welletec.repository.EventRepository;
import com.welletec.rx.RxUtils;
import com.welletec.utils.L;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class EventLoaderFragment extends BaseDialogFragment {

    /**
     * Cached request stream, stored in the observable memory under
     * "EventLoaderFragment.observable"; onResume and onPause must use the same key string.
     */
    private Observable<PagedResults<EventResults>> observable;
    /**
     * Subscription for the current resume cycle only, unsubscribed in onPause so callbacks stop
     * while the fragment is paused.
     */
    private Subscription subscription;

    /**
     * Set by the members injector during onActivityCreated and null before that.
     */
    EventRepository eventRepository;

    /**
     * The id lives in the arguments bundle under "entity_id", where onResume and eventNotFound
     * read it back, so it is restored together with the fragment.
     */
    public static EventLoaderFragment newInstance(String id) {
        final EventLoaderFragment fragment = new EventLoaderFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putString("entity_id", id);
        return fragment;
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity(), 2131427616);
        progressDialog.setMessage(getString(2131230859));
        progressDialog.setIndeterminate(true);
        return progressDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast requires the host activity's component to be an EntityLoaderActivityComponent;
        // any other host fails here with a ClassCastException.
        DaggerEventLoaderFragmentComponent.builder()
                .entityLoaderActivityComponent((EntityLoaderActivityComponent) getActivityComponent())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A stream saved by an earlier onPause is reused, so no second repository call is made for
        // the same screen.
        observable = getObservableMemory().peek("EventLoaderFragment.observable");
        if (observable == null) {
            final String entityId = getArguments().getString("entity_id");
            // cache() makes the single repository call replay its emissions to later subscribers,
            // such as the one made after a pause and resume.
            observable = eventRepository.getEvent(entityId).cache();
        }

        subscription = observable
                .compose(RxUtils.<PagedResults<EventResults>>applySchedulers())
                .subscribe(new Observer<PagedResults<EventResults>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Every error, not only a missing event, is reported as not found; dismiss
                        // then finishes the activity through onDismiss.
                        eventNotFound();
                        dismiss();
                    }

                    @Override
                    public void onNext(PagedResults<EventResults> result) {
                        final EventResults eventResults = result.getResultsPage().getResults();
                        // A page that arrives without an event counts as not found rather than as
                        // an error.
                        if (eventResults.getEvent() != null) {
                            final Intent intent = EventActivity.buildIntent(getActivity(), eventResults.getEvent());
                            startActivity(intent);
                        } else {
                            eventNotFound();
                        }
                        // Dismissing after startActivity closes this loader activity behind the
                        // newly opened event screen, in both branches.
                        dismiss();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();

        // The stream is saved before unsubscribing, so the resumed instance can pick up the cached
        // result even if it arrived while paused.
        if (observable != null) {
            getObservableMemory().save("EventLoaderFragment.observable", observable);
        }

        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The activity can already be gone when the dialog is dismissed after detach; otherwise
        // the host's lifetime is tied to this dialog.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void eventNotFound() {
        final String eventId = getArguments().getString("entity_id");
        // The exception is only handed to the logger with the id in its message and is never
        // thrown.
        L.trace(new EventNotFoundException(eventId));
        Toast.makeText(getActivity(), 2131230858, Toast.LENGTH_SHORT).show();
    }

    static class EventNotFoundException extends Exception {

        public EventNotFoundException(String eventId) {
            super("Event not found - id: " + eventId);
        }
    }
}
