package com.welletec.adapter;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.SparseArray;
import android.view.View;

import com.welletec.R;
import com.welletec.activity.ResultMonitor;
import com.welletec.utils.L;
import com.welletec.utils.RefreshViewFlagHolder;

import org.parceler.Parcels;

/**
 * A holder for a single snackbar.
 *
 * Tracks the list of refresh flags associated with the snackbar.
 *
 * The snackbar is dismissed when all of its refresh flags have been cleared by calls to
 * onSuccess() - see {@link ResultMonitor#onSuccess(RefreshViewFlagHolder.Key)}
 */
public class ErrorViewHolder implements ResultMonitor {

    /**
     * Anchor view for every snackbar this holder creates.
     */
    private View parentView;
    private Snackbar snackbar;

    // This is optional: a new refresh will not be triggered if it is null
    private RefreshViewFlagHolder refreshViewFlagHolder;

    public ErrorViewHolder(View parentView) {
        this.parentView = parentView;
    }

    public void setRefreshViewFlagHolder(RefreshViewFlagHolder refreshViewFlagHolder) {
        this.refreshViewFlagHolder = refreshViewFlagHolder;
    }

    @Override
    public void onSuccess(RefreshViewFlagHolder.Key refreshViewFlagKey) {
        // With no snackbar, a success has nothing to clear and is ignored. Keys are indexed by
        // ordinal, and removing an untracked key does nothing.
        if (snackbar != null) {
            SparseArray<RefreshViewFlagHolder.Key> refreshKeys = getSnackbarRefreshKeys(snackbar.getView());
            refreshKeys.remove(refreshViewFlagKey.ordinal()); // remove (finished) refresh
            if (refreshKeys.size() == 0) { // no more refresh flags to track...
                snackbar.dismiss();
                snackbar = null;
            }
        }
    }


    @Override
    public void onError(RefreshViewFlagHolder.Key refreshViewFlagKey) {
        // Failing refreshes share one snackbar. A new one is made only when none is held or the
        // held one is no longer shown or queued. A new snackbar's view has no tag, so its key set
        // starts empty.
        if (snackbar == null || !snackbar.isShownOrQueued()) {
            snackbar = Snackbar.make(parentView, R.string.error_fetching_data, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.action_retry, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    L.trace("snackbar 'retry' button clicked");
                    SparseArray<RefreshViewFlagHolder.Key> refreshKeys = getSnackbarRefreshKeys(snackbar.getView());
                    // The field is cleared before re-enabling the flags, so an onError from a
                    // retried refresh builds a new snackbar instead of joining this one.
                    snackbar = null;
                    // Without a flag holder, retry only clears the snackbar.
                    if (refreshViewFlagHolder != null) {
                        for (int i = 0; i < refreshKeys.size(); i++) {
                            refreshViewFlagHolder.enable(refreshKeys.valueAt(i));
                        }
                    }
                }
            });
        }
        SparseArray<RefreshViewFlagHolder.Key> refreshKeys = getSnackbarRefreshKeys(snackbar.getView());

        // Add this refresh to the list of those tracked by the snackbar
        if (refreshKeys.get(refreshViewFlagKey.ordinal()) == null) {
            refreshKeys.put(refreshViewFlagKey.ordinal(), refreshViewFlagKey);
        }

        // Once shown, remove the snackbar's default layout behaviour
        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onShown(Snackbar sb) {
                super.onShown(sb);
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) sb.getView().getLayoutParams();
                params.setBehavior(null); //  Remove the default behavior
            }
        });

        snackbar.show();
    }

    /**
     * The key set lives in the view's tag, so it goes away with the snackbar's view. It is created
     * on first access.
     */
    private static SparseArray<RefreshViewFlagHolder.Key> getSnackbarRefreshKeys(View snackbarView) {
        // The refresh keys are held as the tag of the snackbar's view
        Object tag = snackbarView.getTag();
        SparseArray<RefreshViewFlagHolder.Key> refreshKeys;
        if (tag != null) {
            refreshKeys = (SparseArray<RefreshViewFlagHolder.Key>) tag;
        } else {
            refreshKeys = new SparseArray<>();
            snackbarView.setTag(refreshKeys);
        }
        return refreshKeys;
    }

    public void onSaveState(Bundle outState) {
        State state = new State();
        // Keys are saved only while a snackbar is held; otherwise the state holds null keys. The
        // live tag array is saved, not a copy.
        if (snackbar != null) {
            state.setKeys(getSnackbarRefreshKeys(snackbar.getView()));
        }
        outState.putParcelable("ErrorViewHolder.State", Parcels.wrap(state));
    }

    /**
     * Calls onError again for each saved key, which rebuilds a single snackbar covering them all.
     * Expects a bundle written by onSaveState.
     */
    public void restoreState(Bundle savedInstanceState) {
        State state = Parcels.unwrap(savedInstanceState.getParcelable("ErrorViewHolder.State"));
        SparseArray<RefreshViewFlagHolder.Key> keys = state.getKeys();
        if (keys != null) {
            for (int i = 0; i < keys.size(); i++) {
                onError(keys.valueAt(i));
            }
        }
    }

    /**
     * Plain holder for the tracked keys, so they can be parcelled.
     */
    public static class State {
        SparseArray<RefreshViewFlagHolder.Key> keys;

        public State() {
        }

        public SparseArray<RefreshViewFlagHolder.Key> getKeys() {
            return keys;
        }

        public void setKeys(SparseArray<RefreshViewFlagHolder.Key> keys) {
            this.keys = keys;
        }
    }

}
