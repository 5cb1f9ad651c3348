/*
 * Creates its LoginSignupActivityComponent in onCreate, injects itself, and on a fresh start puts
 * LoginSignupFragment into the main_fragment container. Fragments reach the component through
 * getComponent, which comes from HasComponent.
 */
package com.welletec.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welletec.R;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.ui.shared.BaseActivity;

/**
 * Hosts LoginSignupFragment, the choice between Facebook, Spotify and email login or sign-up.
 */
public class LoginSignupActivity extends BaseActivity implements HasComponent<LoginSignupActivityComponent> {

    private LoginSignupActivityComponent component;

    public static Intent buildIntent(Context context) {
        return new Intent(context, LoginSignupActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the fragment is added: LoginSignupFragment builds its component from this one.
        component = DaggerLoginSignupActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        // Sets the analytics repository field declared in BaseActivity. It must come after build()
        // returns.
        component.inject(this);

        // After recreation the fragment manager restores the earlier LoginSignupFragment by
        // itself. Replacing it again here would throw away the restored instance and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_fragment, new LoginSignupFragment())
                    .commit();
        }
    }

    @Override
    public LoginSignupActivityComponent getComponent() {
        // Null until onCreate has run.
        return component;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity;
    }
}
