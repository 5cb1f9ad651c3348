/*
 * Connects ArtistDetailsViewHolder to its views. The constructor finds the name text and the track
 * button in the source view, failing if either is missing, and routes debounced clicks on the
 * button to trackArtist. unbind reverses this by clearing both fields and the click listener. A
 * second call to unbind throws because target is already null.
 */
package com.welletec.ui.artist;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welletec.R;

public class ArtistDetailsViewHolder_ViewBinding<T extends ArtistDetailsViewHolder> implements Unbinder {
  protected T target;

  private View view2131296694;

  public ArtistDetailsViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.track_button, "field 'trackButton' and method 'trackArtist'");
    target.trackButton = Utils.castView(view, R.id.track_button, "field 'trackButton'", CheckedTextView.class);
    // Kept so unbind can remove the click listener from the same view.
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.trackArtist();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.artistName = null;
    target.trackButton = null;

    view2131296694.setOnClickListener(null);
    view2131296694 = null;

    this.target = null;
  }
}
