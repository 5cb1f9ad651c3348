/*
 * Holds the fragment passed to the constructor and hands it back through a package-private
 * accessor.
 */
package com.welletec.dagger.module;

import android.support.v4.app.Fragment;

public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    Fragment fragment() {
        return fragment;
    }
}
