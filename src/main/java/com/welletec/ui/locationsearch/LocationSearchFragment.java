/*
 * Runs the location search: a typed term becomes a paged search, result pages fill a list, and
 * tapping a location calls trackLocation and then returns its id through LocationSearchActivity.
 * SearchPagedRequestHandler holds the paging state, and a Request turns a page index and term into
 * view models on a single-thread scheduler, while EndlessScrollListener asks for the next page at
 * the list end. Subscriptions are made in onResume and dropped in onPause. A pending trackLocation
 * observable is parked in the observable memory across that gap, and the dialog flag and selected
 * id go through the saved state.
 */
package com.welletec.ui.locationsearch;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.welletec.R;
import com.welletec.model.PagedResults;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.ui.shared.adapter.locationsearch.LocationSearchAdapter;
import com.welletec.ui.shared.pagination.EndlessScrollListener;
import com.welletec.ui.shared.pagination.SearchPage;
import com.welletec.ui.shared.pagination.SearchPagedRequestHandler;
import com.welletec.ui.shared.pagination.SearchTerm;
import com.welletec.ui.shared.pagination.StringSearchTerm;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.widget.ProgressDialogCompat;
import com.welletec.utils.L;

import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LocationSearchFragment extends BaseFragment implements LocationSearchAdapter.OnItemLocationClickListener,
        EndlessScrollListener.OnEndReachedListener {

    /**
     * These three are set in onActivityCreated by LocationSearchFragmentComponent and are null
     * before then.
     */
    @Inject SearchRepository searchRepository;
    @Inject UserRepository userRepository;
    @Inject AnalyticsRepository analyticsRepository;
    private SearchPagedRequestHandler requestHandler;
    private EndlessScrollListener scrollListener;
    private LocationSearchAdapter adapter;
    /**
     * Created in subscribe and released in unsubscribe; it only toggles the clear button.
     */
    private Subscription typingSubscription;
    private Subscription trackLocationSubscription = new CompositeSubscription();
    /**
     * Non-null while a trackLocation call is pending: it is saved to the observable memory on
     * pause, drives the saved progress_dialog flag and is cleared on error.
     */
    private Observable<PagedResults> trackLocationObservable;
    /**
     * Null while no dialog is shown; the dismiss listener resets it, so showDialog never stacks a
     * second dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * The last tapped location id, kept through saved state so the result can still be returned
     * after recreation.
     */
    String selectedMetroAreaId;

    @BindView(R.id.location_search_root) View root;
    @BindView(R.id.editText) TextView editText;
    @BindView(R.id.search_progress_bar) ProgressBar searchProgressBar;
    @BindView(R.id.clear) View clearButton;
    @BindView(R.id.recyclerview_location_search) RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131492945, container, false);
        ButterKnife.bind(this, rootView);
        // If a trackLocation call was pending when state was saved, the dialog is shown again at
        // once; onResume then subscribes to the call again.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("LocationSearchFragment.progress_dialog", false)) {
                showDialog();
            }
            selectedMetroAreaId = savedInstanceState.getString("LocationSearchFragment.selected_metro_area_id");
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DaggerLocationSearchFragmentComponent.builder()
                .locationSearchActivityComponent((LocationSearchActivityComponent) getActivityComponent())
                .build()
                .inject(this);
        // Asks for the soft keyboard to be visible when the window gets focus.
        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        requestHandler = new SearchPagedRequestHandler(LocationSearchFragment.class.getName());
        adapter = new LocationSearchAdapter();
        adapter.setIsLayoutDark(false);
        adapter.setOnItemLocationClickListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setOnEndReachedListener(this);
        // The page the handler holds after restoreState is bound at once, before any new request.
        requestHandler.restoreState(savedInstanceState);
        bindPage(requestHandler.getCurrentPage());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        requestHandler.saveState(outState);
        // Records whether trackLocation is still pending, so onCreateView can show the dialog
        // again.
        outState.putBoolean("LocationSearchFragment.progress_dialog", trackLocationObservable != null);
        outState.putString("LocationSearchFragment.selected_metro_area_id", selectedMetroAreaId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause undoes each of these steps, so the two stay paired.
        subscribe();
        recyclerView.addOnScrollListener(scrollListener);
        // peek picks up an observable parked by onPause; if one is there, the tracking call is
        // still running and is subscribed again, which shows the dialog.
        trackLocationObservable = getObservableMemory().peek("LocationSearchFragment.observable");
        if (trackLocationObservable != null) {
            subscribeTrackLocationObservable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The tracking observable is parked, not dropped, so the next onResume can pick up its
        // result.
        unsubscribeTrackLocationObservable();
        unsubscribe();
        recyclerView.removeOnScrollListener(scrollListener);
        if (trackLocationObservable != null) {
            getObservableMemory().save("LocationSearchFragment.observable", trackLocationObservable);
        }
    }

    @Override
    public void onEndReached() {
        // Once the handler reports the last page loaded, reaching the end requests nothing more.
        if (!requestHandler.isLastPageLoaded()) {
            requestHandler.loadNextPage();
        }
    }

    @OnClick(R.id.back)
    public void close() {
        // finishAfterTransition plays the return transition where the platform supports it, then
        // finishes.
        ActivityCompat.finishAfterTransition(getActivity());
    }

    @OnClick(R.id.clear)
    public void clear() {
        editText.setText("");
    }

    @OnEditorAction(R.id.editText)
    boolean onEditorAction(TextView textView, KeyEvent keyEvent) {
        L.d(textView.getText().toString() + " key event = " + keyEvent);
        // A null key event, as sent by an IME action button, or an ACTION_DOWN key event triggers a
        // search. Returning false leaves default handling to the editor.
        if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // The keyboard is hidden after the search starts so it no longer covers the results.
            search();
            InputMethodManager imm = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * The list is cleared and scrolled to the top before the text is checked, so an empty query
     * leaves an empty list and sends no request. A non-empty term starts paging again from
     * scratch, and the spinner replaces the clear button until a page reaches onNext in subscribe.
     */
    final void search() {
        if (editText.getText() != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            String searchTerm = editText.getText().toString();
            if (TextUtils.isEmpty(searchTerm)) {
                return;
            }
            // Paging state left from the previous term is discarded before the first page of the
            // new term is asked for.
            requestHandler.resetState();
            requestHandler.loadNextPage(new StringSearchTerm(searchTerm));
            searchProgressBar.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.GONE);
        }
    }

    private void subscribe() {
        // A new Request, with its own single-thread scheduler, is made on every subscribe.
        Request request = new Request(searchRepository, scrollListener);
        requestHandler.subscribe(request, new Observer<SearchPage>() {
            @Override public void onCompleted() {}

            @Override public void onError(Throwable error) {
                ErrorHandler.logException(error);
            }

            @Override public void onNext(SearchPage searchPage) {
                // Every page, error or not, ends the loading state.
                searchProgressBar.setVisibility(View.GONE);
                clearButton.setVisibility(View.VISIBLE);
                bindPage(searchPage);
                if (searchPage.isError()) {
                    L.d("page error");
                    // Only an error page with index below 1 gets the indefinite Snackbar, whose
                    // action runs search() again; errors on later pages are only logged.
                    if (searchPage.getIndex() < 1) {
                        Snackbar.make(root, 2131755271, Snackbar.LENGTH_INDEFINITE)
                                .setAction(2131755267, view -> search())
                                .show();
                    }
                }
            }
        });
        // Typing only enables or disables the clear button; a search waits for an editor action.
        typingSubscription = RxTextView.textChanges(editText)
                .doOnNext(charSequence -> {
                    clearButton.setEnabled(!TextUtils.isEmpty(charSequence));
                    clearButton.requestLayout();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    private void unsubscribe() {
        requestHandler.unsubscribe();
        typingSubscription.unsubscribe();
    }

    @Override public void onLocationClicked(String id) {
        // Stored before the call so onCompleted can return it and onSaveInstanceState can keep it.
        selectedMetroAreaId = id;
        Bundle bundle = new Bundle();
        bundle.putString("metro_area_id", selectedMetroAreaId);
        analyticsRepository.sendUkEvent("track_location - view_add_edit_locations", bundle);
        // Kept in the field before subscribing so onPause can park it and onSaveInstanceState can
        // record it as pending.
        trackLocationObservable = userRepository.trackLocation(":me", id, false);
        subscribeTrackLocationObservable();
    }

    private void unsubscribeTrackLocationObservable() {
        // The field is nulled after unsubscribing, so a second call does nothing.
        if (trackLocationSubscription != null) {
            trackLocationSubscription.unsubscribe();
            trackLocationSubscription = null;
        }
    }

    private void subscribeTrackLocationObservable() {
        unsubscribeTrackLocationObservable();
        // The dialog shows on subscribe and hides on completion or error; success posts the finish
        // with selectedMetroAreaId, error posts a short Snackbar.
        trackLocationSubscription = trackLocationObservable
                .cache()
                .compose(RxUtils.applySchedulers())
                .doOnSubscribe(() -> showDialog())
                .doOnTerminate(() -> dismissDialog())
                .subscribe(new Subscriber<PagedResults>() {
                    @Override public void onCompleted() {
                        // Posting to the view's queue runs the finish after this callback returns.
                        getView().post(() -> {
                            ((LocationSearchActivity) getActivity())
                                    .finishWithSelectedLocation(selectedMetroAreaId);
                        });
                    }

                    @Override public void onError(Throwable e) {
                        // Clearing the field keeps onPause from parking a failed call and makes
                        // the saved dialog flag false.
                        trackLocationObservable = null;
                        ErrorHandler.logException(e);
                        getView().post(() -> {
                            Snackbar.make(root, 2131755271, Snackbar.LENGTH_SHORT)
                                    .show();
                        });
                    }

                    @Override public void onNext(PagedResults pagedResults) {}
                });
    }

    /**
     * Returns early when a dialog already exists, so a restore followed by a resubscribe shows
     * only one. Back and outside touches can't cancel it; only dismissDialog closes it.
     */
    private void showDialog() {
        if (progressDialog != null) {
            return;
        }
        progressDialog = ProgressDialogCompat.create(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(2131755270));
        progressDialog.setOnDismissListener(dialog -> progressDialog = null);
        progressDialog.show();
    }

    private void dismissDialog() {
        if (progressDialog == null) {
            return;
        }
        // progressDialog is reset by the dismiss listener, not here.
        progressDialog.dismiss();
    }

    /**
     * Page 1 sends a search_locations event, and num_locations is read before setItems, so it
     * counts the items shown before this page, e.g. 0 right after search() cleared the list.
     */
    final void bindPage(SearchPage searchPage) {
        if (searchPage.getIndex() == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("num_locations", adapter.getItemCount());
            bundle.putString("search_term", searchPage.getSearchTerm().getStringValue());
            analyticsRepository.sendUkEvent("search_locations - view_add_edit_locations", bundle);
        }
        adapter.setItems(searchPage.getViewModels());
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps a page index and search term pair from the handler to that page's view models.
     */
    private static class Request implements Func1<Pair<Integer, SearchTerm>, Observable<List<ViewModel>>> {

        private final EndlessScrollListener scrollListener;
        private final Scheduler scheduler;
        private final SearchRepository searchRepository;

        private Request(SearchRepository searchRepository, EndlessScrollListener scrollListener) {
            this.scrollListener = scrollListener;
            // Each Request gets its own single-thread executor, so its page loads run one at a
            // time, in order.
            this.scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
            this.searchRepository = searchRepository;
        }

        @Override public Observable<List<ViewModel>> call(Pair<Integer, SearchTerm> pair) {
            // The scroll listener is locked while a page request is active and unlocked on
            // completion, error or unsubscribe, so a request cut off by onPause doesn't leave it
            // locked.
            return searchRepository.searchLocation(pair.second.getStringValue(), pair.first)
                    .concatMap(LocationSearchAdapter.toViewModels())
                    .compose(RxUtils.applySchedulers(scheduler))
                    .doOnSubscribe(scrollListener::lock)
                    .doOnTerminate(scrollListener::unlock)
                    .doOnUnsubscribe(scrollListener::unlock);
        }
    }

}
