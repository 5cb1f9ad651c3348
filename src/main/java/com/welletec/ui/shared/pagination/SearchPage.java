/*
 * Holds the accumulated state of a paged search: the items loaded so far, the highest page index
 * merged, the search term, and the error and last-page flags. Builder makes one page from a single
 * response. addOrCreateNewPage folds such pages into a running page, and reset returns that page
 * to the empty index-0 state.
 */
package com.welletec.ui.shared.pagination;

import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.L;

import java.util.ArrayList;
import java.util.List;

public class SearchPage {

    List<ViewModel> viewModels;
    boolean isError;
    boolean isLastPageReached;
    Integer index;
    SearchTerm searchTerm;

    public SearchPage() {
        // Index 0 means nothing has been loaded yet, which is the condition shouldShowPlaceholder
        // checks.
        this(new Builder(new ArrayList<ViewModel>()).index(0));
    }

    private SearchPage(Builder builder) {
        viewModels = builder.viewModels;
        searchTerm = builder.searchTerm;
        index = builder.index;
        isError = builder.isError;
        // A freshly built page never counts as the last one; only addOrCreateNewPage sets this
        // flag.
        isLastPageReached = false;
    }

    public void reset() {
        index = 0;
        isLastPageReached = false;
        viewModels.clear();
        isError = false;
        searchTerm = null;
    }

    public boolean shouldShowPlaceholder() {
        return index == 0 && !isError;
    }

    public boolean shouldShowEmptyText() {
        return index > 0 && viewModels.isEmpty() && !isError;
    }

    /**
     * Merges only pages with a higher index, so repeated or stale results are dropped. Example: a
     * page at index 2 holding 40 items, given a page of index 3 with no items and no error, moves
     * to index 3 with the last page reached. An error page of index 3 instead keeps index 2 and
     * sets isError, so that page can be requested again.
     */
    public void addOrCreateNewPage(SearchPage page) {
        if (page.getIndex() > getIndex()) {
            L.d("adding " + page.viewModels.size() + " items to " + viewModels.size() + " items");
            viewModels.addAll(page.viewModels);
            index = page.isError ? index : page.index;
            isLastPageReached = page.viewModels.isEmpty() && !page.isError;
            isError = page.isError;
            this.searchTerm = page.searchTerm;
        }
    }

    public Integer getIndex() {
        return index;
    }

    public List<ViewModel> getViewModels() {
        return viewModels;
    }

    public boolean isLastPageReached() {
        return isLastPageReached;
    }

    public boolean isError() {
        return isError;
    }

    public SearchTerm getSearchTerm() {
        return searchTerm;
    }

    public final static class Builder {

        private final List<ViewModel> viewModels;
        private SearchTerm searchTerm;
        private Integer index;
        private boolean isError;

        public Builder(List<ViewModel> viewModels) {
            this.viewModels = viewModels;
        }

        /**
         * The index stays null here unless index() is called on the builder.
         */
        public Builder(Throwable e) {
            isError = e != null;
            viewModels = new ArrayList<>();
        }

        public Builder searchTerm(SearchTerm searchTerm) {
            this.searchTerm = searchTerm;
            return this;
        }

        public Builder index(Integer index) {
            this.index = index;
            return this;
        }

        public SearchPage build() {
            return new SearchPage(this);
        }
    }
}
