/*
 * Keeps at most one floating action button visible: the one registered for the page the ViewPager
 * has selected, unless that button is flagged always hidden.
 */
package com.welletec.ui.main;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;

/**
 * Handles the multiple FabWrapper components inside {@link ViewPager}'s children, it is aware of the current shown
 * page for the ViewPager and shows to the user the appropriate FabWrapper
 */
class FabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

  static class FabWrapper {
    final FloatingActionButton fab;
    boolean shouldAlwaysHide;

    FabWrapper(FloatingActionButton fab, boolean shouldAlwaysHide) {
      this.fab = fab;
      this.shouldAlwaysHide = shouldAlwaysHide;
    }
  }

  private final SparseArrayCompat<FabWrapper> fabs;
  /**
   * Starts at -1, so this class shows no button until a page is selected.
   */
  private int currentPosition = -1;

  FabPageChangeListener() {
    fabs = new SparseArrayCompat<>();
  }

  /**
   * Registering a second button at the same position replaces the first one and clears its
   * always-hidden flag.
   */
  FabPageChangeListener addFab(FloatingActionButton fab, int position) {
    fabs.put(position, new FabWrapper(fab, false));
    return this;
  }

  /**
   * The position must already have a button. The new flag takes effect at the next onPageSelected.
   */
  void setAlwaysHidden(int position, boolean flag) {
    FabWrapper fabWrapper = fabs.get(position);
    fabWrapper.shouldAlwaysHide = flag;
  }

  @Override public void onPageSelected(int position) {
    currentPosition = position;
    invalidateFabVisibility();
  }

  private void invalidateFabVisibility() {
    for (int i = 0; i < fabs.size(); i++) {
      int key = fabs.keyAt(i);
      FabWrapper fab = fabs.valueAt(i);
      if (key == currentPosition && !fab.shouldAlwaysHide) {
        fab.fab.show();
      } else {
        fab.fab.hide();
      }
    }
  }
}
