package com.welletec.fragment;

/**
 * Interface used by fragments to support views that can refresh their data.
 */
public interface Refreshable {
    /**
     * Refreshes the data.
     */
    void refresh(boolean animate);
}
