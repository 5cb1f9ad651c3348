package com.welletec.ui.main;

/**
 * Lets a caller ask for the tab identified by the given int to be shown.
 */
public interface TabSwitcher {
    void switchToTab(int tabName);
}
