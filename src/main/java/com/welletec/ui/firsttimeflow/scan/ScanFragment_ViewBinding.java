/*
 * Finds the required scan view during ButterKnife.bind and assigns it to ScanFragment.scanView; it
 * throws if the view is missing or is not a ScanView. unbind clears that field and may run only
 * once, because a second call throws IllegalStateException.
 */
package com.welletec.ui.firsttimeflow.scan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;
import com.welletec.ui.shared.widget.ScanView;

public class ScanFragment_ViewBinding<T extends ScanFragment> implements Unbinder {
  protected T target;

  public ScanFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", ScanView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scanView = null;

    this.target = null;
  }
}
