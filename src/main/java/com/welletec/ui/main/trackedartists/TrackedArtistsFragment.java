/*
 * Shows a paged grid of tracked artists loaded from UserRepository, with an empty state offering
 * two buttons and a multi-select mode for untracking. PagedRequestHandler owns the page state:
 * onActivityCreated restores it and binds the current page, onResume subscribes it with a Request
 * and an observer that rebinds every arriving Page, and onPause unsubscribes.
 * EndlessScrollListener triggers further loads, and its lock is held while a request is in flight,
 * so refresh(false) and onEndReached skip a second load. Checked state lives on each view model,
 * and invalidateChecks keeps the adapter's multi-select mode and the host activity in step with
 * it.
 */
package com.welletec.ui.main.trackedartists;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.artist.ArtistActivity;
import com.welletec.ui.artistsearchrecommendation.ArtistSearchRecommendationActivity;
import com.welletec.ui.main.ActionsEmptyViewHolder;
import com.welletec.ui.main.BrowseAnalyticsManager;
import com.welletec.ui.main.MainActivityComponent;
import com.welletec.ui.main.ResultMonitor;
import com.welletec.ui.main.Scrollable;
import com.welletec.ui.main.UntrackArtistsActionModeListener;
import com.welletec.ui.scandialog.SpotifyDialogFragment;
import com.welletec.ui.shared.BaseActivity;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.ui.shared.pagination.EndlessScrollListener;
import com.welletec.ui.shared.pagination.Page;
import com.welletec.ui.shared.pagination.PagedOAuthObserver;
import com.welletec.ui.shared.pagination.PagedRequestHandler;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.widget.GridSpaceItemDecoration;
import com.welletec.ui.untrackartistsdialog.UntrackArtistsDialogFragment;
import com.welletec.utils.L;
import com.welletec.utils.RefreshViewFlagHolder;

import java.util.List;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TrackedArtistsFragment extends BaseFragment
        implements ActionsEmptyViewHolder.ButtonClickListener,
        Scrollable, UntrackArtistsActionModeListener,
        TrackedArtistsAdapter.ArtistClickListener,
        EndlessScrollListener.OnEndReachedListener {

    /**
     * Implemented by the host activity; told after every bind whether the adapter holds items, and
     * told false when a request errors.
     */
    public interface HasArtistsListener {
        void setHasArtists(boolean hasArtists);
    }

    /**
     * Implemented by the host activity; called only when multi-select mode actually flips on or
     * off.
     */
    public interface ArtistMultiSelectListener {
        void setArtistMultiSelectEnabled(boolean enabled);
    }

    /**
     * These four are injected in onActivityCreated and are null before then, so no earlier
     * callback may use them.
     */
    UserRepository userRepository;
    RefreshViewFlagHolder refreshViewFlagHolder;
    BrowseAnalyticsManager browseAnalyticsManager;
    AnalyticsRepository analyticsRepository;

    @BindView(R.id.recyclerview_artists) RecyclerView recyclerView;

    private TrackedArtistsAdapter adapter;
    private int recyclerViewSpanCount;
    private EndlessScrollListener scrollListener;
    /**
     * Holds the refresh-bus subscription for the resumed period; onPause uses clear() rather than
     * unsubscribe() so the composite stays usable when onResume adds to it again.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private PagedRequestHandler requestHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492935, container, false);
        ButterKnife.bind(this, view);

        int spaceBetweenItems = getResources().getDimensionPixelSize(2131165445);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(spaceBetweenItems));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection runs here because it needs the activity's component, and it must precede the
        // refresh in onResume, which reads refreshViewFlagHolder.
        DaggerTrackedArtistsFragmentComponent.builder()
                .mainActivityComponent((MainActivityComponent) getActivityComponent())
                .build().inject(this);

        requestHandler = new PagedRequestHandler(TrackedArtistsFragment.class.getName());

        adapter = new TrackedArtistsAdapter(this);
        adapter.setEmptyButtonClickListener(this);
        recyclerViewSpanCount = getResources().getInteger(2131361801);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),
                recyclerViewSpanCount);
        // Loader and empty rows take the full width, artists one column each
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // With a span count of 3, a loader or empty row fills all 3 cells while artists sit
            // three to a row.
            @Override public int getSpanSize(int position) {
                switch (adapter.getItemViewModelType(position)) {
                    case LOADER:
                    case EMPTY:
                        return recyclerViewSpanCount;
                    case ARTIST:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        scrollListener = new EndlessScrollListener(gridLayoutManager);
        scrollListener.setOnEndReachedListener(this);

        // Restoring before bindPage lets a recreated fragment show the pages it already had;
        // refresh then loads only if the first page was never loaded.
        requestHandler.restoreState(savedInstanceState);
        bindPage(requestHandler.getCurrentPage());
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        requestHandler.saveState(outState);
    }

    /**
     * refreshAll true ignores the scroll lock, which refresh(false) from onResume respects. When
     * the tracked-artists flag is raised, the list, scroll position and paging state are wiped
     * first, and a first page is requested whenever none is loaded.
     */
    public void refresh(boolean refreshAll) {
        if (!refreshAll && scrollListener.isLocked()) {
            return;
        }

        // getAndDisable consumes the flag, so one raised flag causes exactly one reset.
        if (refreshViewFlagHolder.getAndDisable(RefreshViewFlagHolder.Key.TRACKED_ARTIST_LISTS)) {
            browseAnalyticsManager.clearProperties(2);
            adapter.clearItems();
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            // Resetting makes isFirstPageLoaded false, so the check below reloads from the first
            // page.
            requestHandler.resetState();
        }

        if (!requestHandler.isFirstPageLoaded()) {
            requestHandler.loadNextPage();
        }
    }

    @Override public void onResume() {
        super.onResume();

        // A new Request per resume; its Handler is created on this (main) thread, so its progress
        // posts reach the adapter on the UI thread.
        Request request = new Request(userRepository, adapter, scrollListener);
        PagedOAuthObserver observer = new PagedOAuthObserver(getFragmentManager()) {
            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
                if (getHasArtistsListener() != null) {
                    getHasArtistsListener().setHasArtists(false);
                }
            }

            @Override public void onNext(Page page) {
                super.onNext(page);
                bindPage(page);
                // Only pages with an index above 1 count as a load-more for analytics.
                if (page.getIndex() > 1) {
                    sendAnalyticsLoadMoreArtists();
                }

                // An error is reported only for a page with an error and an index below 1; every
                // other page reports success.
                if (page.getError() != null && page.getIndex() < 1) {
                    getResultMonitor().onError(RefreshViewFlagHolder.Key.TRACKED_ARTIST_LISTS);
                } else {
                    getResultMonitor().onSuccess(RefreshViewFlagHolder.Key.TRACKED_ARTIST_LISTS);
                }
            }
        };

        // The observer is attached before refresh(false) below, so the first load's page reaches
        // it.
        requestHandler.subscribe(request, observer);
        subscriptions.add(refreshViewFlagHolder.subscribeToBus(RefreshViewFlagHolder.Key.TRACKED_ARTIST_LISTS,
                key -> refresh(true)));
        recyclerView.addOnScrollListener(scrollListener);
        refresh(false);
    }

    @Override public void onPause() {
        super.onPause();
        subscriptions.clear();
        requestHandler.unsubscribe();
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onEndReached() {
        // While a request holds the lock, reaching the end again does not start a second one.
        if (scrollListener.isLocked()) { return; }
        requestHandler.loadNextPage();
    }

    @Override public void scrollToTop() {
        // recyclerView is null until onCreateView has bound it.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Returns null when the fragment has no activity or the activity does not implement the
     * interface; every caller checks for null.
     */
    private HasArtistsListener getHasArtistsListener() {
        BaseActivity activity = getBaseActivity();
        if (activity != null && activity instanceof HasArtistsListener) {
            return (HasArtistsListener) activity;
        }
        return null;
    }

    private ArtistMultiSelectListener getArtistMultiSelectListener() {
        BaseActivity activity = getBaseActivity();
        if (activity != null && activity instanceof ArtistMultiSelectListener) {
            return (ArtistMultiSelectListener) activity;
        }
        return null;
    }

    @Override
    public void onArtistClicked(TrackedArtistViewModel item, TrackedArtistViewHolder holder) {
        // In multi-select mode a tap toggles the artist's check instead of opening it.
        if (adapter.isMultiSelectEnabled()) {
            item.isChecked = !item.isChecked;
            holder.setChecked(item.isChecked);
            invalidateChecks();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("artist_id", item.artist.id());
            bundle.putInt("row_num", holder.getAdapterPosition());
            // num_rows counts only ARTIST items, not loader or empty rows.
            bundle.putInt("num_rows", adapter.getItemCount(TrackedArtistsAdapter.ViewModelType.ARTIST));
            analyticsRepository.sendUkEvent("tap_table_row - your_artists", bundle);
            startActivity(ArtistActivity.buildIntent(getContext(), item.artist));
        }
    }

    @Override
    public void onArtistLongClicked(TrackedArtistViewModel item, TrackedArtistViewHolder holder) {
        analyticsRepository.sendUkEvent("hold_table_row - your_artists");
        item.isChecked = !item.isChecked;
        holder.setChecked(item.isChecked);
        invalidateChecks();
    }

    @Override
    public void onArtistSelectMenuItemClicked(TrackedArtistViewModel item, TrackedArtistViewHolder holder) {
        analyticsRepository.sendUkEvent("tap_button_select - your_artists");
        item.isChecked = !item.isChecked;
        holder.setChecked(item.isChecked);
        invalidateChecks();
    }

    /**
     * The mode is derived from whether any item is checked and acted on only when it changes:
     * going from 0 to 1 checked turns it on, 1 to 0 turns it off, 1 to 2 does nothing. Every row
     * is notified so each holder redraws its select state.
     */
    private void invalidateChecks() {
        boolean multiSelectEnabled = adapter.hasCheckedItems();
        if (multiSelectEnabled != adapter.isMultiSelectEnabled()) {
            adapter.setMultiSelectEnabled(multiSelectEnabled);
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());

            ArtistMultiSelectListener listener = getArtistMultiSelectListener();
            if (listener != null) {
                listener.setArtistMultiSelectEnabled(multiSelectEnabled);
            }
        }
    }

    @Override
    public void onUntrackArtistsItemClicked() {
        L.trace("delete selected artists clicked");
        // The checked ids are passed to the dialog as a String array sized to the list.
        List checkedIds = adapter.getCheckedItemIds();
        Bundle bundle = new Bundle();
        bundle.putInt("num_artists_selected", checkedIds.size());
        analyticsRepository.sendUkEvent("tap_button_delete - your_artists", bundle);
        UntrackArtistsDialogFragment untrackArtistsDialog =
                UntrackArtistsDialogFragment.newInstance((String[]) checkedIds.toArray(new String[checkedIds.size()]));
        getBaseActivity().addSingleFragmentTransaction(untrackArtistsDialog).commit();
    }

    @Override
    public void onDestroyUntrackArtistsActionMode() {
        adapter.clearChecks();
        invalidateChecks();
    }

    @Override
    public void emptyLeftButtonClicked() {
        analyticsRepository.sendUkEvent("tap_button_scan_spotify - view_your_artists");
        // commitAllowingStateLoss lets a click that arrives after state is saved go through
        // without throwing, though the transaction may be lost on restore.
        getBaseActivity().addSingleFragmentTransaction(SpotifyDialogFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    public void emptyRightButtonClicked() {
        analyticsRepository.sendUkEvent("tap_button_more_artists - view_your_artists");
        startActivity(ArtistSearchRecommendationActivity.buildIntentWithoutTransition(getActivity()));
    }

    private ResultMonitor getResultMonitor() {
        // Assumes the host activity implements ResultMonitor; any other activity makes this cast
        // throw.
        return (ResultMonitor) getActivity();
    }

    /**
     * Replaces all adapter items with the page's view models, then updates the has-artists flag,
     * recomputes multi-select for the new items, and either clears the browse analytics properties
     * (index 0) or sets num_artists to the current artist count.
     */
    private void bindPage(Page page) {
        adapter.setItems(page.getViewModels());
        adapter.notifyDataSetChanged();

        if (getHasArtistsListener() != null) {
            getHasArtistsListener().setHasArtists(!adapter.isEmpty());
        }

        invalidateChecks();

        if (page.getIndex() == 0) {
            browseAnalyticsManager.clearProperties(2);
        } else {
            Bundle extras = new Bundle();
            extras.putInt("num_artists", adapter.getItemCount(TrackedArtistsAdapter.ViewModelType.ARTIST));
            browseAnalyticsManager.setProperties(2, extras);
        }
    }

    private void sendAnalyticsLoadMoreArtists() {
        analyticsRepository.sendUkEvent("tap_button_load_more - your_artists");
    }

    /**
     * Maps a page number to an observable of view models for PagedRequestHandler. Being static, it
     * holds only what it is given, not the fragment. Its own single-thread executor supplies the
     * scheduler passed to RxUtils.applySchedulers.
     */
    private static class Request implements Func1<Integer, Observable<List<ViewModel>>> {
        private final UserRepository userRepository;
        private final TrackedArtistsAdapter adapter;
        private final Scheduler scheduler;
        private final EndlessScrollListener scrollListener;
        private final Handler handler;

        private Request(UserRepository userRepository, TrackedArtistsAdapter adapter,
                EndlessScrollListener scrollListener) {
            this.adapter = adapter;
            this.scrollListener = scrollListener;
            scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
            this.userRepository = userRepository;
            handler = new Handler();
        }

        @Override
        public Observable<List<ViewModel>> call(Integer page) {
            // concatMap converts each emission in order; subscribing shows progress, and either
            // unsubscribing or terminating hides it, so the lock is released on cancel, completion
            // or error alike.
            return userRepository.getTrackedArtists(":me", page)
                    .concatMap(TrackedArtistsAdapter.toViewModels())
                    .compose(RxUtils.applySchedulers(scheduler))
                    .doOnSubscribe(() -> showProgress())
                    .doOnUnsubscribe(() -> hideProgress())
                    .doOnTerminate(() -> hideProgress());
        }

        private void showProgress() {
            // The lock is taken at once on the calling thread so checks made right after see it,
            // while the adapter change is posted to the handler's thread.
            scrollListener.lock();
            handler.post(adapter::showProgress);
        }

        private void hideProgress() {
            scrollListener.unlock();
            handler.post(adapter::hideProgress);
        }
    }
}
