/*
 * Holds one search result page, or the merged results of several, with a page index, search term,
 * error flag, empty-list text id and last-page flag. Builder makes single received pages, and
 * addOrCreateNewPage merges a higher-indexed page into this one in place. Unlike Page, a failure
 * is kept only as a flag, not as an error object.
 */
package com.welletec.rx;

import com.welletec.adapter.ViewModel;
import com.welletec.utils.L;

import java.util.ArrayList;
import java.util.List;

public class SearchPage {

    Integer index;
    SearchTerm searchTerm;
    List<ViewModel> viewModels;
    boolean isLastPageReached;
    boolean isError;
    int emptyTextResId;

    public SearchPage() {
        this(new SearchPage.Builder(new ArrayList<ViewModel>())
                .index(0));
    }

    /**
     * Empty page at index 0 that already carries the text id to show when there are no results.
     */
    public SearchPage(int emptyTextResId) {
        this(new SearchPage.Builder(new ArrayList<ViewModel>())
                .index(0)
                .emptyTextResId(emptyTextResId));
    }

    private SearchPage(Builder builder) {
        this.viewModels = builder.viewModels;
        this.searchTerm = builder.searchTerm;
        this.index = builder.index;
        this.isError = builder.isError;
        // Every built page starts with the last page not reached.
        this.isLastPageReached = false;
        this.emptyTextResId = builder.emptyTextResId;
    }

    /**
     * Also clears the search term.
     */
    public void reset() {
        index = 0;
        isLastPageReached = false;
        viewModels = new ArrayList<>();
        isError = false;
        searchTerm = null;
    }

    /**
     * Merges only when newPage has a higher index, so a repeated or older index is ignored; both
     * indexes must be non-null.
     */
    public void addOrCreateNewPage(SearchPage newPage) {
        if (newPage.getIndex() > getIndex()) {
            L.d("adding " + newPage.viewModels.size() + " items to " + viewModels.size() + " items");
            viewModels.addAll(newPage.viewModels);
            // A failed page keeps the current index, so the same index is requested again; e.g. at
            // 1, a failed page 2 leaves 1.
            index = newPage.isError ? index :newPage.index;
            // Only an empty, error-free page marks the end.
            isLastPageReached = newPage.viewModels.isEmpty() && !newPage.isError;
            isError = newPage.isError;
            searchTerm = newPage.searchTerm;
            emptyTextResId = newPage.emptyTextResId;
        }
    }

    public Integer getIndex() { return index; }

    public List<ViewModel> getViewModels() { return viewModels; }

    public boolean isLastPageReached() {
        return isLastPageReached;
    }

    public boolean isError() {
        return isError;
    }

    public int getEmptyTextResId() {
        return emptyTextResId;
    }

    public static final class Builder {
        private Integer index;
        private boolean isError;
        private SearchTerm searchTerm;
        private List<ViewModel> viewModels;
        private int emptyTextResId;

        public Builder(List<ViewModel> viewModels) {
            this.viewModels = viewModels;
        }

        /**
         * isError is true only for a non-null throwable, and the list always starts empty.
         */
        public Builder(Throwable error) {
            isError = error != null;
            this.viewModels = new ArrayList<>();
        }

        public Builder searchTerm(SearchTerm val) {
            searchTerm = val;
            return this;
        }

        public Builder index(Integer val) {
            index = val;
            return this;
        }

        public Builder emptyTextResId(int val) {
            emptyTextResId = val;
            return this;
        }

        public SearchPage build() {
            return new SearchPage(this);
        }
    }
}
