/*
 * Declares one injection entry point for EventLoaderFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.EventLoaderFragment;

public interface EventLoaderFragmentComponent {

    void inject(EventLoaderFragment eventLoaderFragment);

}
