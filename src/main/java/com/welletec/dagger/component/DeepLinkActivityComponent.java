/*
 * Declares one injection entry point for DeepLinkActivity and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.activity.DeepLinkActivity;

public interface DeepLinkActivityComponent {
    void inject(DeepLinkActivity deepLinkActivity);
}
