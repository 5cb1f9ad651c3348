/*
 * Drives paged search requests and folds their results into one SearchPage. Page requests are
 * pushed as (index, term) pairs into pageSubject, and concatMap runs the supplied request for each
 * pair in turn. Results and failures both become SearchPage objects that flow into the accumulator
 * subject, whose scan merges each one into currentPage in place and hands it to the observer.
 * subscribe must run before any loadNextPage or resetState, and restoreState must run before
 * subscribe, because scan keeps whichever currentPage object exists at subscription time.
 */
package com.welletec.ui.shared.pagination;

import android.os.Bundle;
import android.util.Pair;

import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.ui.shared.adapter.ViewModel;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class SearchPagedRequestHandler {

    private final String pageStateKey;
    private final CompositeSubscription subscriptions;
    private final PublishSubject<Pair<Integer, SearchTerm>> pageSubject;

    private BehaviorSubject<SearchPage> accumulator;

    private Subscription requestSubscription;
    private Observable<SearchPage> pagedRequest;
    private SearchPage currentPage;

    public SearchPagedRequestHandler(String pageStateKeyPrefix) {
        pageStateKey = pageStateKeyPrefix + "_page";
        subscriptions = new CompositeSubscription();
        currentPage = new SearchPage();
        pageSubject = PublishSubject.create();
    }

    public boolean isFirstPageLoaded() {
        // An error on the first page leaves the index at 0, so this still reports false.
        return currentPage.index != 0;
    }

    public boolean isLastPageLoaded() {
        return currentPage.isLastPageReached;
    }

    public SearchPage getCurrentPage() {
        return currentPage;
    }

    public void restoreState(Bundle instance) {
        currentPage = instance == null
                ? new SearchPage()
                : (SearchPage) Parcels.unwrap(instance.getParcelable(pageStateKey));
    }

    public void resetState() {
        currentPage.reset();
        resubscribeRequest();
    }

    public void saveState(Bundle outState) {
        outState.putParcelable(pageStateKey, Parcels.wrap(currentPage));
    }

    public void subscribe(final Func1<Pair<Integer, SearchTerm>, Observable<List<ViewModel>>> request, Observer<SearchPage> observer) {
        accumulator = BehaviorSubject.create();

        pagedRequest = pageSubject.concatMap(new Func1<Pair<Integer, SearchTerm>, Observable<SearchPage>>() {
            @Override
            public Observable<SearchPage> call(final Pair<Integer, SearchTerm> pair) {
                // An empty response becomes an empty list, which addOrCreateNewPage treats as the
                // last page.
                return request.call(pair)
                        .defaultIfEmpty(new ArrayList<>())
                        .map(v -> new SearchPage.Builder(v)
                                .index(pair.first)
                                .searchTerm(pair.second)
                                .build())
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends SearchPage>>() {
                            @Override
                            public Observable<SearchPage> call(final Throwable throwable) {
                                ErrorHandler.logException(throwable);
                                return Observable.just(
                                        new SearchPage.Builder(throwable)
                                                .index(pair.first)
                                                .searchTerm(pair.second)
                                                .build()
                                );
                            }
                        });
            }
        });

        resubscribeRequest();

        Subscription mainSubscription = accumulator
                .scan(currentPage, (SearchPage accumulated, SearchPage cur) -> {
                    accumulated.addOrCreateNewPage(cur);
                    return accumulated;
                })
                .skip(1)
                .subscribe(observer);
        subscriptions.add(mainSubscription);
    }

    private void resubscribeRequest() {
        if (requestSubscription != null) {
            // Removing the subscription from the composite also unsubscribes the old request
            // chain, so results of requests still in flight are dropped.
            subscriptions.remove(requestSubscription);
        }
        requestSubscription = pagedRequest.subscribe(accumulator);
        subscriptions.add(requestSubscription);
    }

    public void unsubscribe() {
        subscriptions.clear();
        requestSubscription = null;
    }

    // Requests the first page; a null term reuses the current search term
    public void loadNextPage(SearchTerm searchTerm) {
        // The result merges only while currentPage's index is 0, because addOrCreateNewPage
        // ignores pages whose index is not greater. Once pages are loaded, resetState has to run
        // first.
        pageSubject.onNext(new Pair<>(1, searchTerm == null ? currentPage.searchTerm : searchTerm));
    }

    public void loadNextPage() {
        if (currentPage.searchTerm == null) {
            return;
        }

        if (!currentPage.isLastPageReached()) {
            // Calling again before the result arrives requests the same index twice. concatMap
            // runs the two in order, and if the first succeeds the second is dropped because its
            // index is no longer greater.
            Pair<Integer,SearchTerm> nextPage = new Pair<>(currentPage.getIndex() + 1, currentPage.searchTerm);
            pageSubject.onNext(nextPage);
        }
    }

}
