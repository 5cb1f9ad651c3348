/*
 * Finds the fragment's root layout, toolbar and progress bar in the inflated view and assigns them
 * to its package-visible fields; unbind clears them. A missing or wrongly typed view makes the
 * constructor fail. Because target is set to null on the first unbind, a second unbind throws.
 */
package com.welletec.ui.webview;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class WebViewFragment_ViewBinding<T extends WebViewFragment> implements Unbinder {
  protected T target;

  public WebViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be released once the fragment's view is destroyed.
    target.rootLayout = null;
    target.toolbar = null;
    target.progressBar = null;

    this.target = null;
  }
}
