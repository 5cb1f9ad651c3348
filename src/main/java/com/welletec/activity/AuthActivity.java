/*
 * Hosts the login or signup form named by the "type" extra. buildIntent stores the type and a
 * first-time-flow flag. onCreate hides the toolbar title and builds and injects the activity's
 * Dagger component. On first creation, onPostCreate places an AuthFragment and sends a view event
 * for "login" or "signup". onResume and onPause send screen and back events for the same type, and
 * onBackPressed lets the hosted fragment handle back first.
 */
package com.welletec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welletec.R;
import com.welletec.dagger.component.AuthActivityComponent;
import com.welletec.dagger.component.DaggerAuthActivityComponent;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.fragment.AuthFragment;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.utils.Objects;
import com.welletec.utils.Preconditions;
import com.welletec.view.OnBackPressedDelegate;

import javax.inject.Inject;

public class AuthActivity extends BaseActivity implements HasComponent<AuthActivityComponent> {

    /**
     * This field hides BaseActivity's field of the same name. The code in this class reads this
     * one, and AuthActivity_MembersInjector assigns it after the base class's fields are set.
     */
    @Inject AnalyticsRepository analyticsRepository;

    private AuthActivityComponent component;

    /**
     * Only "login" and "signup" produce analytics events further down. Any other type still opens
     * the form but sends no view or back events.
     */
    public static Intent buildIntent(Context context, String type, Boolean isFirstTimeFlow) {
        Intent intent = new Intent(context, AuthActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("first_time_flow", isFirstTimeFlow);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        component = DaggerAuthActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The fragment is added only on first creation, since a recreated activity gets its
        // fragment back from the fragment manager. A missing type fails before any fragment is
        // built.
        if (savedInstanceState == null) {
            String type = getIntent().getStringExtra("type");
            Preconditions.checkNotNull(type, "Type should not be null");

            // Request code 1 marks the first time flow, 0 the default flow
            boolean isFirstTimeFlow = getIntent().getBooleanExtra("first_time_flow", false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.child_container, AuthFragment.newInstance(type, isFirstTimeFlow ? 1 : 0))
                    .commit();

            if (Objects.equal(type, "login")) {
                analyticsRepository.mpUkSendEvent("browse - view_login");
            } else if (Objects.equal(type, "signup")) {
                analyticsRepository.mpUkSendEvent("browse - view_signup");
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // BaseActivity.onResume has already tracked the screen under the class name. Each resume
        // therefore records two screen views, the second with the type appended, for example
        // "AuthActivity - Screen login".
        String type = getIntent().getStringExtra("type");
        analyticsRepository.gaTrackScreen("AuthActivity - Screen " + type);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing is true only when the activity is going away for good. A pause caused by
        // another screen covering this one sends no back event.
        if (isFinishing()) {
            String type = getIntent().getStringExtra("type");
            if (Objects.equal(type, "login")) {
                analyticsRepository.mpUkSendEvent("tap_button_back - view_login");
            } else if (Objects.equal(type, "signup")) {
                analyticsRepository.mpUkSendEvent("tap_button_back - view_signup");
            }
        }
    }

    /**
     * Back goes first to the fragment in the child container if it implements
     * OnBackPressedDelegate. The default back action runs only when that fragment returns false or
     * no such fragment is there.
     */
    @Override public void onBackPressed() {
        boolean consumed = false;

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.child_container);
        if (fragment instanceof OnBackPressedDelegate) {
            consumed = ((OnBackPressedDelegate) fragment).onBackPressed();
        }

        if (!consumed) {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutResourceId() {
        return 2130968602;
    }

    @Override public AuthActivityComponent getComponent() {
        return component;
    }
}
