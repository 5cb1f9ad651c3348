/*
 * Single callback that answers a back press with a boolean.
 */
package com.welletec.ui.shared;

public interface OnBackPressedDelegate {
    boolean onBackPressed();
}
