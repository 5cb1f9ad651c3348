package com.welletec.ui.main;

/**
 * Receives the untrack item click and the end of its action mode.
 */
public interface UntrackArtistsActionModeListener {
    void onUntrackArtistsItemClicked();

    void onDestroyUntrackArtistsActionMode();
}
