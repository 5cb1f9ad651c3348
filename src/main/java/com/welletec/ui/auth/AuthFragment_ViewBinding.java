/*
 * Looks up the root layout by id and assigns it to the fragment's rootLayout, then sets it back to
 * null on unbind. onCreateView also assigns rootLayout itself from the layout it inflates.
 */
package com.welletec.ui.auth;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class AuthFragment_ViewBinding<T extends AuthFragment> implements Unbinder {
  protected T target;

  public AuthFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.webview_root_layout, "field 'rootLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null after the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootLayout = null;

    this.target = null;
  }
}
