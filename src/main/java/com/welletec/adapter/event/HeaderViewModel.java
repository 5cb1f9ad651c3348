/*
 * Model for a section header row. It carries a title string resource and a linked type, and
 * reports EventAdapter.HEADER as its view type.
 */
package com.welletec.adapter.event;

import android.support.annotation.StringRes;

import com.welletec.adapter.ViewModel;

class HeaderViewModel extends ViewModel {
    @StringRes
    final int title;
    final int linkedType;

    public HeaderViewModel(int linkedType, @StringRes int title) {
        this.linkedType = linkedType;
        this.title = title;
    }

    @Override
    public int getType() {
        return EventAdapter.HEADER;
    }
}
