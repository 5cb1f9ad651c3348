/*
 * ButterKnife binder for LineUpMoreViewHolder. bind looks up the required view R.id.title from the
 * imported R class and casts it to TextView into the title field. unbind clears that field.
 */
package com.welletec.adapter.event;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mixpanel.android.R;

public class LineUpMoreViewHolder$$ViewBinder<T extends LineUpMoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
