/*
 * Finds the container and button views of a BuyButtonViewHolder in the source view and assigns
 * them to its fields. unbind clears both references.
 */
package com.welletec.adapter.event;

import android.view.View;

import butterknife.ButterKnife;

public class BuyButtonViewHolder$$ViewBinder<T extends com.welletec.adapter.event.BuyButtonViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is absent, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, 2131755261, "field 'container'");
    target.container = finder.castView(view, 2131755261, "field 'container'");
    view = finder.findRequiredView(source, 2131755262, "field 'button'");
    target.button = finder.castView(view, 2131755262, "field 'button'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.button = null;
  }
}
