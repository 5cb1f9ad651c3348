/*
 * ButterKnife binder for HeaderViewHolder. bind finds the required title view by resource id,
 * casts it to TextView and stores it in headerTitle. unbind nulls that field again.
 */
package com.welletec.adapter.event;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HeaderViewHolder$$ViewBinder<T extends HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755229, "field 'headerTitle'");
    target.headerTitle = finder.<TextView>castView(view, 2131755229, "field 'headerTitle'");
  }

  @Override public void unbind(T target) {
    target.headerTitle = null;
  }
}
