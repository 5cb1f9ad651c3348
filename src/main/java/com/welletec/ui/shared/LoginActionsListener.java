/*
 * Three no-argument callbacks: two login actions and dismissing a dialog.
 */
package com.welletec.ui.shared;

public interface LoginActionsListener {
    void loginToFacebook();

    void loginToSpotify();

    void dismissDialog();
}
