/*
 * Static setters that assign each dependency straight to a field of DeepLinkActivity. They sit in
 * the same package because those fields have no access modifier. DeepLinkActivity.onCreate reads
 * the fields right after component.inject, so every setter must have run by the time that call
 * returns.
 */
package com.welletec.ui.deeplinking;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.dynamiclinks.DynamicLinksClient;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.shared.MigrationManager;

import dagger.Lazy;

/**
 * Member injection helpers generated for
 * {@link DeepLinkActivity}.
 */
public final class DeepLinkActivity_MembersInjector {
    public static void injectFirstTimeFlowManager(DeepLinkActivity instance,
        FirstTimeFlowManager firstTimeFlowManager) {
        instance.firstTimeFlowManager = firstTimeFlowManager;
    }

    public static void injectDeepLinkRegistry(DeepLinkActivity instance,
        DeepLinkRegistry deepLinkRegistry) {
        instance.deepLinkRegistry = deepLinkRegistry;
    }

    public static void injectAnalyticsRepository(DeepLinkActivity instance,
        AnalyticsRepository analyticsRepository) {
        instance.analyticsRepository = analyticsRepository;
    }

    public static void injectUserRepository(DeepLinkActivity instance,
        UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectMigrationManager(DeepLinkActivity instance,
        Lazy<MigrationManager> migrationManager) {
        // The field holds a Lazy, so MigrationManager is not built at injection time; only
        // runMigration calls get().
        instance.migrationManager = migrationManager;
    }

    public static void injectFirebaseDynamicLinks(DeepLinkActivity instance,
        FirebaseDynamicLinks firebaseDynamicLinks) {
        instance.firebaseDynamicLinks = firebaseDynamicLinks;
    }

    public static void injectDynamicLinksClient(DeepLinkActivity instance,
        DynamicLinksClient dynamicLinksClient) {
        instance.dynamicLinksClient = dynamicLinksClient;
    }
}
