/*
 * Copies three views out of an inflated layout into the fragment's package-visible fields, and
 * later clears them. Each lookup fails through the finder if the view is missing, and each cast
 * fails if the view has the wrong type.
 */
package com.welletec.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.view.EmptyAwareRecyclerView;

public class MetroAreaFragment$$ViewBinder<T extends MetroAreaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131755176, "field 'recyclerView'");
    target.recyclerView = (EmptyAwareRecyclerView) finder.castView(view, 2131755176, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, 2131755183, "field 'emptyView'");
    target.emptyView = (TextView) finder.castView(view, 2131755183, "field 'emptyView'");
    view = (View) finder.findRequiredView(source, 2131755203, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, 2131755203, "field 'progressBar'");
  }

  /**
   * Nulls the same three fields, so the fragment keeps no view references after unbind.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
