/*
 * Loads search results page by page. subscribe builds a stream in which each (page index, search
 * term) pair pushed by loadNextPage becomes one request. Each request's result, or its error,
 * becomes a SearchPage, and that page goes into an accumulator. The accumulator folds pages into
 * the current page before they reach the observer. currentPage is the single shared state:
 * saveState and restoreState move it through a Bundle, and its index and term choose the next
 * request. Call setPlaceholderResId and restoreState before subscribe, and call subscribe before
 * resetState or any load.
 */
package com.welletec.rx;

import android.os.Bundle;
import android.util.Pair;

import com.welletec.adapter.ViewModel;
import com.welletec.network.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class SearchPagedRequestHandler {

    private Observable<SearchPage> pagedRequest;
    private BehaviorSubject<SearchPage> accumulator;
    private Subscription requestSubscription;

    /**
     * Bundle key for the saved page, e.g. key "events" gives "events_page".
     */
    private final String pageStateKey;
    private final CompositeSubscription subscriptions;
    /**
     * A PublishSubject drops pairs pushed while pagedRequest has no subscriber, so loads before
     * subscribe or after unsubscribe are lost.
     */
    private final PublishSubject<Pair<Integer, SearchTerm>> pageSubject;
    private int noItemResId;
    private SearchPage currentPage;
    private int placeholderResId;

    public SearchPagedRequestHandler(String key) {
        this.pageStateKey = key + "_page";
        this.subscriptions = new CompositeSubscription();
        this.currentPage = new SearchPage();
        this.pageSubject = PublishSubject.create();
    }

    public boolean isFirstPageLoaded() {
        return currentPage.index != 0;
    }

    public boolean isLastPageLoaded() {
        return currentPage.isLastPageReached;
    }

    public SearchPage getCurrentPage() {
        return currentPage;
    }

    public void setNoItemResId(int noItemResId) {
        this.noItemResId = noItemResId;
    }

    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    /**
     * With no saved bundle, a fresh page is made with the placeholder resource, so
     * setPlaceholderResId must run first. Otherwise the page is unwrapped from the key saveState
     * used. subscribe seeds the scan with whatever currentPage is at that moment, so a restore
     * after subscribe doesn't change the page the scan updates.
     */
    public void restoreState(Bundle savedInstanceState) {
        currentPage = savedInstanceState == null ?
                new SearchPage(placeholderResId) :
                Parcels.unwrap(savedInstanceState.getParcelable(pageStateKey));
    }

    /**
     * Resets the shared page in place, keeping the object the scan was seeded with. It then
     * replaces the request subscription, which cancels any request still in flight from before the
     * reset.
     */
    public void resetState() {
        currentPage.reset();
        resubscribeRequest();
    }

    public void saveState(Bundle outState) {
        outState.putParcelable(pageStateKey, Parcels.wrap(currentPage));
    }

    public void subscribe(final Func1<Pair<Integer, SearchTerm>, Observable<List<ViewModel>>> request,
                          Observer<SearchPage> observer) {
        this.accumulator = BehaviorSubject.create();
        // concatMap runs one request at a time in the order the pairs arrive, so pages reach the
        // accumulator in request order.
        this.pagedRequest = pageSubject
                .concatMap(new Func1<Pair<Integer, SearchTerm>, Observable<SearchPage>>() {
                    @Override
                    public Observable<SearchPage> call(
                            final Pair<Integer, SearchTerm> pair) {
                        // defaultIfEmpty turns a request that completes without emitting into an
                        // empty list, which then gets the no-items text. onErrorResumeNext turns a
                        // failure into an error page with the same index and term, so one failed
                        // request doesn't terminate pagedRequest and later loads still work.
                        return request.call(pair)
                                .defaultIfEmpty(new ArrayList<ViewModel>())
                                .map(new Func1<List<ViewModel>, SearchPage>() {

                                    @Override
                                    public SearchPage call(List<ViewModel> viewModels) {
                                        SearchPage.Builder builder = new SearchPage.Builder(viewModels)
                                                .index(pair.first)
                                                .searchTerm(pair.second);
                                        if (viewModels.isEmpty()) {
                                            builder.emptyTextResId(noItemResId);
                                        }
                                        return builder.build();
                                    }
                                })
                                .onErrorResumeNext(
                                        new Func1<Throwable, Observable<? extends SearchPage>>() {
                                            @Override
                                            public Observable<SearchPage> call(Throwable throwable) {
                                                ErrorHandler.logException(throwable);
                                                return Observable
                                                        .just(new SearchPage.Builder(throwable)
                                                                .index(pair.first)
                                                                .searchTerm(pair.second)
                                                                .build());
                                            }
                                        });
                    }
                });
        // Must run after pagedRequest is assigned, since it subscribes that chain to the
        // accumulator.
        resubscribeRequest();
        // The scan starts from currentPage and merges each new page into the old one with
        // addOrCreateNewPage. Each step returns the old page object itself, so the accumulated
        // value stays the shared currentPage instance.
        Subscription accumSubscription = accumulator
                .lift(new OperatorSilentScan<>(currentPage, new Func2<SearchPage, SearchPage, SearchPage>() {
            @Override
            public SearchPage call(SearchPage oldPage, SearchPage newPage) {
                oldPage.addOrCreateNewPage(newPage);
                return oldPage;
            }
        })).subscribe(observer);
        subscriptions.add(accumSubscription);
    }

    /**
     * Removing the old subscription from the composite also unsubscribes it, so at most one
     * request chain feeds the accumulator at a time.
     */
    private void resubscribeRequest() {
        if (requestSubscription != null) {
            subscriptions.remove(requestSubscription);
        }
        requestSubscription = pagedRequest.subscribe(accumulator);
        subscriptions.add(requestSubscription);
    }

    /**
     * clear unsubscribes both the request and accumulator subscriptions but leaves the composite
     * reusable. Nulling requestSubscription stops a later resubscribeRequest from removing a stale
     * one. Calling subscribe again sets everything up anew.
     */
    public void unsubscribe() {
        subscriptions.clear();
        requestSubscription = null;
    }

    /**
     * Starts over at page index 1, keeping the current term when newTerm is null.
     */
    public void loadNextPage(SearchTerm newTerm) {
        pageSubject.onNext(new Pair<>(1, newTerm == null ? currentPage.searchTerm : newTerm));
    }

    /**
     * Continues with the next index: a current page at index 3 for term t requests (4, t). Nothing
     * is requested without a term or once the last page is reached.
     */
    public void loadNextPage() {
        if (currentPage.searchTerm == null || currentPage.isLastPageReached()) return;
        pageSubject.onNext(new Pair<>(currentPage.getIndex() + 1, currentPage.searchTerm));
    }
}
