/*
 * Wraps an optional ticket's buy link in a single-item Observable. A null ticket yields a model
 * with no URL, and hasUrl then reports false, as it does for an empty link.
 */
package com.welletec.adapter.event;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.welletec.adapter.ViewModel;
import com.welletec.model.Ticket;

import rx.Observable;

public class BuyButtonViewModel extends ViewModel {

    String url;

    public boolean hasUrl() {
        return !TextUtils.isEmpty(url);
    }

    public static Observable<BuyButtonViewModel> toViewModel(@Nullable Ticket ticket) {
        BuyButtonViewModel viewModel = new BuyButtonViewModel();
        if (ticket != null) {
            viewModel.url = ticket.getBuyLink();
        }
        return Observable.just(viewModel);
    }

}
