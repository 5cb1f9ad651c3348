/*
 * Owns an ActionMode.Callback that inflates a menu into the action mode and remembers the live
 * mode, so isVisible and finish can act on it. It forwards clicks on the delete item, and the
 * mode's teardown, to the listener when one is set. The host hands getCallback() to whatever
 * starts the mode, and the handler holds the mode only between onCreateActionMode and
 * onDestroyActionMode.
 */
package com.welletec.ui.main;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.welletec.R;
import com.welletec.utils.Optional;

class UntrackArtistsActionModeHandler {
    private final ActionMode.Callback callback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
            // Stores the mode so finish() can end it later. Returning true lets the mode start.
            menuInflater.inflate(2131558400, menu);
            actionMode = Optional.of(mode);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
            // Returns false because the menu is never changed after it is created.
            return false;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
            // Handles only the delete item. Other items return false, so they are left for other
            // handlers.
            if (item.getItemId() != R.id.action_delete) {
                return false;
            }

            if (listener != null) {
                listener.onUntrackArtistsItemClicked();
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(final ActionMode mode) {
            // Clears the stored mode before telling the listener, so isVisible() already reads
            // false inside the listener's callback.
            actionMode = Optional.absent();
            if (listener != null) {
                listener.onDestroyUntrackArtistsActionMode();
            }
        }
    };
    private final MenuInflater menuInflater;
    private final UntrackArtistsActionModeListener listener;

    private Optional<ActionMode> actionMode;

    UntrackArtistsActionModeHandler(MenuInflater menuInflater, UntrackArtistsActionModeListener listener) {
        this.menuInflater = menuInflater;
        this.listener = listener;
        this.actionMode = Optional.absent();
    }

    public boolean isVisible() {
        return actionMode.isPresent();
    }

    /**
     * Does nothing when no mode is active. Ending the mode leads to onDestroyActionMode, which
     * clears the stored mode.
     */
    public void finish() {
        if (actionMode.isPresent()) {
            actionMode.get().finish();
        }
    }

    public ActionMode.Callback getCallback() {
        return callback;
    }
}
