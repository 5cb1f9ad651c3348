/*
 * Finds the tutorial card's image and two buttons in the item view and routes each button's click
 * to the matching handler on the view holder. DebouncingOnClickListener drops a click that comes
 * right after another. unbind clears the image field and detaches both click listeners so the
 * views stop calling back into the holder.
 */
package com.welletec.ui.main.eventscalendar;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welletec.R;

public class ArtistTutorialViewHolder_ViewBinding<T extends ArtistTutorialViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the see-more click listener; view2131296388 plays the same role for
   * the dismiss button.
   */
  private View view2131296617;

  private View view2131296388;

  public ArtistTutorialViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.see_more, "method 'onSeeArtistsClicked'");
    view2131296617 = view;
    // Calls the holder's handler with no argument; the holder itself supplies the adapter
    // position.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSeeArtistsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onDismissClicked'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDismissClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;

    // Uses the stored views rather than looking them up again, so this needs a prior successful
    // constructor call.
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;

    this.target = null;
  }
}
