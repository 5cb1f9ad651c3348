/*
 * Fragment-scoped component that injects AuthFragment using only the bindings
 * AuthActivityComponent exposes.
 */
package com.welletec.ui.auth;

import com.welletec.dagger.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(
        dependencies = {AuthActivityComponent.class}
)
interface AuthFragmentComponent {

    void inject(AuthFragment fragment);
}
