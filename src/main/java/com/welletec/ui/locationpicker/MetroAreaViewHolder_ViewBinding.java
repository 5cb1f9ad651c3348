package com.welletec.adapter.metroarea;

import android.view.View;

import butterknife.ButterKnife;

import com.welletec.R;

public class MetroAreaViewHolder$$ViewBinder<T extends com.welletec.adapter.metroarea.MetroAreaViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the inflated layout has no view with id name.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    // Drops the reference so the holder stops holding the view.
    target.name = null;
  }
}
