/*
 * Hosts a single WebViewFragment showing a URL taken from the intent's "url" extra or, for deep
 * links, the deep-link URI extra. Static helpers build the launching intents.
 * startChromeCustomeTabs prefers a Custom Tab and falls back to this activity when
 * CustomTabActivityHelper calls the fallback. onCreate builds the activity component, which the
 * fragment later reads to inject itself, so the component must exist before the fragment's
 * onActivityCreated.
 */
package com.welletec.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;

import com.welletec.R;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.ui.shared.BaseActivity;
import com.welletec.utils.L;
import com.welletec.utils.Preconditions;

public class WebViewActivity extends BaseActivity implements HasComponent<WebViewActivityComponent> {

  private WebViewActivityComponent component;

  public static Intent buildWebViewIntent(Context context, String url) {
    // Fails fast on a null url; otherwise onPostCreate would find no url and close the activity.
    Preconditions.checkNotNull(url, "Url should not be null");
    final Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("url", url);
    return intent;
  }

  public static void startChromeCustomeTabs(Activity activity, String url) {
    Preconditions.checkNotNull(url, "Url should not be null");
    final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
            .setToolbarColor(ContextCompat.getColor(activity, 2131099823))
            .setCloseButtonIcon(BitmapFactory.decodeResource(activity.getResources(), 2131230943))
            .build();
    CustomTabActivityHelper.openCustomTab(activity, customTabsIntent, Uri.parse(url),
            (activity1, uri) -> activity1.startActivity(buildWebViewIntent(activity1, uri.toString())));
  }

  /**
   * Carries no url, so the caller must add the deep-link flag and URI extras that onPostCreate
   * reads, or the activity finishes at once.
   */
  public static Intent buildDeepLinkIntent(Context context) {
    return new Intent(context, WebViewActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Kept in a field because getComponent hands it to the fragment, whose own injector is built
    // from it.
    component = DaggerWebViewActivityComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(new ActivityModule(this))
            .build();
    component.inject(this);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    // Runs only on a fresh start; after recreation the fragment manager restores the existing
    // fragment, and adding another would duplicate it.
    if (savedInstanceState == null) {
      String uri;
      // The deep-link flag takes priority, so a deep-link start ignores any "url" extra.
      if (getIntent().getBooleanExtra("DeepLinkActivity.IS_DEEP_LINK", false)) {
        uri = getIntent().getStringExtra("DeepLinkActivity.OUT_EXTRA_URI");
      } else {
        uri = getIntent().getStringExtra("url");
      }

      if (uri != null) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_fragment, WebViewFragment.newInstance(uri))
                .commit();
      } else {
        // A traced exception is logged instead of thrown, and the activity closes with nothing
        // shown.
        L.trace(new NullPointerException("Activity started with no url"));
        finish();
      }
    }
  }

  @Override
  public int getLayoutResourceId() {
    return 2131492908;
  }

  @Override
  public WebViewActivityComponent getComponent() {
    return component;
  }
}
