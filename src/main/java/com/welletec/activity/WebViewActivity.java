/*
 * Shows a URL in a web view fragment, optionally flagged as needing authorization. Both public
 * builders put the url and auth_required extras into the launching intent. onPostCreate reads them
 * back and adds the fragment once. An intent without a url logs a trace and closes the activity
 * instead.
 */
package com.welletec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welletec.R;
import com.welletec.dagger.component.DaggerWebViewActivityComponent;
import com.welletec.dagger.component.WebViewActivityComponent;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.fragment.WebViewFragment;
import com.welletec.utils.L;
import com.welletec.utils.Preconditions;

public class WebViewActivity extends BaseActivity implements HasComponent<WebViewActivityComponent> {

    private WebViewActivityComponent component;

    public static Intent buildIntent(Context context, String url) {
        return buildIntent(context, url, false);
    }

    public static Intent buildAuthorizedIntent(Context context, String url) {
        return buildIntent(context, url, true);
    }

    /**
     * Both public builders go through here, so the two extras are always written together. The url
     * is checked for null before any intent is built.
     */
    private static Intent buildIntent(Context context, String url, boolean isAuthorized) {
        Preconditions.checkNotNull(url, "Url should not be null");
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("auth_required", isAuthorized);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = DaggerWebViewActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Fresh start only; on recreation the fragment manager restores the fragment it already
        // holds.
        if (savedInstanceState == null) {
            String url = getIntent().getStringExtra("url");
            // Covers intents not built through buildIntent, which have no url extra.
            if (url != null) {
                // Falls back to false when the extra is missing.
                boolean authRequired = getIntent().getBooleanExtra("auth_required", false);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, WebViewFragment.newInstance(url, authRequired))
                        .commit();
            } else {
                // The exception is only logged, never thrown. finish then closes the activity
                // without adding any fragment.
                L.trace(new NullPointerException("Activity started with no url"));
                finish();
            }
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_web_view;
    }

    @Override
    public WebViewActivityComponent getComponent() {
        return component;
    }
}
