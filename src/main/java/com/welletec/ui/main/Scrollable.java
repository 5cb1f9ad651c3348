package com.welletec.ui.main;

/**
 * Interface implemented by fragments that are scrollable.
 */
public interface Scrollable {
    /**
     * Implementations move their content back to the first position.
     */
    void scrollToTop();
}
