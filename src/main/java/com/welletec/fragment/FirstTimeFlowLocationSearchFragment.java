/*
 * Lets the user type a location and pages search results into a recycler list. Tapping a result
 * runs a track-location task whose outcome goes to an injected observer while a non-cancelable
 * progress dialog shows. Searches flow from the editor action to search(), then
 * SearchPagedRequestHandler, then Request.call and searchRepository.searchLocation; each
 * SearchPage arrives in the observer built by subscribe() and is drawn by bindPage. The pending
 * track-location observable is the state carried across the lifecycle: onPause parks it in the
 * observable memory and onResume peeks it back and resubscribes. Saved state records whether the
 * dialog must be reshown.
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
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.welletec.R;
import com.welletec.adapter.ViewModel;
import com.welletec.adapter.locationsearch.LocationSearchAdapter;
import com.welletec.dagger.component.DaggerFirstTimeFlowLocationSearchFragmentComponent;
import com.welletec.dagger.component.FirstTimeFlowActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.firsttimeflow.FirstTimeFlowFragment;
import com.welletec.firsttimeflow.FirstTimeFlowManager;
import com.welletec.firsttimeflow.FirstTimeFlowResult;
import com.welletec.firsttimeflow.TrackLocationTask;
import com.welletec.network.ErrorHandler;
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

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FirstTimeFlowLocationSearchFragment extends BaseFragment implements LocationSearchAdapter.OnItemLocationClickListener, FirstTimeFlowFragment, EndlessScrollListener.OnEndReachedListener {

  /**
   * Key under which onPause parks the unfinished track-location observable so onResume can pick it
   * back up.
   */
  private static final String OBSERVABLE_KEY = "FirstTimeFlowLocationSearchFragment.observable";
  /**
   * Saved-state flag that is true when a track-location task was still pending at save time,
   * telling onCreateView to reshow the progress dialog.
   */
  private static final String PROGRESS_DIALOG_KEY = "FirstTimeFlowLocationSearchFragment.progress_dialog";

  @Bind(R.id.root_view) View root;
  @Bind(R.id.edit_text) TextView editText;
  @Bind(R.id.search_progress_bar) ProgressBar searchProgressBar;
  @Bind(R.id.search_clear) View clearButton;
  @Bind(R.id.empty) TextView emptyView;
  @Bind(R.id.recycler_view) EmptyAwareRecyclerView recyclerView;

  /**
   * Receives the FirstTimeFlowResult of the track-location task. It is injected, so it stays null
   * until onActivityCreated runs the component.
   */
  @Inject Observer<FirstTimeFlowResult> observer;
  @Inject SearchRepository searchRepository;
  @Inject UserRepository userRepository;

  /**
   * Starts as an empty CompositeSubscription so the first unsubscribe has something to release.
   * Afterwards it is null whenever no task is subscribed.
   */
  private Subscription trackLocationSubscription = new CompositeSubscription();
  /**
   * Non-null while a track-location task is pending: set on a location click or restored in
   * onResume, and cleared when the task terminates.
   */
  private Observable<FirstTimeFlowResult> trackLocationObservable;
  private SearchPagedRequestHandler requestHandler;
  private EndlessScrollListener scrollListener;
  private LocationSearchAdapter adapter;
  /**
   * Null whenever no dialog is showing. The dismiss listener resets it, which lets showDialog
   * create a fresh one.
   */
  private ProgressDialog progressDialog;

  /**
   * Only LOCATION_SEARCH passes; any other state throws IllegalStateException before a fragment is
   * created. The state is checked, not stored.
   */
  public static FirstTimeFlowLocationSearchFragment newInstance(@NonNull FirstTimeFlowManager.State state) {
    validateState(state);
    return new FirstTimeFlowLocationSearchFragment();
  }

  private static void validateState(FirstTimeFlowManager.State state) {
    if (state == null || state != FirstTimeFlowManager.State.LOCATION_SEARCH) {
      throw new IllegalStateException("invalid state " + state + " for FirstTimeFlowLocationSearchFragment");
    }
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_first_time_flow_location_search, container, false);

    ButterKnife.bind(this, view);

    recyclerView.setEmptyView(emptyView);

    // Only the dialog is reshown here. The task itself is resubscribed in onResume.
    if (savedInstanceState != null && savedInstanceState.getBoolean(PROGRESS_DIALOG_KEY, false)) {
      // location tracking was still running when the state was saved
      showDialog();
    }

    return view;
  }

  /**
   * Dismissing also clears progressDialog through its dismiss listener, so a recreated view starts
   * with no dialog.
   */
  @Override public void onDestroyView() {
    dismissDialog();
    super.onDestroyView();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Fills searchRepository, userRepository and observer. The setup below and subscribe() in
    // onResume depend on these.
    DaggerFirstTimeFlowLocationSearchFragmentComponent.builder()
        .firstTimeFlowActivityComponent((FirstTimeFlowActivityComponent) getActivityComponent())
        .fragmentModule(new FragmentModule(this))
        .build()
        .inject(this);

    editText.requestFocus();

    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

    // restoreState reads back what saveState wrote, and the current page is bound at once, so the
    // list and empty text are set before any request runs.
    requestHandler = new SearchPagedRequestHandler(SearchFragment.class.getName());
    requestHandler.setNoItemResId(R.string.searchNoArtistHint);
    requestHandler.setPlaceholderResId(R.string.searchHint);

    adapter = new LocationSearchAdapter();
    adapter.setIsLayoutDark(true);
    adapter.setOnItemLocationClickListener(this);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    // The listener is only created here. onResume attaches it and onPause detaches it, and Request
    // locks it while a page request runs so reaching the list's end does not start overlapping
    // loads.
    scrollListener = new EndlessScrollListener(layoutManager);
    scrollListener.setOnEndReachedListener(this);

    requestHandler.restoreState(savedInstanceState);
    bindPage(requestHandler.getCurrentPage());
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    requestHandler.saveState(outState);
    // A non-null observable means a task is pending, so onCreateView will reshow the dialog.
    outState.putBoolean(PROGRESS_DIALOG_KEY, trackLocationObservable != null);
  }

  @Override public void onResume() {
    super.onResume();
    // subscribe() needs requestHandler and scrollListener, which onActivityCreated creates before
    // onResume runs.
    subscribe();
    recyclerView.addOnScrollListener(scrollListener);

    // A null result means no task was parked, so nothing is resubscribed.
    trackLocationObservable = getObservableMemory().peek(OBSERVABLE_KEY);
    if (trackLocationObservable != null) {
      subscribeTrackLocationObservable();
    }
  }

  @Override public void onPause() {
    super.onPause();

    // Unsubscribing does not trigger doOnTerminate, so trackLocationObservable stays set and is
    // parked below for the next resume.
    unsubscribeTrackLocationObservable();
    requestHandler.unsubscribe();
    recyclerView.removeOnScrollListener(scrollListener);

    if (trackLocationObservable != null) {
      getObservableMemory().save(OBSERVABLE_KEY, trackLocationObservable);
    }
  }

  /**
   * Called by the scroll listener at the end of the list. Once the last page is loaded, further
   * scrolling requests nothing.
   */
  @Override public void onEndReached() {
    if (!requestHandler.isLastPageLoaded()) {
      requestHandler.loadNextPage();
    }
  }

  @OnClick(R.id.search_clear)
  public void clear() {
    // Only empties the field; the listed results stay until the next search.
    editText.setText("");
  }

  @OnEditorAction(R.id.edit_text)
  boolean onEditorAction(TextView textView, KeyEvent event) {
    L.d(textView.getText().toString() + " key event = " + event);
    // The IME action button can deliver a null event. A null event or a key-down searches, so the
    // matching key-up does not search twice. Returning false keeps the TextView's default handling.
    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
      search();
    }

    return false;
  }

  /**
   * The list is emptied and scrolled to the top even when the term is empty. Only a non-empty term
   * resets paging, requests the first page, shows progress and hides the keyboard. For example, ""
   * just clears the list.
   */
  private void search() {
    if (editText.getText() != null) {

      // clear the adapter
      adapter.clearItems();
      adapter.notifyDataSetChanged();

      recyclerView.scrollToPosition(0);

      String searchTerm = editText.getText().toString();
      if (!TextUtils.isEmpty(searchTerm)) {
        // Resetting first makes the new term start from the first page instead of continuing the
        // previous term's paging.
        requestHandler.resetState();
        requestHandler.loadNextPage(new StringSearchTerm(searchTerm));

        searchProgressBar.setVisibility(View.VISIBLE);
        // The clear button is hidden while the spinner shows; onNext restores both.
        clearButton.setVisibility(View.GONE);
        recyclerView.showProgressBar();

        InputMethodManager inputManager = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
      }
    }
  }

  /**
   * Request maps each pair from the handler to a repository call. The observer below receives
   * every SearchPage, whether it holds results or an error.
   */
  private void subscribe() {
    Request request = new Request(searchRepository, scrollListener);
    requestHandler.subscribe(request, new Observer<SearchPage>() {
      @Override public void onCompleted() {

      }

      @Override public void onError(Throwable e) {
        ErrorHandler.logException(e);
      }

      @Override public void onNext(SearchPage searchPage) {
        searchProgressBar.setVisibility(View.GONE);
        clearButton.setVisibility(View.VISIBLE);
        recyclerView.hideProgressBar();

        // The page is bound before the error check, so its empty text is shown even when it
        // failed.
        bindPage(searchPage);

        if (searchPage.isError()) {
          L.d("page error");

          // if the first page failed, show a snackbar with a retry action that repeats the search
          if (searchPage.getIndex() < 1) {
            Snackbar.make(root, R.string.commonInternetConnectionError, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.commonTryAgain, new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    search();
                  }
                })
                .show();
          }
        }
      }
    });
  }

  @Override public String getFragmentType() {
    return "FirstTimeFlowLocationSearchFragment";
  }

  /**
   * Rechecks the state and, if a task is still pending, resubscribes to it, which reshows the
   * dialog.
   */
  @Override public void refresh(FirstTimeFlowManager.State state) {
    validateState(state);
    if (trackLocationObservable != null) {
      subscribeTrackLocationObservable();
    }
  }

  @Override public void onEnterAnimationComplete() {

  }

  /**
   * Each click starts a new task and replaces any pending one; subscribeTrackLocationObservable
   * drops the old subscription first.
   */
  @Override public void onLocationClicked(String metroAreaId) {
    trackLocationObservable = new TrackLocationTask(userRepository, metroAreaId).getObservable();
    subscribeTrackLocationObservable();
  }

  private void unsubscribeTrackLocationObservable() {
    if (trackLocationSubscription != null) {
      trackLocationSubscription.unsubscribe();
      trackLocationSubscription = null;
    }
  }

  /**
   * doOnSubscribe shows the dialog. doOnTerminate runs on completion or error, dismissing it and
   * clearing trackLocationObservable, so a later save or resume no longer treats the task as
   * pending.
   */
  private void subscribeTrackLocationObservable() {
    unsubscribeTrackLocationObservable();

    trackLocationSubscription = trackLocationObservable
        .cache()
        .compose(RxUtils.<FirstTimeFlowResult>applySchedulers())
        .doOnSubscribe(new Action0() {
          @Override public void call() {
            showDialog();
          }
        })
        .doOnTerminate(new Action0() {
          @Override public void call() {
            dismissDialog();
            trackLocationObservable = null;
          }
        })
        .subscribe(observer);
  }

  private void showDialog() {
    // The null check keeps a second call, for example from onCreateView and then onResume, from
    // stacking two dialogs.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(getActivity(), R.style.DialogStyle);
      // Not cancelable, so only the task ending or the view being destroyed removes it.
      progressDialog.setCancelable(false);
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.setMessage(getString(R.string.commonLoading));
      progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override public void onDismiss(DialogInterface dialog) {
          progressDialog = null;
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
   * Used both for the restored page in onActivityCreated and for each incoming page, so the list
   * and empty text mirror the latest page.
   */
  private void bindPage(SearchPage page) {
    emptyView.setText(ResourceUtils.getStringOrNull(getResources(), page.getEmptyTextResId()));
    adapter.setItems(page.getViewModels());
    adapter.notifyDataSetChanged();
  }

  /**
   * Turns a pair of Integer and search term into a location search mapped to view models. It locks
   * the scroll listener while that search runs.
   */
  private static class Request implements Func1<Pair<Integer, SearchTerm>, Observable<List<ViewModel>>> {

    private SearchRepository searchRepository;
    private EndlessScrollListener scrollListener;
    private Scheduler scheduler;

    private Request(SearchRepository searchRepository, EndlessScrollListener scrollListener) {
      this.scrollListener = scrollListener;
      // Each Request owns its own single-thread executor, so its searches run one at a time on
      // that thread. subscribe() builds a new Request, with a new thread, on every onResume.
      this.scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
      this.searchRepository = searchRepository;
    }

    @Override public Observable<List<ViewModel>> call(Pair<Integer, SearchTerm> pair) {
      return searchRepository.searchLocation(pair.second.getStringValue(), pair.first)
          .concatMap(LocationSearchAdapter.toViewModels())
          .compose(RxUtils.<List<ViewModel>>applySchedulers(scheduler))
          .doOnSubscribe(new Action0() {
            @Override public void call() {
              scrollListener.lock();
            }
          })
          .doOnTerminate(new Action0() {
            @Override public void call() {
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
