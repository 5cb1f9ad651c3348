/*
 * Shows a full-screen artist search whose results arrive page by page into a RecyclerView, and a
 * further page is requested when scrolling reaches the end of the list. A
 * SearchPagedRequestHandler keeps the term and page state. The Request function turns each (page
 * index, term) pair into a repository call, and the Observer set up in subscribe binds each
 * SearchPage to the adapter and the empty view. The handler is subscribed in onResume,
 * unsubscribed in onPause, and saved to and restored from the instance Bundle. On Lollipop and
 * later, opening and closing animate with a scrim fade and a circular reveal.
 */
package com.welletec.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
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
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.adapter.ViewModel;
import com.welletec.adapter.search.SimpleArtistAdapter;
import com.welletec.dagger.component.DaggerSearchFragmentComponent;
import com.welletec.dagger.component.SearchActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.network.ErrorHandler;
import com.welletec.repository.SearchRepository;
import com.welletec.rx.RxUtils;
import com.welletec.rx.SearchPage;
import com.welletec.rx.SearchPagedRequestHandler;
import com.welletec.rx.SearchTerm;
import com.welletec.rx.StringSearchTerm;
import com.welletec.utils.L;
import com.welletec.utils.ResourceUtils;
import com.welletec.view.EmptyAwareRecyclerView;
import com.welletec.view.EndlessScrollListener;
import com.welletec.view.OnBackPressedDelegate;

import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@SuppressWarnings("unused")
public class SearchFragment extends BaseFragment implements EndlessScrollListener.OnEndReachedListener, OnBackPressedDelegate {

    /**
     * Filled by the Dagger component in onActivityCreated and null before then; onResume, which
     * reads it through subscribe, always follows onActivityCreated.
     */
    @SuppressWarnings("WeakerAccess")
    @Inject
    SearchRepository searchRepository;

    @Bind(R.id.root)
    View root;
    @Bind(R.id.scrim)
    View scrim;
    @Bind(R.id.news_empty_view)
    TextView emptyView;
    @Bind(R.id.recycler_view)
    EmptyAwareRecyclerView recyclerView;
    @Bind(R.id.search_container)
    View searchContainer;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.search_progress_bar)
    ProgressBar searchProgressBar;
    @Bind(R.id.clear_button)
    View clearButton;

    /**
     * Created in onActivityCreated, so onResume, onPause and onSaveInstanceState rely on that
     * having run first.
     */
    private SearchPagedRequestHandler requestHandler;
    private SimpleArtistAdapter adapter;
    /**
     * Shared with every Request: a request locks it when subscribed and unlocks it on termination
     * or unsubscribe.
     */
    private EndlessScrollListener scrollListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.search_fragment, container, false);
        ButterKnife.bind(this, view);

        // Hands emptyView to the recycler view; bindPage sets its text from each page.
        recyclerView.setEmptyView(emptyView);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Below Lollipop there is no circular reveal, so the scrim keeps its layout state. On
        // recreation the reveal is skipped and the scrim is set straight to full alpha, the value
        // the enter animation ends at.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (savedInstanceState == null) {
                doEnterAnimation();
            } else {
                scrim.setAlpha(1);
            }
        }

        DaggerSearchFragmentComponent.builder()
            .searchActivityComponent((SearchActivityComponent)getActivityComponent())
            .fragmentModule(new FragmentModule(this))
            .build()
            .inject(this);

        // Asks for the soft keyboard to be shown when the window gets focus, so typing can start
        // at once.
        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        requestHandler = new SearchPagedRequestHandler(SearchFragment.class.getName());
        requestHandler.setNoItemResId(R.string.type_something_to_search);

        adapter = new SimpleArtistAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setOnEndReachedListener(this);

        // Must run before bindPage, so that after recreation getCurrentPage returns the saved page
        // rather than the handler's initial one.
        requestHandler.restoreState(savedInstanceState);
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
        // The subscription and the scroll listener are set up here and torn down in onPause, so
        // each resume adds the scroll listener once.
        subscribe();
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        requestHandler.unsubscribe();
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onEndReached() {
        // Guards against asking for a page past the last one.
        if (!requestHandler.isLastPageLoaded()) {
            requestHandler.loadNextPage();
        }
    }

    /**
     * Both paths end in finishAfterTransition; on Lollipop and later it runs only after the exit
     * reveal has finished.
     */
    public void close() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            doExitAnimation();
        } else {
            ActivityCompat.finishAfterTransition(getActivity());
        }
    }

    /**
     * Only empties the field; the results already shown stay until the next search.
     */
    public void clear() {
        editText.setText("");
    }

    /**
     * Called for every editor action, but searches only on ACTION_DOWN, so the matching ACTION_UP
     * does not start a second search. An IME action button delivers a null event and does nothing
     * here. Returning false leaves the action unconsumed, so the TextView's default handling still
     * runs.
     */
    boolean onEditorAction(TextView textView, KeyEvent event) {
        L.d(textView.getText().toString() + " key event = " + event);
        // start the search on key down
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            search();
        }
        return false;
    }

    /**
     * Clears the list and scrolls to the top before checking the query, so an empty query still
     * empties the results but starts no request. For a non-empty query the handler is reset, so
     * the new term does not continue the old term's paging, and the first page is requested. The
     * progress bar then replaces the clear button until onNext swaps them back.
     */
    private void search() {
        if (editText.getText() != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);

            String query = editText.getText().toString();
            if (!TextUtils.isEmpty(query)) {

                L.trace("search : " + query);
                requestHandler.resetState();
                requestHandler.loadNextPage(new StringSearchTerm(query));

                searchProgressBar.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.GONE);
                recyclerView.showProgressBar();

                // hide keyboard
                InputMethodManager inputManager = (InputMethodManager)getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    private void subscribe() {
        // Each resume builds a new Request, and with it a new single-thread scheduler, around the
        // current repository and scroll listener.
        requestHandler.subscribe(new Request(searchRepository, scrollListener), new Observer<SearchPage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the views are left as they are, including a visible
                // progress bar.
                ErrorHandler.logException(e);
            }

            @Override
            public void onNext(final SearchPage page) {
                // Any page, whether loaded or failed, ends the loading state, so the progress bar
                // and the clear button swap back before binding.
                searchProgressBar.setVisibility(View.GONE);
                clearButton.setVisibility(View.VISIBLE);

                recyclerView.hideProgressBar();
                // Runs for error pages too, so the list and the empty text always show what the
                // handler holds.
                bindPage(page);

                if (page.isError()) {
                    L.d("page error");
                    // Only a failure on a page with index below 1 gets the indefinite snackbar; a
                    // failure while paging further shows only through the bound page. Retry calls
                    // search again, which reads whatever is in the edit text at that moment.
                    if (page.getIndex() < 1) {
                        Snackbar.make(root, R.string.error_general, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.try_again, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    search();
                                }
                            })
                            .show();
                    }
                }
            }
        });
    }

    /**
     * Replaces the adapter's items wholesale and redraws the whole list, rather than appending to
     * it.
     */
    private void bindPage(SearchPage page) {
        emptyView.setText(ResourceUtils.getStringOrNull(getResources(), page.getEmptyTextResId()));
        adapter.setItems(page.getViewModels());
        adapter.notifyDataSetChanged();
    }

    /**
     * The scrim fade lasts 500 ms and the reveal 250 ms, so the content is fully revealed before
     * the scrim finishes fading in.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void doEnterAnimation() {
        // Fade in a background scrim
        scrim.animate()
            .alpha(1f)
            .setDuration(500)
            .setInterpolator(
                AnimationUtils.loadInterpolator(getActivity(),
                    android.R.interpolator.fast_out_slow_in))
            .start();

        // animate a reveal of the contents
        searchContainer.getViewTreeObserver().addOnPreDrawListener(
            new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener on its first call makes the reveal start once, on the
                    // first frame where the container has its laid-out size; before layout,
                    // getWidth would return 0.
                    searchContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                    // The reveal grows from 0 to the container's diagonal so that it reaches the
                    // farthest corner: a 1080×300 container ends at hypot(1080, 300) ≈ 1121.
                    Animator anim = ViewAnimationUtils.createCircularReveal(searchContainer,
                        searchContainer.getRight(), // end oriented
                        searchContainer.getTop(),
                        0f,                         // start radius
                        (float)Math.hypot(searchContainer.getWidth(), searchContainer.getHeight())); // end result radius
                    anim.setDuration(250);
                    anim.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.fast_out_slow_in));
                    anim.start();

                    // Returning false cancels this frame's draw, so the container is not drawn
                    // once at full size before the reveal begins.
                    return false;
                }
            });
    }

    /**
     * Hides the results so that only the container shrinks. The 200 ms reveal and the 200 ms scrim
     * fade run together, and the activity finishes in onAnimationEnd rather than at once, so the
     * shrink is seen.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void doExitAnimation() {
        // for the return animation, first hide the results
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // Then, shrink the search container with a circular reveal from the top right
        float radius = (float)Math.hypot(searchContainer.getWidth(), searchContainer.getHeight());
        Animator contentSlide = ViewAnimationUtils.createCircularReveal(
            searchContainer,
            searchContainer.getRight(),
            searchContainer.getTop(),
            radius,
            0f);
        contentSlide.setDuration(200);
        contentSlide.setInterpolator(
            AnimationUtils.loadInterpolator(getActivity(),
                android.R.interpolator.fast_out_slow_in));
        contentSlide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without this the container would reappear at full size once the reveal to radius
                // 0 ends.
                searchContainer.setVisibility(View.INVISIBLE);
                // Once the reveal has finished, finish the activity
                ActivityCompat.finishAfterTransition(getActivity());
            }
        });
        contentSlide.start();

        // fade out the scrim
        scrim.animate()
            .alpha(0f)
            .setDuration(200)
            .setInterpolator(
                AnimationUtils.loadInterpolator(getActivity(),
                    android.R.interpolator.fast_out_slow_in))
            .start();
    }

    /**
     * Always consumes back, so the animated close replaces the default finish.
     */
    @Override
    public boolean onBackPressed() {
        close();
        return true;
    }

    /**
     * Maps a (page index, search term) pair to that page of artist results as view models. The
     * scroll listener is locked while a request is in flight and unlocked on both terminate and
     * unsubscribe, so a request cancelled in onPause still releases it.
     */
    private static class Request implements Func1<Pair<Integer, SearchTerm>, Observable<List<ViewModel>>> {

        private EndlessScrollListener scrollListener;
        private Scheduler scheduler;
        private SearchRepository searchRepository;

        private Request(SearchRepository searchRepository, EndlessScrollListener scrollListener) {
            this.scrollListener = scrollListener;
            // Each Request is backed by a new single-thread executor.
            this.scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
            this.searchRepository = searchRepository;
        }

        @Override
        public Observable<List<ViewModel>> call(Pair<Integer, SearchTerm> pair) {
            // pair.first is the page index and pair.second the term; concatMap keeps the emitted
            // lists in source order.
            return searchRepository.searchArtist(pair.second.getStringValue(), pair.first)
                .concatMap(SimpleArtistAdapter.toViewModels())
                .compose(RxUtils.<ViewModel>applySchedulers(scheduler))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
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
