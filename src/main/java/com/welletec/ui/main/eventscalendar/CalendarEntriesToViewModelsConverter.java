/*
 * Turns one page of calendar results into the list of view models the calendar adapter shows. call
 * wraps the page in a single-item Observable and emits, at most once, either a one-item list
 * holding the empty-state model, the page's events mapped and grouped by EventsCalendarAdapter, or
 * nothing when the page has no entry list. On page 1 an optional header goes first and an optional
 * incomplete-state model is added last when fewer entries exist than fit on a page. The Builder
 * requires the empty-state model and treats the other two as optional.
 */
package com.welletec.ui.main.eventscalendar;

import com.welletec.model.CalendarEntriesResults;
import com.welletec.model.PagedResults;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.Optional;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/*
    from PagedResults<CalendarEntriesResults> emits a list of event groups
    with Empty/Header/Incomplete models on the first page
 */
class CalendarEntriesToViewModelsConverter implements Func1<PagedResults<CalendarEntriesResults>, Observable<List<ViewModel>>> {

    private final ViewModel firstPageEmptyViewModel;
    private final Optional<ViewModel> firstPageHeaderViewModel;
    private final Optional<ViewModel> firstPageIncompleteViewModel;

    static class Builder {

        private ViewModel firstPageEmptyViewModel;
        /**
         * Both optional models start absent, so a builder that only sets the empty model adds no
         * header and no incomplete entry.
         */
        private Optional<ViewModel> firstPageHeaderViewModel = Optional.absent();
        private Optional<ViewModel> firstPageIncompleteViewModel = Optional.absent();

        Builder() {}

        Builder firstPageEmptyViewModel(ViewModel firstPageEmptyViewModel) {
            this.firstPageEmptyViewModel = firstPageEmptyViewModel;
            return this;
        }

        Builder firstPageHeaderViewModel(ViewModel firstPageHeaderViewModel) {
            // A null argument gives absent, so passing null turns the header off instead of
            // failing.
            this.firstPageHeaderViewModel = Optional.ofNullable(firstPageHeaderViewModel);
            return this;
        }

        Builder firstPageIncompleteViewModel(ViewModel firstPageIncompleteViewModel) {
            this.firstPageIncompleteViewModel = Optional.ofNullable(firstPageIncompleteViewModel);
            return this;
        }

        CalendarEntriesToViewModelsConverter build() {
            // The empty-state model is the only required value; build fails fast here rather than
            // emitting a null later.
            if (firstPageEmptyViewModel == null) {
                throw new NullPointerException("firstPageEmptyViewModel cannot be null");
            }
            return new CalendarEntriesToViewModelsConverter(
                    firstPageEmptyViewModel,
                    firstPageHeaderViewModel,
                    firstPageIncompleteViewModel
            );
        }
    }

    private CalendarEntriesToViewModelsConverter(ViewModel firstPageEmptyViewModel,
                                                 Optional<ViewModel> firstPageHeaderViewModel,
                                                 Optional<ViewModel> firstPageIncompleteViewModel) {
        this.firstPageEmptyViewModel = firstPageEmptyViewModel;
        this.firstPageHeaderViewModel = firstPageHeaderViewModel;
        this.firstPageIncompleteViewModel = firstPageIncompleteViewModel;
    }

    @Override
    public Observable<List<ViewModel>> call(PagedResults<CalendarEntriesResults> resultsPage) {
        return Observable.just(resultsPage)
                .concatMap(results -> {
                    CalendarEntriesResults calendarEntriesResults = results.resultsPage().results();

                    int totalEntry = results.resultsPage().totalEntries();
                    int perPage = results.resultsPage().perPage();
                    int page = results.resultsPage().page();

                    // Empty state only on page 1: with totalEntries 0 and page 2, this is skipped
                    // and the entries branch below runs instead.
                    if(totalEntry == 0 && page == 1) {
                        return Observable.just(firstPageEmptyViewModel).toList();
                    } else if (calendarEntriesResults.calendarEntries() != null) {
                        Observable<ViewModel> observable =
                                Observable
                                        .from(calendarEntriesResults.calendarEntries())
                                        .map(calendarEntry -> EventViewModel.toViewModel(calendarEntry.event()))
                                        .compose(EventsCalendarAdapter.groupEventViewModels());

                        if (page == 1) {
                            if(firstPageHeaderViewModel.isPresent()) {
                                // startWith puts the header ahead of every grouped event.
                                observable = observable.startWith(firstPageHeaderViewModel.get());
                            }
                            // Example: totalEntries 8 and perPage 20 means the first page holds
                            // everything, so the incomplete model is added after the events; with
                            // 25 and 20 it is not.
                            if (firstPageIncompleteViewModel.isPresent() && totalEntry < perPage) {
                                observable = observable.concatWith(Observable.just(firstPageIncompleteViewModel.get()));
                            }
                        }
                        return observable.toList();
                    } else {
                        // Completes without emitting, so subscribers get no list for this page
                        // rather than an empty one.
                        return Observable.empty();
                    }
                });
    }
}
