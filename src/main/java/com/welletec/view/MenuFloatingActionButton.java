/*
 * FloatingActionButton that records whether it was last asked to show or hide. When that direction
 * flips, it cancels any running view animation before the new show or hide starts.
 */
package com.welletec.view;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

public class MenuFloatingActionButton extends FloatingActionButton {
  private boolean shouldShow;

  public MenuFloatingActionButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void show() {
    setShouldShow(true);
    super.show();
  }

  @Override public void show(OnVisibilityChangedListener listener) {
    setShouldShow(true);
    super.show(listener);
  }

  @Override public void hide() {
    setShouldShow(false);
    super.hide();
  }

  @Override public void hide(OnVisibilityChangedListener listener) {
    setShouldShow(false);
    super.hide(listener);
  }

  private void setShouldShow(boolean shouldShow) {
    // Repeated calls in the same direction leave a running animation alone.
    if (this.shouldShow != shouldShow) {
      animate().cancel();
      this.shouldShow = shouldShow;
    }
  }
}
