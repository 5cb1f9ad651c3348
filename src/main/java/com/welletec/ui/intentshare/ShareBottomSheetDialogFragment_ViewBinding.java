/*
 * Finds ShareBottomSheetDialogFragment's title TextView and RecyclerView by id when constructed,
 * and nulls both in unbind.
 */
package com.welletec.ui.intentshare;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class ShareBottomSheetDialogFragment_ViewBinding<T extends ShareBottomSheetDialogFragment> implements Unbinder {
  protected T target;

  public ShareBottomSheetDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The field named title is bound to R.id.share_message. Renaming the id or the field requires
    // changing this line to match.
    target.title = Utils.findRequiredViewAsType(source, R.id.share_message, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.recyclerView = null;

    this.target = null;
  }
}
