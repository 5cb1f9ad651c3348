/*
 * Accumulates paged results: the view models merged so far, the index of the last successful page,
 * the last error and whether the end was reached. Single results are built with Builder, either
 * from a list or from a throwable, and folded in with addPage; reset empties the same instance in
 * place.
 */
package com.welletec.ui.shared.pagination;

import com.welletec.repository.source.network.ParcelableRetrofitError;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.L;

import java.util.ArrayList;
import java.util.List;

public class Page {

    public boolean isLastPageReached;
    Integer index;
    ParcelableRetrofitError error;
    List<ViewModel> viewModels;

    public Page() {
        this(new Builder(new ArrayList<>()).index(0));
    }

    private Page(Builder builder) {
        index = builder.index;
        error = builder.error;
        viewModels = builder.viewModels;
    }

    public void reset() {
        index = 0;
        isLastPageReached = false;
        viewModels.clear();
        error = null;
    }

    public void addPage(Page that) {
        // Both indexes must be non-null. A page that is not above the current index is ignored; at
        // index 2, a repeated page 2 is dropped.
        if (that.getIndex() > this.getIndex()) {
            L.d("adding " + that.viewModels.size() + " items to " + this.viewModels.size() + " items");
            viewModels.addAll(that.viewModels);
            // A failed page keeps the old index, so the next load asks for it again: at index 1, a
            // failed page 2 leaves the index at 1.
            index = that.error == null ? that.index : index;
            // Only a successful empty page marks the end.
            isLastPageReached = that.viewModels.isEmpty() && that.error == null;
            error = that.error;
        }
    }

    public Integer getIndex() {
        return index;
    }

    public List<ViewModel> getViewModels() {
        return viewModels;
    }

    public void setViewModels(List<ViewModel> viewModels) {
        this.viewModels.clear();
        this.viewModels.addAll(viewModels);
    }

    public boolean isLastPageReached() {
        return isLastPageReached;
    }

    public ParcelableRetrofitError getError() {
        return error;
    }

    public static final class Builder {
        private Integer index;
        private final List<ViewModel> viewModels;
        private ParcelableRetrofitError error;

        public Builder(List<ViewModel> viewModels) {
            this.viewModels = viewModels;
        }

        public Builder(Throwable throwable) {
            this.error = new ParcelableRetrofitError(throwable);
            this.viewModels = new ArrayList<>();
        }

        public Builder index(Integer index) {
            this.index = index;
            return this;
        }

        public Page build() {
            return new Page(this);
        }
    }
}
