/*
 * Placeholder view model with view type 1, used when no event rows exist.
 */
package com.welletec.adapter.artist;

import com.welletec.adapter.ViewModel;

public class EmptyViewModel extends ViewModel {
    @Override
    public int getType() {
        return 1;
    }
}
