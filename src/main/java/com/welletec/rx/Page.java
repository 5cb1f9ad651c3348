/*
 * Holds one loaded page of view models, or the merged result of several, with a page index, a
 * possible request error, an empty-list text resource id and a last-page flag. Builder creates
 * single received pages, and addPage merges them into an accumulated page that is changed in
 * place.
 */
package com.welletec.rx;

import com.welletec.adapter.ViewModel;
import com.welletec.network.ParcelableRetrofitError;
import com.welletec.utils.L;

import java.util.ArrayList;
import java.util.List;

public class Page {

    Integer index;
    ParcelableRetrofitError error;
    List<ViewModel> viewModels;
    boolean isLastPageReached;
    int emptyTextResId;

    /**
     * Index 0 with an empty list and no error means nothing has been loaded yet.
     */
    public Page() {
        this(new Builder(new ArrayList<ViewModel>()).index(0));
    }

    /**
     * isLastPageReached is not taken from the builder, so every built page starts with it false.
     */
    private Page(Builder builder) {
        this.index = builder.index;
        this.error = builder.error;
        this.viewModels = builder.viewModels;
        this.emptyTextResId = builder.emptyTextResId;
    }

    public void reset() {
        index = 0;
        isLastPageReached = false;
        viewModels = new ArrayList<>();
        error = null;
    }

    /**
     * Only a page with a higher index than this one is merged, so a repeated or older page is
     * ignored; both indexes must be non-null because the comparison unboxes them.
     */
    public void addPage(Page newPage) {
        if (newPage.getIndex() > getIndex()) {
            L.d("adding " + newPage.viewModels.size() + " items to " + viewModels.size() + " items");
            viewModels.addAll(newPage.viewModels);
            // A failed page keeps the old index, so the next load asks for the same index again;
            // e.g. at index 2, a failed page 3 leaves index 2 and the next request is 3 again.
            index = newPage.error == null ? newPage.index : index;
            // An empty, error-free page marks the end; a failed page never does.
            isLastPageReached = newPage.viewModels.isEmpty() && newPage.error == null;
            error = newPage.error;
            emptyTextResId = newPage.emptyTextResId;
        }
    }

    public Integer getIndex() { return index; }

    public List<ViewModel> getViewModels() { return viewModels; }

    public boolean isLastPageReached() { return isLastPageReached; }

    public ParcelableRetrofitError getError() { return error; }

    public int getEmptyTextResId() { return emptyTextResId; }

    public static final class Builder {
        private Integer index;
        private List<ViewModel> viewModels;
        private int emptyTextResId;
        private ParcelableRetrofitError error;

        public Builder(List<ViewModel> viewModels) {
            this.viewModels = viewModels;
        }

        public Builder(Throwable error) {
            // Wraps the throwable and starts with an empty list, so merging a failed page adds no
            // items.
            this.error = new ParcelableRetrofitError(error);
            this.viewModels = new ArrayList<>();
        }

        public Builder index(Integer val) {
            index = val;
            return this;
        }

        public Builder emptyTextResId(int val) {
            emptyTextResId = val;
            return this;
        }

        public Page build() {
            return new Page(this);
        }
    }
}
