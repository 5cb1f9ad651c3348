/*
 * Shows a progress dialog while it loads one event by id, optionally recording the user's
 * attendance for it first, then opens the event screen or shows a not-found or error toast, and
 * dismisses itself. The attendance update and the event lookup are zipped, so the event is emitted
 * only after both succeed, and an error in either ends the load. The event comes from the
 * repository cache when present and from the network otherwise. The pending observable is parked
 * in the observable memory across pause and resume and removed on cancel or finish.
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
import com.welletec.model.Event;
import com.welletec.model.EventResults;
import com.welletec.model.PagedResults;
import com.welletec.model.TrackingResults;
import com.welletec.repository.EventRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.repository.source.network.RetrofitError;
import com.welletec.ui.event.EventActivity;
import com.welletec.ui.shared.BaseDialogFragment;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.widget.ProgressDialogCompat;
import com.welletec.utils.L;
import com.welletec.utils.Optional;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

public class EventLoaderFragment extends BaseDialogFragment {

    @Inject EventRepository eventRepository;
    /**
     * Used only to record attendance when an attendance type was passed in.
     */
    @Inject UserRepository  userRepository;

    private Subscription       subscription;
    private Observable<Event> observable;

    public static EventLoaderFragment newInstance(String id) {
        return newInstance(id, Optional.absent());
    }

    /**
     * The attendance type is stored only when present, so a missing key later means no attendance
     * update.
     */
    public static EventLoaderFragment newInstance(String id, Optional<String> attendanceType) {
        EventLoaderFragment fragment = new EventLoaderFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putString(EntityLoaderActivity.ENTITY_ID, id);
        if (attendanceType.isPresent()) {
            fragment.getArguments().putString(EntityLoaderActivity.ATTENDANCE_TYPE, attendanceType.get());
        }
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progressDialog = ProgressDialogCompat.create(getActivity());
        progressDialog.setMessage(getString(2131755229));
        progressDialog.setIndeterminate(true);
        return progressDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ApplicationComponent applicationComponent = ((WelletecApp) getActivity().getApplication()).getComponent();
        EventLoaderFragmentComponent component = DaggerEventLoaderFragmentComponent.builder()
                .applicationComponent(applicationComponent).build();
        component.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The memory stores untyped observables; only this class writes to this key.
        observable = getObservableMemory().peek("EventLoaderFragment.observable");

        if (observable == null) {
            // zip pairs the one attendance result with the event and keeps only the event.
            observable = Observable.zip(
                    updateAttendance(),
                    getEvent(),
                    (list, event) -> event
            );
        }

        subscription = observable
                .compose(RxUtils.applySchedulers())
                .subscribe(
                        new Observer<Event>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable t) {
                                ErrorHandler.logException(t);
                                // An HTTP error kind from either zipped source is treated as the
                                // event not existing.
                                if (RetrofitError.getKind(t) == RetrofitError.Kind.HTTP) {
                                    eventNotFound();
                                } else {
                                    Toast.makeText(getActivity(), 2131755386, Toast.LENGTH_SHORT).show();
                                }
                                finish();
                            }

                            @Override
                            public void onNext(Event event) {
                                // A null event, such as a network page that held none, is handled
                                // as not found.
                                if (event != null) {
                                    Intent intent = EventActivity.buildIntent(getActivity(), event);
                                    startActivity(intent);
                                } else {
                                    eventNotFound();
                                }
                                finish();
                            }
                        }
                );

    }

    /**
     * Maps the incoming type to the value sent to the repository: "tracking" and "track_event"
     * become "i_might_go", and "im_going" stays as it is.
     */
    private Observable<PagedResults<TrackingResults>> updateAttendance() {
        String id = getArguments().getString(EntityLoaderActivity.ENTITY_ID);
        String type = getArguments().getString(EntityLoaderActivity.ATTENDANCE_TYPE);

        if (type != null && id != null) {
            String attendanceType = null;
            switch (type) {
                case "tracking":
                case "track_event":
                    attendanceType = "i_might_go";
                    break;
                case "im_going":
                    attendanceType = "im_going";
                    break;
            }
            if (attendanceType != null) {
                return userRepository.updateAttendance(":me", id, attendanceType);
            } else {
                // An unknown type, or a missing id or type, yields one empty result rather than an
                // empty stream, because zip emits nothing when either side emits nothing.
                return Observable.just(new PagedResults());
            }
        } else {
            return Observable.just(new PagedResults());
        }
    }

    private Observable<Event> getEvent() {
        final String id = getArguments().getString(EntityLoaderActivity.ENTITY_ID);
        // switchIfEmpty reaches the network only when the cache lookup completes without an item.
        return eventRepository.getEventFromCache(id)
                .switchIfEmpty( eventRepository
                        .getEvent(id)
                        .map(pagedResultToEvent())
                )
                .cache();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Parked before unsubscribing so the request outlives this pause.
        if (observable != null) {
            getObservableMemory().save("EventLoaderFragment.observable", observable);
        }

        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        observable = null;
        getObservableMemory().remove("EventLoaderFragment.observable");
    }

    /**
     * Nulling the field matters because onPause parks any non-null observable back into memory.
     */
    private void finish() {
        observable = null;
        getObservableMemory().remove("EventLoaderFragment.observable");
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        FragmentActivity activity = getActivity();
        // EntityLoaderActivity implements this callback and finishes itself.
        if (activity != null && activity instanceof OnDialogDismissedListener) {
            ((OnDialogDismissedListener) activity).onDialogDismissed();
        }
    }

    /**
     * Logs an exception carrying the id for tracing, then shows the not-found toast.
     */
    private void eventNotFound() {
        String id = getArguments().getString(EntityLoaderActivity.ENTITY_ID);
        Exception exception = new EventNotFoundException(id);
        L.trace(exception);
        Toast.makeText(getActivity(), 2131755228, Toast.LENGTH_SHORT).show();
    }

    // Exception class used only for logging purposes
    static class EventNotFoundException extends Exception {

        EventNotFoundException(String id) {
            super("Event not found - id: " + id);
        }
    }

    /**
     * Unwraps the event from a network page; the result is null when the page holds none, and
     * onNext handles that as not found.
     */
    private static Func1<PagedResults<EventResults>, Event> pagedResultToEvent() {
        return results -> results.resultsPage().results().event();
    }

}
