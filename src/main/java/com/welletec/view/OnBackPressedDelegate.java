/*
 * Lets an object receive back presses and report a boolean result.
 */
package com.welletec.view;

public interface OnBackPressedDelegate {
  boolean onBackPressed();
}
