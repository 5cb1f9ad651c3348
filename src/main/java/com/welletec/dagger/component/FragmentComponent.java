package com.welletec.dagger.component;

import android.support.v4.app.Fragment;

import com.welletec.dagger.module.FragmentModule;
import com.welletec.dagger.scope.FragmentScope;

import dagger.Component;

/**
 * FragmentComponent created with the app Dagger {@link ActivityComponent} as dependency and the
 * {@link FragmentModule}, scoped {@link FragmentScope}.
 */
@FragmentScope
@Component(dependencies = ActivityComponent.class, modules = {FragmentModule.class})
public interface FragmentComponent {

    // Provision method that lets dependent components and callers obtain the fragment from this
    // scope.
    Fragment fragment();
}
