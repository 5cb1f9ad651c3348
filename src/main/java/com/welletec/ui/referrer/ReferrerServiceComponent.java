/*
 * Component contract that fills ReferrerService's injected repository fields.
 */
package com.welletec.ui.referrer;

interface ReferrerServiceComponent {
    void inject(ReferrerService service);
}
