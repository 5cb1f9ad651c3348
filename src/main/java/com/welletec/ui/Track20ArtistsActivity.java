/*
 * Shows Track20ArtistsFragment on its own inside a single-fragment layout. It builds the same
 * component type the first-time flow uses, and the fragment fetches that component through
 * HasComponent. The fragment is added only on a fresh start, because a restored fragment comes
 * back with the saved state. Every step result the fragment reports simply finishes the activity.
 */
package com.welletec.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welletec.R;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.ui.firsttimeflow.DaggerFirstTimeFlowActivityComponent;
import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent;
import com.welletec.ui.firsttimeflow.StepResult;
import com.welletec.ui.firsttimeflow.StepResultListener;
import com.welletec.ui.firsttimeflow.track20artists.Track20ArtistsFragment;
import com.welletec.ui.shared.BaseActivity;

/**
 * The curated artists list of the first-time flow, opened on its own (deep link
 * artist_recommendations). The fragment takes its component from here like it does from
 * FirstTimeFlowActivity; its Done result closes the screen.
 */
public class Track20ArtistsActivity extends BaseActivity implements HasComponent<FirstTimeFlowActivityComponent>, StepResultListener {

    private FirstTimeFlowActivityComponent component;

    public static Intent buildIntent(Context context) {
        return new Intent(context, Track20ArtistsActivity.class);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built right after super.onCreate and kept in the field that getComponent returns. It is
        // rebuilt on every creation, including after a configuration change.
        component = DaggerFirstTimeFlowActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        // Gives this activity its own injected members from the component it just built.
        component.inject(this);

        // After recreation the fragment manager brings the fragment back itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_fragment, Track20ArtistsFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public FirstTimeFlowActivityComponent getComponent() {
        return component;
    }

    @Override
    public void onNewResult(StepResult stepResult) {
        // The result's content is never checked: any StepResult finishes the activity, and no
        // result is set for the caller.
        finish();
    }
}
