/*
 * Dagger component that injects UntrackArtistsDialogFragment using bindings exposed by
 * ApplicationComponent.
 */
package com.welletec.ui.untrackartistsdialog;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class)
interface UntrackArtistsDialogFragmentComponent {
    void inject(UntrackArtistsDialogFragment fragment);
}
