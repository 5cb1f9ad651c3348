/*
 * Runs paged requests and folds their results into one Page. loadNextPage pushes the next index
 * into a subject, and each index runs the request in turn. Its list or failure becomes a Page,
 * which an accumulator merges into currentPage before the observer sees it. Failures travel as
 * pages carrying an error, so one failure does not end the stream. Call restoreState before
 * subscribe, since the fold starts from the currentPage held at that moment, and call subscribe
 * before resetState.
 */
package com.welletec.ui.shared.pagination;

import android.os.Bundle;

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

public class PagedRequestHandler {

    private final String pageStateKey;
    private final PublishSubject<Integer> pageSubject;
    private final CompositeSubscription subscriptions;
    private Subscription requestSubscription;
    private BehaviorSubject<Page> accumulator;
    private Page currentPage;
    private Observable<Page> pagedRequest;

    public PagedRequestHandler(String key) {
        this.pageStateKey = key + "_page";
        this.subscriptions = new CompositeSubscription();
        this.currentPage = new Page();
        this.pageSubject = PublishSubject.create();
    }

    public boolean isFirstPageLoaded() {
        // new Page() and reset both set index 0, and any merged successful page raises it.
        return currentPage.index != 0;
    }

    public Page getCurrentPage() {
        return currentPage;
    }

    public void restoreState(Bundle savedInstanceState) {
        currentPage = savedInstanceState == null
                ? new Page()
                : (Page) Parcels.unwrap(savedInstanceState.getParcelable(pageStateKey));
    }

    public void resetState() {
        currentPage.reset();
        resubscribeRequest();
    }

    public void saveState(Bundle outState) {
        outState.putParcelable(pageStateKey, Parcels.wrap(currentPage));
    }

    public void subscribe(Func1<Integer, Observable<List<ViewModel>>> request,
                          Observer<Page> observer) {
        accumulator = BehaviorSubject.create();
        pagedRequest = pageSubject.concatMap(new Func1<Integer, Observable<Page>>() {
            @Override
            public Observable<Page> call(Integer pageIndex) {
                // An empty request becomes an empty list, and so a Page that addPage marks as the
                // last; a failure becomes a Page carrying the error at the same index.
                return request.call(pageIndex)
                        .defaultIfEmpty(new ArrayList<>())
                        .map(items -> new Page.Builder(items)
                                .index(pageIndex)
                                .build())
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Page>>() {
                            @Override
                            public Observable<Page> call(Throwable throwable) {
                                ErrorHandler.logException(throwable);
                                return Observable.just(new Page.Builder(throwable)
                                        .index(pageIndex)
                                        .build());
                            }
                        });
            }
        });

        resubscribeRequest();
        // scan emits its seed first, and skip(1) drops that so the observer only sees the page
        // after a real result. The seed is the currentPage object itself, which addPage and reset
        // change in place.
        final Subscription subscriptionAccumulator = accumulator
                .scan(currentPage, (page, page2) -> {
                    page.addPage(page2);
                    return page;
                })
                .skip(1)
                .subscribe(observer);
        subscriptions.add(subscriptionAccumulator);
    }

    private void resubscribeRequest() {
        if (requestSubscription != null) {
            // remove also unsubscribes the old request chain, so a page still loading from before
            // a reset cannot reach the accumulator.
            subscriptions.remove(requestSubscription);
        }
        requestSubscription = pagedRequest.subscribe(accumulator);
        subscriptions.add(requestSubscription);
    }

    public void unsubscribe() {
        // clear leaves the composite usable for a later subscribe, and nulling requestSubscription
        // stops resubscribeRequest from removing a stale entry.
        subscriptions.clear();
        requestSubscription = null;
    }

    public void loadNextPage() {
        if (!currentPage.isLastPageReached()) {
            // Two calls before a result arrives both send the same index; concatMap runs them in
            // order and addPage ignores the second.
            pageSubject.onNext(currentPage.index + 1);
        }
    }
}
