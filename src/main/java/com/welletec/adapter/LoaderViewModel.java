/*
 * View model whose adapter view type is whatever int it was constructed with.
 */
package com.welletec.adapter;

public class LoaderViewModel extends ViewModel {
    final int linkedType;

    public LoaderViewModel(int linkedType) {
        this.linkedType = linkedType;
    }

    @Override
    public int getType() {
        return linkedType;
    }
}
