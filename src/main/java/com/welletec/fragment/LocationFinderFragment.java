/*
 * Screen in the first-time flow where the user searches locations by text and picks one. A
 * submitted query runs a paged search through SearchPagedRequestHandler; Request fetches each page
 * and maps it through LocationAdapter.toViewModels, and onNext binds the result into the adapter.
 * Reaching the end of the list loads the next page, and the scroll listener is locked while a
 * request is in flight. Clicking a result starts a TrackLocationTask, shows a progress dialog the
 * user cannot cancel, and forwards the task's result to the injected observer. The pending
 * tracking observable is stored in observable memory on pause and picked up again on resume.
 */
package com.welletec.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import com.welletec.R;
import com.welletec.adapter.ViewModel;
import com.welletec.adapter.locationsearch.LocationAdapter;
import com.welletec.dagger.component.DaggerLocationFinderFragmentComponent;
import com.welletec.dagger.component.FirstTimeFlowActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.firsttimeflow.FirstTimeFlowFragment;
import com.welletec.firsttimeflow.FirstTimeFlowManager.State;
import com.welletec.firsttimeflow.FirstTimeFlowResult;
import com.welletec.firsttimeflow.TrackLocationTask;
import com.welletec.network.ErrorHandler;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.UserRepository;
import com.welletec.rx.SearchPage;
import com.welletec.rx.SearchPagedRequestHandler;
import com.welletec.utils.L;
import com.welletec.utils.ResourceUtils;
import com.welletec.view.EmptyAwareRecyclerView;
import com.welletec.view.EndlessScrollListener;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LocationFinderFragment extends BaseFragment implements FirstTimeFlowFragment,
        EndlessScrollListener.OnEndReachedListener, LocationAdapter.OnItemLocationClickListener {

    /**
     * Key under which the pending tracking observable is kept in observable memory between onPause
     * and onResume.
     */
    private static final String STATE_OBSERVABLE = "LocationFinderFragment.observable";
    /**
     * Bundle flag recording whether tracking was pending, so the dialog can be shown again after
     * recreation.
     */
    private static final String STATE_PROGRESS_DIALOG = "LocationFinderFragment.progress_dialog";

    /**
     * Set by ButterKnife in onCreateView; usable only after that point.
     */
    @Bind(R.id.location_finder_root) View root;
    @Bind(R.id.editText) TextView editText;
    @Bind(R.id.progress_bar) ProgressBar searchProgressBar;
    @Bind(R.id.empty_view) TextView emptyView;
    @Bind(R.id.recyclerview) EmptyAwareRecyclerView recyclerView;

    private LocationAdapter adapter;
    private EndlessScrollListener scrollListener;
    private SearchPagedRequestHandler requestHandler;

    /**
     * Injected in onActivityCreated, so these are null until then.
     */
    @Inject SearchRepository searchRepository;
    @Inject UserRepository userRepository;
    /**
     * Receives the TrackLocationTask result on the main thread.
     */
    @Inject Observer<FirstTimeFlowResult> observer;

    private ProgressDialog progressDialog;
    /**
     * Non-null only while a tracking request is pending: set on a click or in onResume, cleared
     * when the task terminates.
     */
    private Observable<FirstTimeFlowResult> trackLocationObservable;
    /**
     * Starts as an empty subscription so the first unsubscribe does no harm; it is set to null
     * after each unsubscribe.
     */
    private Subscription trackLocationSubscription = new CompositeSubscription();

    /**
     * Throws IllegalStateException for null or for any state other than LOCATION_FINDER.
     */
    public static LocationFinderFragment newInstance(@NonNull State state) {
        validateState(state);
        return new LocationFinderFragment();
    }

    private static void validateState(State state) {
        if (state == null || state != State.LOCATION_FINDER) {
            throw new IllegalStateException("invalid state " + state + " for LocationFinderFragment");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_location_finder, container, false);

        ButterKnife.bind(this, root);

        recyclerView.setEmptyView(emptyView);

        // Shows the dialog again if the previous instance was tracking; onResume resubscribes to
        // the observable itself.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(STATE_PROGRESS_DIALOG, false)) {
                showDialog();
            }
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        // Dismisses the dialog before the view goes away so it is not left showing over a dead
        // view.
        dismissDialog();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast requires the host activity's component to be a FirstTimeFlowActivityComponent;
        // any other type throws ClassCastException.
        DaggerLocationFinderFragmentComponent.builder().
                firstTimeFlowActivityComponent((FirstTimeFlowActivityComponent) getActivityComponent())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);

        // Focuses the field and opens the keyboard so the user can type at once.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        requestHandler = new SearchPagedRequestHandler(SearchFragment.class.getName());
        // These resource ids come back through the page's empty-text id, which bindPage writes
        // into emptyView.
        requestHandler.setNoItemResId(R.string.fragment_search_no_artist_found);
        requestHandler.setPlaceholderResId(R.string.fragment_location_finder_placeholder);

        adapter = new LocationAdapter();
        adapter.setOnItemLocationClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Attached only in onResume and removed in onPause.
        scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setOnEndReachedListener(this);

        // Restores before the first bindPage so the screen shows whatever page the handler holds
        // after restoring.
        requestHandler.restoreState(savedInstanceState);

        bindPage(requestHandler.getCurrentPage());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        requestHandler.saveState(outState);
        // onCreateView reads this flag back.
        outState.putBoolean(STATE_PROGRESS_DIALOG, trackLocationObservable != null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Must run after onActivityCreated, because Request captures searchRepository and
        // scrollListener.
        subscribe();
        recyclerView.addOnScrollListener(scrollListener);

        // If a tracking observable was stored by onPause, this subscribes again so the dialog and
        // result delivery resume.
        trackLocationObservable = getObservableMemory().peek(STATE_OBSERVABLE);
        if (trackLocationObservable != null) {
            subscribeTrackLocationObservable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Drops the subscription so no callbacks reach the paused fragment; the observable itself
        // is kept and saved below.
        unsubscribeTrackLocationObservable();

        requestHandler.unsubscribe();
        recyclerView.removeOnScrollListener(scrollListener);

        // Stores the pending observable, which is null when nothing is being tracked.
        getObservableMemory().save(STATE_OBSERVABLE, trackLocationObservable);
    }

    @Override
    public void onEndReached() {
        // Called by the scroll listener near the end of the list; does nothing once the last page
        // is loaded.
        if (!requestHandler.isLastPageLoaded()) {
            requestHandler.loadNextPage();
        }
    }

    @OnEditorAction(R.id.editText)
    boolean onEditorAction(TextView view, KeyEvent keyEvent) {
        L.d(view.getText().toString() + " key event = " + keyEvent);
        // An IME action arrives with a null keyEvent, and a hardware Enter arrives as a down event
        // and then an up event, so this filter runs search once per press. Returning false leaves
        // the TextView's default handling in place.
        if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            search();
        }

        return false;
    }

    private void search() {
        // Submissions are ignored while a page request holds the scroll listener locked.
        if (!scrollListener.isLocked() && editText.getText() != null) {
            adapter.clearItems();
            String queryString = editText.getText().toString();
            // An empty query clears the list but sends no request.
            if (!TextUtils.isEmpty(queryString)) {
                // Results arrive later in subscribe's onNext, which hides the spinner.
                requestHandler.loadNextPage(queryString);
                searchProgressBar.setVisibility(View.VISIBLE);

                // Hides the keyboard so the results are visible.
                InputMethodManager inputManager = (InputMethodManager)
                        getBaseActvity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    private void subscribe() {
        // A new Request is created on each resume, each with its own single-thread executor.
        Request request = new Request(searchRepository, scrollListener);
        requestHandler.subscribe(request, new Observer<SearchPage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.logException(e);
            }

            @Override
            public void onNext(SearchPage page) {
                // Any page, including a failed one, ends the spinner.
                searchProgressBar.setVisibility(View.INVISIBLE);
                bindPage(page);
                if (page.getThrowableMessage() != null) {
                    L.d(page.getThrowableMessage());
                    // Only a failure with page index below 1 gets the retry snackbar: a failed
                    // first search at index 0 shows it, while a failure at index 2 is only logged.
                    if (page.getIndex() < 1) {
                        Snackbar.make(root, R.string.fragment_location_finder_unknown_error, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.fragment_location_finder_error_retry, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Retry reruns search with the text currently in the
                                        // field.
                                        search();
                                    }
                                })
                                .show();
                    }
                }
            }
        });
    }

    @Override
    public String getFragmentType() {
        return "LocationFinderFragment";
    }

    @Override
    public void refresh(State state) {
        validateState(state);

        // Subscribes again only if a tracking request is still pending.
        if (trackLocationObservable != null) {
            subscribeTrackLocationObservable();
        }

    }

    @Override
    public void onEnterAnimationComplete() {
    }

    @Override
    public void onLocationClicked(String a_metroAreaId) {
        // A click replaces any pending tracking; subscribeTrackLocationObservable cancels the old
        // subscription first.
        trackLocationObservable = new TrackLocationTask(userRepository, a_metroAreaId).getObservable();
        subscribeTrackLocationObservable();
    }

    private void unsubscribeTrackLocationObservable() {
        // Setting the field to null makes repeated calls no-ops.
        if (trackLocationSubscription != null) {
            trackLocationSubscription.unsubscribe();
            trackLocationSubscription = null;
        }
    }

    private void subscribeTrackLocationObservable() {

        unsubscribeTrackLocationObservable();

        // subscribeOn runs the task on a new thread, and observeOn delivers the result to the
        // observer on the main thread. doOnSubscribe shows the dialog on the subscribing thread.
        // doOnTerminate runs on both completion and error, and clearing the field there makes
        // onSaveInstanceState record that nothing is pending.
        trackLocationSubscription = trackLocationObservable
                .cache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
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
                        trackLocationObservable = null;
                    }
                })
                .subscribe(observer);
    }

    private void showDialog() {
        // Allows only one dialog at a time. The dismiss listener nulls the field so the next call
        // builds a new dialog. The dialog cannot be cancelled, so the user waits for the tracking
        // to finish.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), R.style.Theme_Welletec_Dialog);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.fragment_location_finder_tracking_location));
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    progressDialog = null;
                }
            });
            progressDialog.show();
        }
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            // The dismiss listener set in showDialog clears progressDialog.
            progressDialog.dismiss();
        }
    }

    private void bindPage(SearchPage page) {
        emptyView.setText(ResourceUtils.getStringOrNull(getResources(), page.getEmptyTextResId()));
        // setItems does not notify, so notifyDataSetChanged is required here to redraw the list.
        adapter.setItems(page.getViewModels());
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps a (page index, query) pair to that page's view models; first is the index and second is
     * the query, passed to searchLocation in reverse order.
     */
    private static class Request implements Func1<Pair<Integer, String>, Observable<List<ViewModel>>> {

        private EndlessScrollListener scrollListener;
        private Executor executor;
        private SearchRepository searchRepository;

        private Request(SearchRepository a_searchRepository, EndlessScrollListener a_scrollListener) {
            scrollListener = a_scrollListener;
            // A single thread runs page requests one at a time, in order, off the main thread.
            executor = Executors.newSingleThreadExecutor();
            searchRepository = a_searchRepository;
        }

        @Override
        public Observable<List<ViewModel>> call(Pair<Integer, String> integerStringPair) {
            return searchRepository
                    .searchLocation(integerStringPair.second, integerStringPair.first)
                    .concatMap(LocationAdapter.toViewModels())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.from(executor))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Locking blocks both search and onEndReached from starting
                            // overlapping requests.
                            scrollListener.lock();
                        }
                    })
                    .doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            scrollListener.unlock();
                        }
                    })
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Unlocks on unsubscribe as well as on terminate, so a request
                            // cancelled in onPause does not leave the list locked.
                            scrollListener.unlock();
                        }
                    });
        }
    }
}
