/*
 * Lets a caller ask its host to close the navigation drawer.
 */
package com.welletec.activity;

public interface ToggleNavigationDrawer {
    void closeNavigationDrawer();
}
