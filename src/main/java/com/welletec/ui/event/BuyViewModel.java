/*
 * Footer button model that keeps a ticket's buy link, is visible only when that link is non-empty,
 * and reports view type 8.
 */
package com.welletec.ui.event;

import android.text.TextUtils;

import com.welletec.model.Ticket;

class BuyViewModel extends StickyFooterButtonViewModel {
    String url;

    BuyViewModel(Ticket buyTicket) {
        if (buyTicket != null) {
            this.url = buyTicket.getBuyLink();
        }
    }

    @Override
    public boolean isVisible() {
        return !TextUtils.isEmpty(url);
    }

    @Override
    public int getType() {
        return 8;
    }
}
