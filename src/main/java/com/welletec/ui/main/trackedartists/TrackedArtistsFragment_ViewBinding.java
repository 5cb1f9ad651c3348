/*
 * Binds recyclerView from the given view when constructed and nulls it again in unbind.
 */
package com.welletec.ui.main.trackedartists;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class TrackedArtistsFragment_ViewBinding<T extends TrackedArtistsFragment> implements Unbinder {
  protected T target;

  public TrackedArtistsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type, naming the
    // quoted field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_artists, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind returns early because the first call sets target to null.
    if (target == null) {
      return;
    }
    target.recyclerView = null;
    target = null;
  }

}
