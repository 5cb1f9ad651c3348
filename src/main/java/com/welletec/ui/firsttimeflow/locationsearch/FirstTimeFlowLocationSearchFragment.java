/*
 * Onboarding screen for the LOCATION_SEARCH step. The user types a place, and results are fetched
 * page by page into a list. Tapping a result runs a tracking task whose StepResult goes to the
 * hosting activity. A SearchPagedRequestHandler drives paging, and the nested Request function
 * runs each page fetch on its own single-thread scheduler while the EndlessScrollListener is
 * locked. A pending tracking task is cached, parked in the observable memory across pause and
 * resume, and covered by a non-cancelable progress dialog that is reopened after recreation.
 */
package com.welletec.ui.firsttimeflow.locationsearch;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.welletec.R;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent;
import com.welletec.ui.firsttimeflow.FirstTimeFlowFragment;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.firsttimeflow.StepResult;
import com.welletec.ui.firsttimeflow.StepResultListener;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FirstTimeFlowLocationSearchFragment extends BaseFragment implements FirstTimeFlowFragment,
      LocationSearchAdapter.OnItemLocationClickListener, EndlessScrollListener.OnEndReachedListener {

  private static final String FRAGMENT_TYPE = "FirstTimeFlowLocationSearchFragment";
  /**
   * Bundle key that records whether a tracking task was pending at save time, so onCreateView can
   * reopen the dialog.
   */
  private static final String PROGRESS_DIALOG_KEY = "FirstTimeFlowLocationSearchFragment.progress_dialog";
  /**
   * Key under which the cached tracking observable is kept in the observable memory between
   * onPause and the next onResume.
   */
  private static final String TRACKING_OBS_KEY = "FirstTimeFlowLocationSearchFragment.observable";

  /**
   * Injected in onActivityCreated, so these are null until that callback runs.
   */
  @Inject SearchRepository searchRepository;
  @Inject UserRepository userRepository;
  @Inject AnalyticsRepository analyticsRepository;

  @BindView(R.id.editText) TextView editText;
  @BindView(R.id.clear) View clearButton;
  @BindView(R.id.recyclerview_ftf_location_search) RecyclerView recyclerView;
  @BindView(R.id.search_progress_bar) ProgressBar searchProgressBar;
  @BindView(R.id.location_search_root) View root;
  /**
   * Created in onActivityCreated, after the views are bound in onCreateView.
   */
  private LocationSearchAdapter adapter;

  private EndlessScrollListener scrollListener;
  private SearchPagedRequestHandler requestHandler;
  private Subscription typingSubscription;
  /**
   * Non-null only while a tracking request is pending. It is set on a location click or restored
   * in onResume, and cleared when the request terminates. Whether it is null also decides the
   * saved dialog flag.
   */
  private Observable<StepResult> trackLocationObservable;
  private Subscription trackLocationSubscription;
  /**
   * Non-null only while a dialog is showing. The dismiss listener resets it, so showDialog does
   * nothing when a dialog is already up.
   */
  private ProgressDialog progressDialog;

  public static FirstTimeFlowLocationSearchFragment newInstance(FirstTimeFlowManager.State state) {
    validateState(state);
    return new FirstTimeFlowLocationSearchFragment();
  }

  /**
   * Only LOCATION_SEARCH passes; null or any other state throws IllegalStateException, from both
   * newInstance and refresh.
   */
  private static void validateState(FirstTimeFlowManager.State state) {
    if (state == null || state != FirstTimeFlowManager.State.LOCATION_SEARCH) {
      throw new IllegalStateException("invalid state " + state + " for FirstTimeFlowLocationSearchFragment");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_first_time_flow_location_search, container, false);
    ButterKnife.bind(this, view);

    // getBoolean defaults to false, so a saved bundle without the key reopens no dialog.
    if (savedInstanceState != null &&
          savedInstanceState.getBoolean(PROGRESS_DIALOG_KEY, false)) {
      showDialog();
    }

    return view;
  }

  @Override public void onDestroyView() {
    // Dismisses the dialog before the view is torn down so it does not outlive its window.
    dismissDialog();
    super.onDestroyView();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection has to come first: the analytics calls below and subscribe in onResume use the
    // injected repositories.
    DaggerFirstTimeFlowLocationSearchFragmentComponent.builder()
          .firstTimeFlowActivityComponent((FirstTimeFlowActivityComponent) getActivityComponent())
          .build()
          .inject(this);

    // focus the edit text to trigger the keyboard
    editText.requestFocus();
    InputMethodManager imeManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imeManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

    requestHandler = new SearchPagedRequestHandler(FirstTimeFlowLocationSearchFragment.class.getName());
    adapter = new LocationSearchAdapter();
    adapter.setIsLayoutDark(true);
    adapter.setOnItemLocationClickListener(this);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    // Only created here; it is attached to the RecyclerView in onResume and detached in onPause.
    scrollListener = new EndlessScrollListener(layoutManager);
    scrollListener.setOnEndReachedListener(this);

    Bundle params = new Bundle();
    analyticsRepository.sendEvent("browse - view_onboarding_location_search");
    analyticsRepository.sendFirebaseEvent("view_onboarding_location_search", params);

    // Restores paging state written by onSaveInstanceState and draws the current page at once,
    // which may be the placeholder.
    requestHandler.restoreState(savedInstanceState);
    bindPage(requestHandler.getCurrentPage());

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    requestHandler.saveState(outState);
    // True exactly when a tracking observable is still pending.
    outState.putBoolean(PROGRESS_DIALOG_KEY, trackLocationObservable != null);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Search and typing subscriptions exist only between onResume and onPause.
    subscribe();
    recyclerView.addOnScrollListener(scrollListener);
    // Because the stored observable is cached, resubscribing replays its outcome instead of
    // running the tracking again.
    trackLocationObservable = getObservableMemory().peek(TRACKING_OBS_KEY);
    if (trackLocationObservable != null) {
      subscribeTrackLocationObservable();
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    // Detaches every subscription before the fragment stops being visible; the cached tracking
    // observable itself is kept.
    unsubscribeTrackLocationObservable();
    unsubscribe();
    recyclerView.removeOnScrollListener(scrollListener);
    // The pending task is kept only for a pause where the fragment is not being removed. When it
    // is removed, the task is left behind.
    if (trackLocationObservable != null && !isRemoving()) {
      getObservableMemory().save(TRACKING_OBS_KEY, trackLocationObservable);
    }
  }

  @Override
  public void onEndReached() {
    // If there are more pages to load load them
    if (!requestHandler.isLastPageLoaded()) {
      requestHandler.loadNextPage();
    }
  }

  @OnClick(R.id.clear) public void clear() {
    // The change reaches the textChanges stream, which then disables the clear button because the
    // text is empty.
    editText.setText("");
  }

  @OnEditorAction(R.id.editText) boolean onEditorAction(TextView view, KeyEvent event) {
    L.d(view.getText().toString() + " key event = " + event);

    // Only do something when action is down (so as not to call the code twice)
    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
      // Runs the search and then hides the keyboard. Returning false below leaves the action
      // unconsumed.
      search();
      InputMethodManager imm = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    return false;
  }

  final void search() {
    if (editText.getText() == null) {
      return;
    }
    // The list is cleared and scrolled to the top before the empty check, so an empty query only
    // empties the results.
    adapter.clearItems();
    adapter.notifyDataSetChanged();
    recyclerView.scrollToPosition(0);
    String searchString = editText.getText().toString();
    if (TextUtils.isEmpty(searchString)) {
      return;
    }
    // Paging is reset so the new term starts from its first page. For example, searching "paris"
    // loads page data for StringSearchTerm("paris") only.
    requestHandler.resetState();
    requestHandler.loadNextPage(new StringSearchTerm(searchString));
    // Spinner on and clear button hidden until the first page response arrives in onNext.
    searchProgressBar.setVisibility(View.VISIBLE);
    clearButton.setVisibility(View.GONE);
  }

  private void subscribe() {
    requestHandler.subscribe(new Request(searchRepository, scrollListener),
          new Observer<SearchPage>() {
            // Every page response, including an error page, hides the spinner, brings back the
            // clear button and is bound to the list.
            @Override public void onNext(SearchPage searchPage) {
              searchProgressBar.setVisibility(View.GONE);
              clearButton.setVisibility(View.VISIBLE);
              bindPage(searchPage);
              if (searchPage.isError()) {
                L.d("page error");
                // Only an error page whose index is below 1 shows the retry snackbar, which stays
                // until its action reruns search(); other failing pages are only bound.
                if (searchPage.getIndex() < 1) {
                  Snackbar.make(root, R.string.snackbar_search_error, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.snackbar_search_retry_action, view -> search())
                    .show();
                }
              }
            }

            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
              ErrorHandler.logException(e);
            }
          });

    // Enables the clear button only while the field holds text.
    typingSubscription = RxTextView.textChanges(editText)
            .doOnNext(sequence -> {
              clearButton.setEnabled(!TextUtils.isEmpty(sequence));
              clearButton.requestLayout();
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe();
  }

  private void unsubscribe() {
    requestHandler.unsubscribe();
    // Safe to call here because onPause always follows an onResume that set this subscription.
    typingSubscription.unsubscribe();
  }

  @Override
  public void refresh(FirstTimeFlowManager.State state) {
    // A refresh while a tracking task is pending reattaches to it so the result and dialog are not
    // lost.
    validateState(state);
    if (trackLocationObservable != null) {
      subscribeTrackLocationObservable();
    }
  }

  @Override
  public void onLocationClicked(String geoNameId) {
    // cache() makes resubscriptions after pause or refresh share one execution and replay its
    // result.
    trackLocationObservable = new TrackLocationTask(userRepository, geoNameId).getObservable().cache();
    subscribeTrackLocationObservable();
  }

  private void unsubscribeTrackLocationObservable() {
    if (trackLocationSubscription != null) {
      trackLocationSubscription.unsubscribe();
      trackLocationSubscription = null;
    }
  }

  private void subscribeTrackLocationObservable() {
    // Drops any earlier subscription first, so at most one is attached.
    unsubscribeTrackLocationObservable();

    // The dialog opens on subscribe, and does nothing if it is already open. When the task
    // completes or fails, the dialog closes and the observable is cleared, which turns off the
    // saved dialog flag.
    trackLocationSubscription = trackLocationObservable
          .compose(RxUtils.applySchedulers())
          .doOnSubscribe(this::showDialog)
          .doOnTerminate(() -> {
            dismissDialog();
            trackLocationObservable = null;
          })
          .subscribe(new Observer<StepResult>() {
            @Override public void onCompleted() {
            }

            @Override public void onError(final Throwable e) {
              // Rethrow the error on the main thread
              new Handler().post(() -> {
                throw new RuntimeException(e);
              });
            }

            @Override public void onNext(final StepResult step) {
              // This might be called from the worker thread, post the result to main thread
              new Handler().post(() -> ((StepResultListener) getActivity()).onNewResult(step));
            }
          });
  }

  private void showDialog() {
    if (progressDialog != null) {
      return;
    }

    progressDialog = ProgressDialogCompat.create(getActivity());
    // Not cancelable and not dismissed by outside touches, so only dismissDialog closes it while
    // tracking runs.
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setMessage(getString(R.string.first_time_tracking_dialog_message));
    progressDialog.setOnDismissListener(di -> {
        progressDialog = null;
    });
    progressDialog.show();
  }

  private void dismissDialog() {
    if (progressDialog == null) {
      return;
    }

    progressDialog.dismiss();
  }

  final void bindPage(SearchPage page) {
    // Shows either the placeholder text or the page's view models.
    if (page.shouldShowPlaceholder()) {
      adapter.setPlaceholderAsItems(R.string.placeholder_location_search);
    } else {
      adapter.setItems(page.getViewModels());
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public String getFragmentType() {
    return FRAGMENT_TYPE;
  }

  /**
   * Turns a (page index, search term) pair from the request handler into an observable of list
   * view models for that page.
   */
  private static class Request implements Func1<Pair<Integer, SearchTerm>, Observable<List<ViewModel>>> {

    private final EndlessScrollListener scrollListener;
    private final Scheduler scheduler;
    private final SearchRepository searchRepository;

    private Request(SearchRepository searchRepository, EndlessScrollListener scrollListener) {
      this.scrollListener = scrollListener;
      // Each Request owns a new single-thread executor, and subscribe creates a new Request on
      // every onResume.
      this.scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
      this.searchRepository = searchRepository;
    }

    /**
     * pair.first is the page index and pair.second is the term. Locking the scroll listener stops
     * onEndReached from starting overlapping page requests.
     */
    @Override public Observable<List<ViewModel>> call(Pair<Integer, SearchTerm> pair) {
      // The scroll listener is locked for the whole request and unlocked on success, error or
      // unsubscribe.
      return searchRepository.searchLocation(pair.second.getStringValue(), pair.first)
            .concatMap(LocationSearchAdapter.toViewModels())
            .compose(RxUtils.applySchedulers(scheduler))
            .doOnSubscribe(scrollListener::lock)
            .doOnTerminate(scrollListener::unlock)
            .doOnUnsubscribe(scrollListener::unlock);
    }
  }
}
