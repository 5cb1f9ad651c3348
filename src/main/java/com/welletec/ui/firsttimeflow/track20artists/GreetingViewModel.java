/*
 * Marks the greeting row in the adapter list; its type is the GREETING ordinal, which
 * onCreateViewHolder maps back to GreetingViewHolder.
 */
package com.welletec.ui.firsttimeflow.track20artists;

import com.welletec.ui.firsttimeflow.track20artists.Track20ArtistsAdapter.ViewModelType;
import com.welletec.ui.shared.adapter.ViewModel;

class GreetingViewModel extends ViewModel {

    @Override public int getType() {
        return ViewModelType.GREETING.ordinal();
    }
}
