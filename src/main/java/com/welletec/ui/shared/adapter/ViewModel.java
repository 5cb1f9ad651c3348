/*
 * Base type for list row models; getType returns 0 unless a subclass overrides it.
 */
package com.welletec.ui.shared.adapter;

public class ViewModel {
    public int getType() {
        return 0;
    }
}
