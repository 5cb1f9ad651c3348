/*
 * ButterKnife binder for LineUpViewHolder. bind finds two required views by resource id, casting
 * one to ImageView for artistImage and one to TextView for artistName. unbind sets both fields
 * back to null, so the holder drops its view references.
 */
package com.welletec.adapter.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LineUpViewHolder$$ViewBinder<T extends LineUpViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755216, "field 'artistImage'");
    target.artistImage = finder.<ImageView>castView(view, 2131755216, "field 'artistImage'");
    view = finder.findRequiredView(source, 2131755218, "field 'artistName'");
    target.artistName = finder.<TextView>castView(view, 2131755218, "field 'artistName'");
  }

  @Override public void unbind(T target) {
    target.artistImage = null;
    target.artistName = null;
  }
}
