/*
 * Shows the floating action button only while the pager's selected page is the given position, and
 * hides it on every other page.
 */
package com.welletec.view;

import android.support.v4.view.ViewPager;

public class FabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

  /**
   * Starts at -1 so that no page matches until the first selection arrives.
   */
  private int currentPosition = -1;
  private final int visiblePosition;
  private final MenuFloatingActionButton fab;

  public FabPageChangeListener(int visiblePosition, MenuFloatingActionButton fab) {
    this.visiblePosition = visiblePosition;
    this.fab = fab;
  }

  @Override
  public void onPageSelected(int position) {
    currentPosition = position;
    setFabVisibility();
  }

  private void setFabVisibility() {
    if (currentPosition != visiblePosition) {
      fab.hide();
    } else {
      fab.show();
    }
  }
}
