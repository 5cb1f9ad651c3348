/*
 * Supplies Dagger with the FirebaseDynamicLinks singleton; the class and provider are open so
 * subclasses can override them.
 */
package com.welletec.dagger.module

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import dagger.Module
import dagger.Provides

@Module
open class FirebaseDynamicLinksModule {

    @Provides
    open fun firebaseDynamicLinks(): FirebaseDynamicLinks = FirebaseDynamicLinks.getInstance()
}
