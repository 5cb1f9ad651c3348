/*
 * Finds the fragment's RecyclerView and progress view by id and routes clicks on the done view to
 * onDoneClicked; unbind nulls the fields and removes that click listener.
 */
package com.welletec.ui.firsttimeflow.track20artists;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welletec.R;
import com.welletec.ui.shared.widget.TrackProgressTextView;

public class Track20ArtistsFragment_ViewBinding<T extends Track20ArtistsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view2131296392;

  public Track20ArtistsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_track_20_artists, "field 'recyclerView'", RecyclerView.class);
    target.trackProgressTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'trackProgressTextView'", TrackProgressTextView.class);
    view = Utils.findRequiredView(source, R.id.done, "method 'onDoneClicked'");
    view2131296392 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap runs onDoneClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.trackProgressTextView = null;

    view2131296392.setOnClickListener(null);
    view2131296392 = null;

    this.target = null;
  }
}
