/*
 * Binds the required scanView field of a ScanFragment from a view looked up by id, and clears that
 * field again on unbind.
 */
package com.welletec.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class ScanFragment$$ViewBinder<T extends ScanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755201, "field 'scanView'");
    target.scanView = finder.castView(view, 2131755201, "field 'scanView'");
  }

  @Override
  public void unbind(T target) {
    target.scanView = null;
  }
}
