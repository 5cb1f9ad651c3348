/*
 * Looks up the required view by its resource id in the source and stores it in the title holder's
 * headerTitle field. unbind clears that field so the holder drops the view.
 */
package com.welletec.adapter.eventscalendar;

import android.view.View;

import butterknife.ButterKnife;

public class TitleViewHolder$$ViewBinder<T extends TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755229, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, 2131755229, "field 'headerTitle'");
  }

  @Override public void unbind(T target) {
    target.headerTitle = null;
  }
}
