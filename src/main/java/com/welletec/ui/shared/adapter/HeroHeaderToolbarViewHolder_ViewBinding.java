/*
 * Butter Knife binding that assigns the three header views of a HeroHeaderToolbarViewHolder from a
 * root view and nulls them again on unbind. It is generic over subclasses of the holder and keeps
 * target protected, so a subclass binding can build on it.
 */
package com.welletec.ui.shared.adapter;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class HeroHeaderToolbarViewHolder_ViewBinding<T extends HeroHeaderToolbarViewHolder> implements Unbinder {
  protected T target;

  public HeroHeaderToolbarViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type in source; the quoted field name appears
    // in the error otherwise.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.heroImage = Utils.findRequiredViewAsType(source, R.id.hero_header, "field 'heroImage'", ImageView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; target is cleared before the fields, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbarLayout = null;
    target.heroImage = null;
    target.subtitle = null;
  }
}
