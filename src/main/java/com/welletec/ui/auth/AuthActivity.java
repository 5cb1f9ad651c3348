/*
 * Hosts the login or signup screen. buildIntent stores the screen type and a first-time flag as
 * extras. onCreate builds the component that injects analytics and that the fragment later reads
 * through getComponent, and onPostCreate adds an AuthFragment on first creation. Analytics events
 * are sent when the screen first opens, on each resume, and on a pause while finishing, each
 * chosen by the "type" extra. A back press goes to the fragment first.
 */
package com.welletec.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welletec.R;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.ui.shared.BaseActivity;
import com.welletec.ui.shared.OnBackPressedDelegate;
import com.welletec.utils.Objects;
import com.welletec.utils.Preconditions;

import javax.inject.Inject;

public class AuthActivity extends BaseActivity implements HasComponent<AuthActivityComponent> {

    private AuthActivityComponent component;
    @Inject AnalyticsRepository analyticsRepository;

    /**
     * type should be "login" or "signup", because the fragment throws for any other value when it
     * loads its page. A null firstTimeFlow reads back as false in onPostCreate.
     */
    public static Intent buildIntent(Context context, String type, Boolean firstTimeFlow) {
        Intent intent = new Intent(context, AuthActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("first_time_flow", firstTimeFlow);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The component must be built and injected here, before onPostCreate and onResume use
        // analyticsRepository.
        component = DaggerAuthActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();

        component.inject(this);
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // savedInstanceState is null only on first creation. After recreation the fragment manager
        // restores the fragment itself, so replacing it again would lose its state.
        if (savedInstanceState == null) {
            String type = getIntent().getStringExtra("type");
            Preconditions.checkNotNull(type, "Type should not be null");
            // The flag is converted to an int, 1 for true and 0 for false. The fragment compares
            // it with 1 to choose between returning a result and opening the main screen.
            int isFirstTimeFlow = getIntent().getBooleanExtra("first_time_flow", false) ? 1 : 0;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_fragment, AuthFragment.newInstance(type, isFirstTimeFlow))
                    .commit();

            // init the auth log only if the activity was initialized in this instance to avoid log duplication
            if (Objects.equal(type, "login")) {
                analyticsRepository.sendUkEvent("browse - view_login");
            } else if (Objects.equal(type, "signup")) {
                analyticsRepository.sendUkEvent("browse - view_signup");
            }

        }
    }

    @Override protected void onResume() {
        super.onResume();
        String type = getIntent().getStringExtra("type");
        // This runs on every resume, so the screen is tracked again each time the activity comes
        // back to the foreground.
        analyticsRepository.gaTrackScreen("AuthActivity - Screen " + type);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing limits the event to pauses where the activity is ending. That includes a
        // back press and also the fragment's own finish() after a first-time-flow login.
        if (isFinishing()) {
            String type = getIntent().getStringExtra("type");
            if (Objects.equal(type, "login")) {
                analyticsRepository.sendUkEvent("tap_button_back - view_login");
            } else if (Objects.equal(type, "signup")) {
                analyticsRepository.sendUkEvent("tap_button_back - view_signup");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // propagate the event to the fragment
        boolean letActivityHandle = true;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        // The fragment returns true when it used the press to go back a page. Only when it returns
        // false does the activity handle the press normally.
        if (fragment instanceof OnBackPressedDelegate) {
            letActivityHandle = !((OnBackPressedDelegate) fragment).onBackPressed();
        }
        if (letActivityHandle) {
            // the activity will handle it
            super.onBackPressed();
        }
    }

    @Override
    public AuthActivityComponent getComponent() {
        return component;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity;
    }

}
