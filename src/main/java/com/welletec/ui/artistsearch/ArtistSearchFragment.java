/*
 * Runs the artist search screen: typed or submitted text starts a search, pages of results come
 * back through a SearchPagedRequestHandler into the adapter, and reaching the end of the list asks
 * for the next page. onActivityCreated injects the repositories, builds the handler, adapter and
 * EndlessScrollListener, and restores any saved page. onResume subscribes both the request
 * pipeline and the typing stream, and onPause drops them, so results reach the views only while
 * resumed. The Request function maps each page number and term to view models through
 * SearchRepository. Closing either plays a circular exit animation or finishes the activity
 * directly, depending on the ripple flag in the arguments.
 */
package com.welletec.ui.artistsearch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.ui.artist.ArtistActivity;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.ui.shared.OnBackPressedDelegate;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.ui.shared.pagination.EndlessScrollListener;
import com.welletec.ui.shared.pagination.SearchPage;
import com.welletec.ui.shared.pagination.SearchPagedRequestHandler;
import com.welletec.ui.shared.pagination.SearchTerm;
import com.welletec.ui.shared.pagination.StringSearchTerm;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.utils.AndroidVersion;
import com.welletec.utils.L;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ArtistSearchFragment extends BaseFragment
        implements  ArtistSearchAdapter.OnArtistClickListener,
        OnBackPressedDelegate,
        EndlessScrollListener.OnEndReachedListener {

    private static final String UI_CONST_RIPPLE_TRANSITION_ENABLED = ArtistSearchFragment.class.getSimpleName() + ".ripple_transition_enabled";

    @Inject SearchRepository searchRepository;
    @Inject AnalyticsRepository analyticsRepository;

    @BindView(R.id.root_view) View root;
    @BindView(R.id.scrim) View scrim;
    @BindView(R.id.recyclerview_search) RecyclerView recyclerView;
    @BindView(R.id.search_container) View searchContainer;
    @BindView(R.id.back) ImageView back;
    @BindView(R.id.editText) EditText editText;
    @BindView(R.id.progress_bar) ProgressBar searchProgressBar;
    @BindView(R.id.clear) View clearButton;

    /**
     * Created in subscribe and released in unsubscribe, so it is live only between onResume and
     * onPause.
     */
    private Subscription typingSubscription;
    private ArtistSearchAdapter adapter;
    private EndlessScrollListener scrollListener;
    private SearchPagedRequestHandler requestHandler;

    /**
     * The flag lives in the arguments bundle, so it survives fragment recreation where a plain
     * field would not.
     */
    public static ArtistSearchFragment newInstance(final boolean enableRipple) {
        final ArtistSearchFragment fragment = new ArtistSearchFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putBoolean(UI_CONST_RIPPLE_TRANSITION_ENABLED, enableRipple);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(2131492950, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final ArtistSearchFragmentComponent fragmentComponent =
                DaggerArtistSearchFragmentComponent.builder()
                        .artistSearchActivityComponent((ArtistSearchActivityComponent) getActivityComponent())
                        .build();

        fragmentComponent.inject(this);

        // Asks for the soft keyboard to show when the window gets focus, so the user can type
        // straight away.
        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // The handler is keyed by this class name; its state is saved in onSaveInstanceState and
        // read back just below through restoreState.
        requestHandler = new SearchPagedRequestHandler(ArtistSearchFragment.class.getName());
        adapter = new ArtistSearchAdapter(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        scrollListener = new EndlessScrollListener(linearLayoutManager);
        scrollListener.setOnEndReachedListener(this);

        // Restoring before bindPage lets a recreated fragment show the page it had instead of an
        // empty list.
        requestHandler.restoreState(savedInstanceState);

        // Set the page in case we restored it
        bindPage(requestHandler.getCurrentPage());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        requestHandler.saveState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribed here and not in onActivityCreated, so page results and typing events reach
        // views only while resumed; onPause undoes both steps.
        subscribe();
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();

        unsubscribe();
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onEndReached() {
        // Loads more only while pages remain; Request calls lock on the scroll listener while a
        // page is in flight.
        if (!requestHandler.isLastPageLoaded())
            requestHandler.loadNextPage();
    }

    @OnClick(R.id.back)
    public void close() {
        // The keyboard is hidden first so it does not stay over the exit animation.
        hideKeyboard();

        if (isTransitionEnabled()) {
            doExitAnimation();
        } else {
            ActivityCompat.finishAfterTransition(getActivity());
        }
    }

    @OnClick(R.id.clear)
    public void clear() {
        // Clearing emits an empty text change; doOnNext disables the clear button, and the length
        // filter keeps it from starting a search.
        editText.setText("");
    }

    @OnEditorAction(R.id.editText)
    boolean onEditorAction(TextView view, KeyEvent event) {
        L.d(view.getText().toString() + " key event = " + event);
        // Only key-down events search; a null event, which Android passes when the action does not
        // come from an enter key, does nothing here. Returning false leaves the action unhandled,
        // so default handling still runs.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            search();
            hideKeyboard();
        }
        return false;
    }

    private void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    final void search() {
        if (editText.getText() != null) {
            // The list is cleared and scrolled to the top even for an empty query, so submitting
            // an empty field leaves a blank list and sends no request.
            adapter.clearItems();
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);

            final String query = editText.getText().toString();
            if (!TextUtils.isEmpty(query)) {
                L.trace("search : " + query);
                // Reset before loading, so the new term starts from its first page instead of
                // continuing the previous term's paging.
                requestHandler.resetState();
                requestHandler.loadNextPage(new StringSearchTerm(query));
                // The progress bar replaces the clear button until onNext reverses both when a
                // page arrives.
                searchProgressBar.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.GONE);
            }
        }
    }

    private void subscribe() {
        // Request supplies the per-page repository call; this observer receives each SearchPage,
        // including failed pages flagged by isError.
        requestHandler.subscribe(new Request(searchRepository, scrollListener), new Observer<SearchPage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that reach the observer are only logged; page-level failures
                        // arrive through onNext with isError set instead.
                        ErrorHandler.logException(e);
                    }

                    @Override
                    public void onNext(SearchPage page) {
                        searchProgressBar.setVisibility(View.GONE);
                        clearButton.setVisibility(View.VISIBLE);
                        // A failed page is still bound, so its view models replace the list before
                        // the error check runs.
                        bindPage(page);

                        if (page.isError()) {
                            L.d("page error");
                            // The retry snackbar appears only when the failed page's index is
                            // below 1; failures with a higher index are only logged. Retry runs
                            // search() again with the field's current text.
                            if (page.getIndex() < 1) {
                                Snackbar.make(root, 2131755320, Snackbar.LENGTH_INDEFINITE)
                                        .setAction(2131755317, view -> search())
                                        .show();
                            }
                        }
                    }
                });

        // skip(1) drops the current text that RxTextView emits on subscribe, so resuming does not
        // run a search again. Example: typing a, ab, abc less than 300 ms apart yields one search
        // for abc after a 300 ms pause, while stopping at ab yields none because two characters
        // fail the length filter. debounce emits on a background scheduler, hence observeOn the
        // main thread before touching views.
        typingSubscription = RxTextView.textChanges(editText)
                .doOnNext(sequence -> {
                    clearButton.setEnabled(!TextUtils.isEmpty(sequence));
                    clearButton.requestLayout();
                })
                .skip(1)
                .debounce(300, TimeUnit.MILLISECONDS)
                .filter(sequence -> sequence != null && sequence.length() >= 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sequence -> search());
    }

    private void unsubscribe() {
        requestHandler.unsubscribe();
        // Both subscriptions are released together, so no results and no typing-triggered searches
        // arrive after onPause.
        typingSubscription.unsubscribe();
    }

    final void bindPage(final SearchPage searchPage) {
        // The analytics event is sent only for page index 1, carrying the term and the adapter's
        // item count.
        if (searchPage.getIndex() == 1) {
            final Bundle bundle = new Bundle();
            bundle.putInt("results", adapter.getItemCount());
            bundle.putString("search_term", searchPage.getSearchTerm().getStringValue());
            analyticsRepository.sendUkEvent("search_results - artist_search", bundle);
        }
        // setItems replaces the whole list with this page's view models, and the RecyclerView is
        // then redrawn in full.
        adapter.setItems(searchPage.getViewModels());
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the recycler view, runs a reversed circular reveal on the search container
     * while fading out the scrim, then finishes the activity.
     */
    @TargetApi(21)
    private void doExitAnimation() {
        // The list is hidden first, so only the search container is seen shrinking.
        recyclerView.setVisibility(View.GONE);

        // The radius spans the container corner to corner: a 300 by 400 container gives hypot 500,
        // and the reveal runs from 500 down to 0 in 200 ms, centred at the container's getRight
        // and getTop values.
        final float finalRadius = (float) Math.hypot(searchContainer.getWidth(), searchContainer.getHeight());
        final Animator anim = ViewAnimationUtils.createCircularReveal(searchContainer, searchContainer.getRight(), searchContainer.getTop(), finalRadius, 0);
        anim.setDuration(200);
        anim.setInterpolator(new FastOutSlowInInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Kept invisible once the circle reaches 0, so the container does not appear again
                // before the activity finishes.
                searchContainer.setVisibility(View.INVISIBLE);
                ActivityCompat.finishAfterTransition(getActivity());
            }
        });
        anim.start();

        // The scrim fades over the same 200 ms with the same interpolator, so both effects end
        // together.
        scrim.animate().alpha(0).setDuration(200).setInterpolator(new FastOutSlowInInterpolator()).start();
    }

    @Override
    public boolean onBackPressed() {
        close();
        // Always consumes back, so the activity never runs its default back handling while this
        // fragment is shown.
        return true;
    }

    @Override
    public void onArtistClicked(final ArtistSearchViewModel artistSearchViewModel, final int position) {
        L.trace("artist clicked (from search) : " + artistSearchViewModel.getName());

        // Records the list size, the tapped row and the artist id before opening the artist
        // screen.
        final Bundle bundle = new Bundle();
        bundle.putInt("num_rows", adapter.getItemCount());
        bundle.putInt("row_num", position);
        bundle.putString("artist_id", artistSearchViewModel.getArtist().id());
        analyticsRepository.sendUkEvent("tap_table_row - artist_search", bundle);

        startActivity(ArtistActivity.buildIntent(getActivity(), artistSearchViewModel.getArtist()));
    }

    private boolean isTransitionEnabled() {
        return AndroidVersion.isLollipopOrAbove() && getArguments().getBoolean(UI_CONST_RIPPLE_TRANSITION_ENABLED, false);
    }

    /**
     * Maps the handler's (page number, search term) pair to that page's view models. Each
     * subscribe call builds a new Request, and with it a new scheduler.
     */
    private static class Request implements Func1<Pair<Integer, SearchTerm>, Observable<List<ViewModel>>> {

        private final SearchRepository searchRepository;
        private final Scheduler scheduler;
        private final EndlessScrollListener scrollListener;

        private Request(SearchRepository searchRepository, EndlessScrollListener scrollListener) {
            this.scrollListener = scrollListener;
            // Backed by an executor with one thread; the scheduler is handed to
            // RxUtils.applySchedulers for each page request.
            this.scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
            this.searchRepository = searchRepository;
        }

        @Override
        public Observable<List<ViewModel>> call(final Pair<Integer, SearchTerm> request) {
            // doOnTerminate runs on both completion and error, so a failed page also releases the
            // scroll lock; doOnUnsubscribe releases it when onPause drops a page in flight.
            return searchRepository.searchArtist(request.second.getStringValue(), request.first)
                    .concatMap(ArtistSearchAdapter.toViewModels())
                    .compose(RxUtils.applySchedulers(scheduler))
                    .doOnSubscribe(scrollListener::lock)
                    .doOnTerminate(scrollListener::unlock)
                    .doOnUnsubscribe(scrollListener::unlock);
        }

    }
}
