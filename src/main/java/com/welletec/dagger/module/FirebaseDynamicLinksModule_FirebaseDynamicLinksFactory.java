/*
 * Supplies FirebaseDynamicLinks to the graph with no dependencies: get() simply calls the module's
 * firebaseDynamicLinks() through the static proxy.
 */
package com.welletec.dagger.module;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseDynamicLinksModule_FirebaseDynamicLinksFactory implements Factory<FirebaseDynamicLinks> {
    private final FirebaseDynamicLinksModule module;
    
    public FirebaseDynamicLinksModule_FirebaseDynamicLinksFactory(FirebaseDynamicLinksModule module) {
        this.module = module;
    }
    
    @Override
    public FirebaseDynamicLinks get() {
        return proxyFirebaseDynamicLinks(module);
    }
    
    /**
     * Static alternative to the constructor.
     */
    public static FirebaseDynamicLinksModule_FirebaseDynamicLinksFactory create(FirebaseDynamicLinksModule module) {
        return new FirebaseDynamicLinksModule_FirebaseDynamicLinksFactory(module);
    }
    
    /**
     * checkNotNull makes a null from the module fail at once with a NullPointerException carrying
     * the message below, instead of handing null to callers.
     */
    public static FirebaseDynamicLinks proxyFirebaseDynamicLinks(FirebaseDynamicLinksModule instance) {
        return Preconditions.checkNotNull(instance.firebaseDynamicLinks(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
