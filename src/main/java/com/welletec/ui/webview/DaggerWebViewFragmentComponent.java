/*
 * Builds the fragment-level injector from an existing WebViewActivityComponent and uses it to fill
 * a WebViewFragment's session and analytics repositories. The builder requires the parent
 * component. Each inject call asks that parent's provision methods for the values, so the fragment
 * shares the activity's repositories.
 */
package com.welletec.ui.webview;

import dagger.internal.Preconditions;

public final class DaggerWebViewFragmentComponent implements WebViewFragmentComponent {
  private final WebViewActivityComponent webViewActivityComponent;

  private DaggerWebViewFragmentComponent(Builder builder) {
    this.webViewActivityComponent = builder.webViewActivityComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WebViewFragment webViewFragment) {
    injectWebViewFragment(webViewFragment);
  }

  private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
    // Each provided value is null-checked, so a parent that returns null fails here with a
    // NullPointerException instead of leaving the field null.
    WebViewFragment_MembersInjector.injectSessionRepository(instance, Preconditions.checkNotNull(webViewActivityComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method"));
    WebViewFragment_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(webViewActivityComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private WebViewActivityComponent webViewActivityComponent;

    private Builder() {
    }

    public Builder webViewActivityComponent(WebViewActivityComponent webViewActivityComponent) {
      // Rejects a null parent as soon as it is passed in.
      this.webViewActivityComponent = Preconditions.checkNotNull(webViewActivityComponent);
      return this;
    }

    public WebViewFragmentComponent build() {
      // Catches build() being called without webViewActivityComponent(...) having been set.
      if (webViewActivityComponent == null) {
        throw new IllegalStateException(WebViewActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebViewFragmentComponent(this);
    }
  }
}
