/*
 * Loading-row model whose getType reports the type it was constructed with, instead of the base
 * class's 0.
 */
package com.welletec.ui.shared.adapter;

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
