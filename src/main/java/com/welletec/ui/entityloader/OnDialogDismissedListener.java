/*
 * Callback a host activity implements to learn that a loader dialog was dismissed.
 */
package com.welletec.ui.entityloader;

interface OnDialogDismissedListener {

    void onDialogDismissed();
}
