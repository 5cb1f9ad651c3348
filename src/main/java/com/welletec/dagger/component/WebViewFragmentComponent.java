/*
 * Declares one injection entry point for WebViewFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.WebViewFragment;

public interface WebViewFragmentComponent {

    void inject(WebViewFragment webViewFragmentAndroid);

}
