package com.welletec.adapter.event;

import android.support.annotation.StringRes;

import com.welletec.adapter.ViewModel;

class HeaderViewModel extends ViewModel {
    @StringRes
    final int title;
    final int linkedType;

    /**
     * title is a string resource id, resolved only when the holder binds.
     */
    public HeaderViewModel(int linkedType, @StringRes int title) {
        this.linkedType = linkedType;
        this.title = title;
    }

    @Override
    public int getType() {
        // Type code 0. The other event view models use 1, 3, 4 and 5.
        return 0;
    }
}
