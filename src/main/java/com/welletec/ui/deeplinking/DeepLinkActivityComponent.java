/*
 * Injection entry point for DeepLinkActivity; onCreate builds its Dagger implementation and calls
 * inject.
 */
package com.welletec.ui.deeplinking;

interface DeepLinkActivityComponent {
    void inject(DeepLinkActivity deepLinkActivity);
}
