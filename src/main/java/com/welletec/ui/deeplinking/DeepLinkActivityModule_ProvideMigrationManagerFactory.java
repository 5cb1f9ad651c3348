/*
 * Connects DeepLinkActivityModule.provideMigrationManager to Dagger. The factory holds the module
 * and two repository providers. Each get() wraps both providers in DoubleCheck.lazy and calls the
 * module through proxyProvideMigrationManager, which rejects a null result with
 * Preconditions.checkNotNull.
 */
package com.welletec.ui.deeplinking;

import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.shared.MigrationManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory} generated for
 * {@link DeepLinkActivityModule#provideMigrationManager(Lazy, Lazy)}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeepLinkActivityModule_ProvideMigrationManagerFactory
    implements Factory<MigrationManager> {
    private final DeepLinkActivityModule module;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<FirstTimeFlowRepository> firstTimeFlowRepositoryProvider;

    public DeepLinkActivityModule_ProvideMigrationManagerFactory(DeepLinkActivityModule module,
        Provider<UserRepository> userRepositoryProvider,
        Provider<FirstTimeFlowRepository> firstTimeFlowRepositoryProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.firstTimeFlowRepositoryProvider = firstTimeFlowRepositoryProvider;
    }

    @Override
    public MigrationManager get() {
        // New Lazy wrappers are built on every get(), so each MigrationManager has its own. Each
        // wrapper resolves its provider at most once, on the first get call.
        return proxyProvideMigrationManager(module, DoubleCheck.lazy(userRepositoryProvider), DoubleCheck.lazy(firstTimeFlowRepositoryProvider));
    }

    // Only forwards to the constructor; the factory keeps no other state.
    public static DeepLinkActivityModule_ProvideMigrationManagerFactory create(
        DeepLinkActivityModule module, Provider<UserRepository> userRepositoryProvider,
        Provider<FirstTimeFlowRepository> firstTimeFlowRepositoryProvider) {
        return new DeepLinkActivityModule_ProvideMigrationManagerFactory(module, userRepositoryProvider, firstTimeFlowRepositoryProvider);
    }

    public static MigrationManager proxyProvideMigrationManager(DeepLinkActivityModule instance,
        Lazy<UserRepository> userRepositoryLazy, Lazy<FirstTimeFlowRepository> firstTimeFlowRepositoryLazy) {
        // If provideMigrationManager returns null, checkNotNull throws NullPointerException with
        // this message. The method is static, so it works without a factory instance given any
        // module instance and Lazy arguments.
        return Preconditions.checkNotNull(instance.provideMigrationManager(userRepositoryLazy, firstTimeFlowRepositoryLazy), "Cannot return null from a non-@Nullable @Provides method");
    }
}
