/*
 * Component contract that fills SpotifyDialogFragment's repository fields.
 */
package com.welletec.ui.scandialog;

interface SpotifyDialogFragmentComponent {
    void inject(SpotifyDialogFragment spotifyDialogFragment);
}
