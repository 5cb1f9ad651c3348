/*
 * Declares one injection entry point for ProxyGcmBroadcastReceiver and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.receiver.ProxyGcmBroadcastReceiver;

public interface ProxyGcmBroadcastReceiverComponent {

    void inject(ProxyGcmBroadcastReceiver mProxyGcmBroadcastReceiver);

}
