/*
 * Lets the user type a location query, pages search results into a list, and when a location is
 * picked, has the user repository track it and then finishes the host activity with that
 * metro-area id. onActivityCreated injects the repositories and builds the paged request handler,
 * adapter and end-of-list scroll listener. onResume subscribes the handler with a Request that
 * turns page-index and term pairs into view models, and onPause unsubscribes it. An editor action
 * starts each search and resets the handler, and reaching the list end loads the next page. A
 * pending tracking request survives pause and recreation through the observable memory and a saved
 * dialog flag.
 */
package com.welletec.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.welletec.R;
import com.welletec.activity.LocationSearchActivity;
import com.welletec.adapter.ViewModel;
import com.welletec.adapter.locationsearch.LocationSearchAdapter;
import com.welletec.dagger.component.DaggerLocationSearchFragmentComponent;
import com.welletec.dagger.component.LocationSearchActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.model.PagedResults;
import com.welletec.network.ErrorHandler;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.UserRepository;
import com.welletec.rx.RxUtils;
import com.welletec.rx.SearchPage;
import com.welletec.rx.SearchPagedRequestHandler;
import com.welletec.rx.SearchTerm;
import com.welletec.rx.StringSearchTerm;
import com.welletec.utils.L;
import com.welletec.utils.ResourceUtils;
import com.welletec.view.EmptyAwareRecyclerView;
import com.welletec.view.EndlessScrollListener;

import java.util.List;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the adapter's location click listener and the scroll listener's end-reached callback, so
 * both paths land in this class.
 */
public class LocationSearchFragment extends BaseFragment implements LocationSearchAdapter
        .OnItemLocationClickListener, EndlessScrollListener.OnEndReachedListener {

    @Bind(R.id.root)
    View root;
    @Bind(R.id.edit_text)
    TextView editText;
    @Bind(R.id.search_progress_bar)
    ProgressBar searchProgressBar;
    @Bind(R.id.clear_button)
    View clearButton;
    @Bind(R.id.empty_view)
    TextView emptyView;

    /**
     * These repositories are set by LocationSearchFragment_MembersInjector during inject in
     * onActivityCreated and are null before that.
     */
    SearchRepository searchRepository;
    UserRepository userRepository;
    AnalyticsRepository analyticsRepository;

    @Bind(R.id.recycler_view)
    EmptyAwareRecyclerView recyclerView;

    private SearchPagedRequestHandler requestHandler;
    private EndlessScrollListener scrollListener;
    private LocationSearchAdapter adapter;
    /**
     * Holds the id of the last picked location and is saved in instance state, so the completion
     * callback can still hand it to the activity after recreation.
     */
    private String selectedMetroAreaId;
    private ProgressDialog progressDialog;
    /**
     * Is non-null while a tracking request has not terminated, because doOnTerminate resets it.
     * onSaveInstanceState saves this as the progress-dialog flag.
     */
    private Observable<PagedResults> trackLocationObservable;
    /**
     * Starts as an empty CompositeSubscription so the first unsubscribe has an object to call. It
     * becomes null after each unsubscribe.
     */
    private Subscription trackLocationSubscription = new CompositeSubscription();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_location, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setEmptyView(emptyView);

        // If a tracking request was pending at save time, the dialog is shown again here. onResume
        // then resubscribes, and showDialog's null guard keeps doOnSubscribe from opening a second
        // dialog.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("LocationSearchFragment.progress_dialog", false)) {
                showDialog();
            }
            selectedMetroAreaId = savedInstanceState.getString("LocationSearchFragment.selected_metro_area_id");
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view. The dismiss listener nulls
        // progressDialog, so a later showDialog builds a fresh one.
        dismissDialog();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The repositories are null until this injection runs, and subscribe in onResume needs
        // searchRepository.
        DaggerLocationSearchFragmentComponent.builder()
                .locationSearchActivityComponent((LocationSearchActivityComponent) getActivityComponent())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);

        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        requestHandler = new SearchPagedRequestHandler(SearchFragment.class.getName());
        requestHandler.setNoItemResId(R.string.location_empty_text);

        adapter = new LocationSearchAdapter();
        adapter.setIsLayoutDark(false);
        adapter.setOnItemLocationClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setOnEndReachedListener(this);

        // After restoreState, bindPage fills the adapter and empty text from the handler's current
        // page, so earlier results reappear after recreation without a new request.
        requestHandler.restoreState(savedInstanceState);
        bindPage(requestHandler.getCurrentPage());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        requestHandler.saveState(outState);
        // This flag is true exactly while a tracking request is in flight, and onCreateView reads
        // it to reopen the dialog.
        outState.putBoolean("LocationSearchFragment.progress_dialog", trackLocationObservable != null);
        outState.putString("LocationSearchFragment.selected_metro_area_id", selectedMetroAreaId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new Request, which has its own single-thread scheduler, before the
        // scroll listener is attached.
        subscribe();
        recyclerView.addOnScrollListener(scrollListener);

        // This is an unchecked cast. A non-null value means onPause parked a tracking request that
        // had not terminated, so it is resubscribed here.
        trackLocationObservable = (Observable<PagedResults>) getObservableMemory().peek("LocationSearchFragment.observable");
        if (trackLocationObservable != null) {
            subscribeTrackLocationObservable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing does not fire doOnTerminate, so trackLocationObservable stays non-null and
        // is parked in memory for the next onResume.
        unsubscribeTrackLocationObservable();

        requestHandler.unsubscribe();
        recyclerView.removeOnScrollListener(scrollListener);

        if (trackLocationObservable != null) {
            getObservableMemory().save("LocationSearchFragment.observable", trackLocationObservable);
        }
    }

    @Override
    public void onEndReached() {
        // Past the final page, end-of-list events are ignored. Request also calls lock and unlock
        // on the scroll listener around each page load.
        if (!requestHandler.isLastPageLoaded()) {
            requestHandler.loadNextPage();
        }
    }

    @OnClick(R.id.close_button)
    public void close() {
        // finishAfterTransition plays the exit transition where the platform supports it, and
        // otherwise simply finishes.
        ActivityCompat.finishAfterTransition(getActivity());
    }

    @OnClick(R.id.clear_button)
    public void clear() {
        // Only the text is cleared; the listed results stay until the next search.
        editText.setText("");
    }

    @OnEditorAction(R.id.edit_text)
    boolean onEditorAction(TextView view, KeyEvent keyEvent) {
        L.d(view.getText().toString() + " key event = " + keyEvent);

        // A hardware Enter sends both a down and an up event, so reacting to ACTION_DOWN only
        // gives one search per press. A null event, as sent by an IME action button, also starts
        // a search. Returning false leaves default handling in place.
        if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            search();
        }

        return false;
    }

    /**
     * The list is cleared and scrolled to the top even for an empty query. For example, Enter on
     * an empty field empties the results, sends no request and leaves the keyboard open.
     */
    private void search() {
        if (editText.getText() != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);

            String query = editText.getText().toString();
            if (!TextUtils.isEmpty(query)) {
                // resetState comes before loadNextPage so the new term starts from the first page
                // instead of continuing after the old term's pages.
                requestHandler.resetState();
                requestHandler.loadNextPage(new StringSearchTerm(query));
                // The progress bar replaces the clear button until the next onNext swaps them
                // back.
                searchProgressBar.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.GONE);
                recyclerView.showProgressBar();

                InputMethodManager inputManager = (InputMethodManager)
                        getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when a request was actually started.
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    private void subscribe() {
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
                // Every page, whether a success or an error, restores the progress bar, clear
                // button and list state before binding.
                searchProgressBar.setVisibility(View.GONE);
                clearButton.setVisibility(View.VISIBLE);
                recyclerView.hideProgressBar();
                bindPage(page);

                if (page.isError()) {
                    L.d("page error");
                    // Only a failure on the first page (index below 1) shows the indefinite retry
                    // snackbar, while later-page errors are only bound. Retry calls search(),
                    // which rereads the text field, so an edited query is what gets retried.
                    if (page.getIndex() < 1) {
                        Snackbar.make(root, R.string.generic_error_text, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.retry, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        search();
                                    }
                                }).show();
                    }

                }
            }
        });
    }

    @Override
    public void onLocationClicked(String metroAreaId) {
        // The id is stored before the request starts so the completion callback and instance state
        // can use it.
        selectedMetroAreaId = metroAreaId;

        trackLocationObservable = userRepository.trackLocation(":me", metroAreaId);
        subscribeTrackLocationObservable();
    }

    /**
     * The null check matters because the field is nulled after each unsubscribe, and this runs
     * both from onPause and before every resubscribe.
     */
    private void unsubscribeTrackLocationObservable() {
        if (trackLocationSubscription != null) {
            trackLocationSubscription.unsubscribe();
            trackLocationSubscription = null;
        }
    }

    private void subscribeTrackLocationObservable() {
        // The analytics event is sent on every subscribe, including the resubscribe from onResume.
        analyticsRepository.gaSendEvent("track - edit_locations`");

        unsubscribeTrackLocationObservable();

        // doOnSubscribe opens the blocking dialog. doOnTerminate closes it and clears the field,
        // so onPause does not park a request that has already finished.
        trackLocationSubscription = trackLocationObservable
                .cache()
                .compose(RxUtils.<PagedResults>applySchedulers())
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
                .subscribe(new Subscriber<PagedResults>() {
                    @Override
                    public void onCompleted() {
                        // Posting to the view defers the activity call to the main-thread queue
                        // instead of running it inside the subscriber callback.
                        getView().post(new Runnable() {
                            @Override
                            public void run() {
                                ((LocationSearchActivity)getActivity()).finishWithSelectedLocation(selectedMetroAreaId);
                            }
                        });


                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a short snackbar is shown. The dialog is already
                        // dismissed, so the user can pick a location again.
                        getView().post(new Runnable() {
                            @Override
                            public void run() {
                                Snackbar.make(root, R.string.generic_error_text, Snackbar.LENGTH_SHORT)
                                        .show();
                            }
                        });
                    }

                    @Override
                    public void onNext(PagedResults pagedResults) {

                    }
                });
    }

    /**
     * The null guard keeps at most one dialog open. Because the dialog is not cancelable, the user
     * waits for the request to terminate.
     */
    private void showDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.updating_locations));
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    progressDialog = null;
                }
            });
            progressDialog.show();
        }
    }

    /**
     * dismiss fires the dismiss listener, which nulls progressDialog.
     */
    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Replaces all adapter items with the page's view models and sets the empty text from the
     * page's resource id through getStringOrNull.
     */
    private void bindPage(SearchPage page) {
        emptyView.setText(ResourceUtils.getStringOrNull(getResources(), page.getEmptyTextResId()));

        adapter.setItems(page.getViewModels());
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps a pair of page index (first) and search term (second) to that page's location results
     * as view models.
     */
    private static class Request implements Func1<Pair<Integer, SearchTerm>, Observable<List<ViewModel>>> {
        private EndlessScrollListener scrollListener;
        private Scheduler scheduler;
        private SearchRepository searchRepository;

        private Request(SearchRepository searchRepository, EndlessScrollListener scrollListener) {
            this.scrollListener = scrollListener;
            // Each Request owns a new single-thread executor, so its page loads run one at a time
            // off the main thread.
            scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
            this.searchRepository = searchRepository;
        }

        @Override
        public Observable<List<ViewModel>> call(Pair<Integer, SearchTerm> pair) {
            return searchRepository.searchLocation(pair.second.getStringValue(), pair.first)
                    .concatMap(LocationSearchAdapter.toViewModels())
                    .compose(RxUtils.<List<ViewModel>>applySchedulers(scheduler))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // lock runs on subscribe, and unlock runs on completion, error or
                            // unsubscribe, so an onPause mid-load does not leave the listener
                            // locked.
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
                            scrollListener.unlock();
                        }
                    });
        }
    }
}
