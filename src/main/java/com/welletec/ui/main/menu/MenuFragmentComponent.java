/*
 * Injection contract that onActivityCreated builds and calls to fill a MenuFragment's dependency
 * fields.
 */
package com.welletec.ui.main.menu;

interface MenuFragmentComponent {
    void inject(MenuFragment fragment);
}
