/*
 * Finds MetroAreaFragment's recyclerView and progressBar in a given root view by ID and casts
 * them, and nulls both fields again on unbind. findRequiredViewAsType fails at construction when a
 * view is missing or of the wrong type.
 */
package com.welletec.ui.main.eventscalendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class MetroAreaFragment_ViewBinding<T extends MetroAreaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MetroAreaFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_metro_area, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.progressBar = null;

    // Dropping the target marks this binding as spent.
    this.target = null;
  }
}
