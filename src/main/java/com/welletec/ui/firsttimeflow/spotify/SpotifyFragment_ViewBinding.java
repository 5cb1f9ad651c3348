/*
 * Binds `SpotifyFragment`'s root view field and its two buttons: `R.id.connect_with_spotify` calls
 * `connectWithSpotify` and `R.id.no_spotify` calls `noAccount`. `unbind` undoes this and works
 * only once.
 */
package com.welletec.ui.firsttimeflow.spotify;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welletec.R;

public class SpotifyFragment_ViewBinding<T extends SpotifyFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so `unbind` can detach their listeners.
   */
  private View view2131296364;

  private View view2131296516;

  public SpotifyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` is used for each view, so the layout must contain all three ids.
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    view = Utils.findRequiredView(source, R.id.connect_with_spotify, "method 'connectWithSpotify'");
    view2131296364 = view;
    // The debouncing listener drops rapid repeat taps, so one tap does not start two
    // authentication flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectWithSpotify();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_spotify, "method 'noAccount'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noAccount();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind` finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;

    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;

    this.target = null;
  }
}
