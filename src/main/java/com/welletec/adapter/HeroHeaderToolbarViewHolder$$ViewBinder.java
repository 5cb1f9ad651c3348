/*
 * Finds the three views of a HeroHeaderToolbarViewHolder inside a source view, assigns them to its
 * package-private fields, and clears them on unbind. findRequiredView fails when a view is absent,
 * naming the field in its message. castView converts each found view to the field's type.
 */
package com.welletec.adapter;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mixpanel.android.R;

public class HeroHeaderToolbarViewHolder$$ViewBinder<T extends com.welletec.adapter.HeroHeaderToolbarViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755212, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = (CollapsingToolbarLayout) finder.castView(view, 2131755212, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, 2131755213, "field 'heroImage'");
    target.heroImage = (ImageView) finder.castView(view, 2131755213, "field 'heroImage'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = (TextView) finder.castView(view, R.id.subtitle, "field 'subtitle'");
  }

  /**
   * Clearing the fields drops the holder's references to the views once they are no longer bound.
   */
  @Override public void unbind(T target) {
    target.collapsingToolbarLayout = null;
    target.heroImage = null;
    target.subtitle = null;
  }
}
