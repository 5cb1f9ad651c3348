/*
 * Footer model of type 9 whose isVisible returns true; StickyFooterButtonViewHolder passes its
 * on-sale date to the click listener.
 */
package com.welletec.ui.event;

import org.threeten.bp.LocalDate;

class RemindMeViewModel extends StickyFooterButtonViewModel {
    LocalDate onSaleDate;

    RemindMeViewModel(LocalDate onSaleDate) {
        this.onSaleDate = onSaleDate;
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override public boolean isVisible() {
        return true;
    }
}
