/*
 * Marks the title row in the adapter list; its type is the TITLE ordinal, which onCreateViewHolder
 * maps back to TitleViewHolder.
 */
package com.welletec.ui.firsttimeflow.track20artists;

import com.welletec.ui.firsttimeflow.track20artists.Track20ArtistsAdapter.ViewModelType;
import com.welletec.ui.shared.adapter.ViewModel;

class TitleViewModel extends ViewModel {

    @Override public int getType() {
        return ViewModelType.TITLE.ordinal();
    }
}
