/*
 * Looks up the two scan buttons by id in the row view and assigns them to the holder's fields,
 * then sets those fields back to null on unbind. If either view is missing or has the wrong type,
 * findRequiredViewAsType fails in the constructor.
 */
package com.welletec.ui.artistsearchrecommendation;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class ScanButtonsViewHolder_ViewBinding<T extends ScanButtonsViewHolder> implements Unbinder {
  protected T target;

  public ScanButtonsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.spotify = Utils.findRequiredViewAsType(source, R.id.scan_spotify, "field 'spotify'", Button.class);
    target.library = Utils.findRequiredViewAsType(source, R.id.scan_library, "field 'library'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null after the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spotify = null;
    target.library = null;

    this.target = null;
  }
}
