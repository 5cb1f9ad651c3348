/*
 * Shows one indefinite Snackbar with a retry action while any refresh, identified by a
 * RefreshViewFlagHolder.Key, has failed. The bar is dismissed once all those refreshes succeed.
 * Retry hands every pending key back to the RefreshViewFlagHolder. setRefreshViewFlagHolder must
 * run first because it creates the pending-key array that both callbacks use. Pending keys survive
 * recreation through onSaveState and restoreState.
 */
package com.welletec.ui.main;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.SparseArray;
import android.view.View;

import com.welletec.utils.L;
import com.welletec.utils.RefreshViewFlagHolder;

import org.parceler.Parcels;

public class ErrorViewHolder implements ResultMonitor {

  /**
   * Keys of the failed refreshes, saved and restored with the instance state
   */
  @org.parceler.Parcel
  public static class State {
    SparseArray<RefreshViewFlagHolder.Key> keys;

    public SparseArray<RefreshViewFlagHolder.Key> getKeys() {
      return keys;
    }

    public void setKeys(SparseArray<RefreshViewFlagHolder.Key> keys) {
      this.keys = keys;
    }
  }

  private final View parentView;
  private Snackbar snackbar;
  private RefreshViewFlagHolder refreshViewFlagHolder;
  /**
   * Pending failed keys indexed by enum ordinal, so each key appears at most once.
   */
  private SparseArray<RefreshViewFlagHolder.Key> snackbarRefreshKeys;

  public ErrorViewHolder(View parentView) {
    this.parentView = parentView;
  }

  public void setRefreshViewFlagHolder(RefreshViewFlagHolder refreshViewFlagHolder) {
    this.refreshViewFlagHolder = refreshViewFlagHolder;
    snackbarRefreshKeys = new SparseArray<>();
  }

  @Override
  public void onSuccess(RefreshViewFlagHolder.Key key) {
    // With no snackbar held, nothing is removed. The success of the last pending key dismisses the
    // bar.
    if (snackbar != null) {
      snackbarRefreshKeys.remove(key.ordinal());
      if (snackbarRefreshKeys.size() == 0) {
        snackbar.dismiss();
        snackbar = null;
      }
    }
  }

  @Override
  public void onError(RefreshViewFlagHolder.Key key) {
    // A new bar is built only when none is held or the held one is neither shown nor queued.
    // Otherwise the new key joins the bar already visible.
    if (this.snackbar == null || !this.snackbar.isShownOrQueued()) {
      this.snackbar = Snackbar.make(parentView, 2131755066, Snackbar.LENGTH_INDEFINITE);
      this.snackbar.setAction(2131755067, view -> {
        L.trace("snackbar 'retry' button clicked");
        // Drop the reference so the next error creates a new snackbar
        snackbar = null;
        if (refreshViewFlagHolder != null) {
          // The pending set is cleared before enable runs, so any error reported during enable
          // starts a fresh set and a fresh bar.
          RefreshViewFlagHolder.Key[] keys = new RefreshViewFlagHolder.Key[snackbarRefreshKeys.size()];
          for (int i = 0; i < snackbarRefreshKeys.size(); i++) {
            keys[i] = snackbarRefreshKeys.valueAt(i);
          }
          snackbarRefreshKeys.clear();
          refreshViewFlagHolder.enable(keys);
        }
      });
    }
    if (snackbarRefreshKeys.get(key.ordinal()) == null) {
      snackbarRefreshKeys.put(key.ordinal(), key);
    }
    // The callback is replaced on every call, including for a bar that is already showing.
    this.snackbar.setCallback(new Snackbar.Callback() {
      /**
       * To ensure the Snackbar won't be dismissed when a tap outside its bounds happens, the behavior of the
       * CoordinatorLayout.LayoutParams must be nullified.
       */
      @Override public void onShown(Snackbar sb) {
        super.onShown(sb);
        if (sb.getView().getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
          ((CoordinatorLayout.LayoutParams) sb.getView().getLayoutParams()).setBehavior(null);
        }
      }
    });
    this.snackbar.show();
  }

  public void onSaveState(Bundle outState) {
    State state = new State();
    state.setKeys(snackbarRefreshKeys);
    outState.putParcelable("ErrorViewHolder.State", Parcels.wrap(state));
  }

  /**
   * Replaying onError for each saved key rebuilds both the pending array and the bar, so
   * setRefreshViewFlagHolder must already have run.
   */
  public void restoreState(Bundle savedInstanceState) {
    ErrorViewHolder.State errorViewHolderState =
        Parcels.unwrap(savedInstanceState.getParcelable("ErrorViewHolder.State"));
    SparseArray<RefreshViewFlagHolder.Key> errorViewHolderKeys = errorViewHolderState.getKeys();
    if (errorViewHolderKeys != null) {
      for (int i = 0; i < errorViewHolderKeys.size(); i++) {
        onError(errorViewHolderKeys.valueAt(i));
      }
    }
  }
}
