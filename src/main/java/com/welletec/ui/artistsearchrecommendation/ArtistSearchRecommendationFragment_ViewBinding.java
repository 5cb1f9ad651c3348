/*
 * Connects the fragment's fields to views in its inflated layout and routes clicks on the edit
 * text and the back control to the fragment's methods. The constructor looks up every required
 * view by id and fails if one is missing. unbind clears the fields and listeners and may run only
 * once.
 */
package com.welletec.ui.artistsearchrecommendation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welletec.R;

public class ArtistSearchRecommendationFragment_ViewBinding<T extends ArtistSearchRecommendationFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners set on these two views.
   */
  private View editTextView;
  private View backView;

  @UiThread
  public ArtistSearchRecommendationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.editText, "field 'editText' and method 'searchContainerCLicked'");
    target.editText = Utils.castView(view, R.id.editText, "field 'editText'", EditText.class);
    editTextView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open the search
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.searchContainerCLicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_search_recommendation, "field 'recyclerView'", RecyclerView.class);
    target.scrim = Utils.findRequiredView(source, R.id.scrim, "field 'scrim'");
    target.searchContainer = Utils.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'close'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;
    target.recyclerView = null;
    target.scrim = null;
    target.searchContainer = null;
    target.rootLayout = null;

    // Listeners are removed so the views no longer reference the fragment after unbind.
    editTextView.setOnClickListener(null);
    editTextView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
