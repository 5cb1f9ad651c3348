/*
 * Marks the placeholder row so that EventAdapter creates an EmptyViewHolder for it.
 */
package com.welletec.adapter.event;

import com.welletec.adapter.ViewModel;

public class EmptyViewModel extends ViewModel {

    @Override
    public int getType() {
        return EventAdapter.EMPTY;
    }

}
