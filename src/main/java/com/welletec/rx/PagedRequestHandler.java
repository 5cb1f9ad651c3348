/*
 * Drives paged loading: loadNextPage pushes a page index into a subject, the chain built in
 * subscribe turns each index into a Page through the caller's request, and those pages are merged
 * into currentPage before reaching the observer. subscribe must run before resetState, and
 * restoreState before subscribe, because the merge is seeded with the currentPage object present
 * when subscribe runs. saveState and restoreState keep currentPage in a Bundle under the base key
 * plus "_page". unsubscribe drops every subscription, and a later subscribe builds the chain
 * again.
 */
package com.welletec.rx;

import android.os.Bundle;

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

public class PagedRequestHandler {

    private final String pageStateKey;
    private int noItemResId;

    private final CompositeSubscription subscriptions;
    private Observable<Page> pagedRequest;
    private Subscription requestSubscription;
    /**
     * Hot subject: indexes pushed while no request chain is subscribed reach no request.
     */
    private final PublishSubject<Integer> pageSubject;
    /**
     * Receives every built page and feeds the merge; recreated on each subscribe.
     */
    private BehaviorSubject<Page> accumulator;
    private Page currentPage;

    public PagedRequestHandler(String baseStateKey) {
        this.pageStateKey = baseStateKey + "_page";
        subscriptions = new CompositeSubscription();
        currentPage = new Page();
        pageSubject = PublishSubject.create();
    }

    /**
     * True once the index has moved past its initial 0.
     */
    public boolean isFirstPageLoaded() {
        return currentPage.index != 0;
    }

    public Page getCurrentPage() {
        return currentPage;
    }

    public void setNoItemResId(int noItemResId) {
        this.noItemResId = noItemResId;
    }

    /**
     * A null bundle starts a fresh page. Call this before subscribe, since the merge keeps
     * changing whichever Page object currentPage held when subscribe ran.
     */
    public void restoreState(Bundle savedInstanceState) {
        currentPage = savedInstanceState == null
                ? new Page()
                : (Page) Parcels.unwrap(savedInstanceState.getParcelable(pageStateKey));
    }

    /**
     * Clears the page in place, keeping the object the merge uses, then restarts the request
     * chain; subscribe must have run first, because pagedRequest is null until then.
     */
    public void resetState() {
        currentPage.reset();
        resubscribeRequest();
    }

    public void saveState(Bundle outState) {
        outState.putParcelable(pageStateKey, Parcels.wrap(currentPage));
    }

    /**
     * Builds the request chain and the merging chain; request receives a page index and returns
     * that page's view models.
     */
    public void subscribe(final Func1<Integer, Observable<List<ViewModel>>> request,
                          Observer<Page> observer) {
        accumulator = BehaviorSubject.create();
        pagedRequest = pageSubject
                .concatMap(new Func1<Integer, Observable<Page>>() {
                    @Override public Observable<Page> call(final Integer pageIndex) {
                        return request.call(pageIndex)
                                .defaultIfEmpty(new ArrayList<ViewModel>())
                                .map(new Func1<List<ViewModel>, Page>() {
                                    @Override public Page call(List<ViewModel> viewModels) {
                                        Page.Builder builder = new Page.Builder(viewModels).index(pageIndex);
                                        // noItemResId is read as each page is built, so a later
                                        // setNoItemResId applies to pages built after it.
                                        if (viewModels.isEmpty()) builder.emptyTextResId(noItemResId);
                                        return builder.build();
                                    }
                                })
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Page>>() {
                                    @Override public Observable<Page> call(Throwable error) {
                                        ErrorHandler.logException(error);
                                        return Observable.just(new Page.Builder(error).index(pageIndex).build());
                                    }
                                });
                    }
                });
        resubscribeRequest();
        Subscription accumulatorSubscription = accumulator
                .lift(new OperatorSilentScan<>(currentPage, new Func2<Page, Page, Page>() {
                    @Override public Page call(Page accumulatedPage, Page receivedPage) {
                        accumulatedPage.addPage(receivedPage);
                        return accumulatedPage;
                    }
                }))
                .subscribe(observer);
        subscriptions.add(accumulatorSubscription);
    }

    private void resubscribeRequest() {
        // CompositeSubscription.remove also unsubscribes the old request chain, so one chain feeds
        // the accumulator at a time.
        if (requestSubscription != null) subscriptions.remove(requestSubscription);
        requestSubscription = pagedRequest.subscribe(accumulator);
        subscriptions.add(requestSubscription);
    }

    public void unsubscribe() {
        // clear unsubscribes everything but leaves the composite usable for a later subscribe.
        subscriptions.clear();
        requestSubscription = null;
    }

    public void loadNextPage() {
        // Requests the next index; e.g. at index 2 it pushes 3. Nothing is pushed once the last
        // page has been reached.
        if (!currentPage.isLastPageReached()) pageSubject.onNext(currentPage.getIndex() + 1);
    }

}
