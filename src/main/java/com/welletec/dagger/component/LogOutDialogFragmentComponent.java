/*
 * Declares one injection entry point for LogOutDialogFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.LogOutDialogFragment;

public interface LogOutDialogFragmentComponent {

    void inject(LogOutDialogFragment logOutDialogFragment);

}
