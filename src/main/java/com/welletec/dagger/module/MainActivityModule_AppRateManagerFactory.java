/*
 * Produces an AppRateManager by passing the UserRepository from a Provider to
 * MainActivityModule.appRateManager, and rejects a null result.
 */
package com.welletec.dagger.module;

import com.welletec.repository.UserRepository;
import com.welletec.ui.main.AppRateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for MainActivityModule.appRateManager. Each get() builds a new manager.
 */
public final class MainActivityModule_AppRateManagerFactory implements Factory<AppRateManager> {
    private final MainActivityModule module;

    /**
     * Read only when a manager is requested, not when the factory is created.
     */
    private final Provider<UserRepository> userRepositoryProvider;

    public MainActivityModule_AppRateManagerFactory(MainActivityModule module, Provider<UserRepository> userRepositoryProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public AppRateManager get() {
        // The repository is resolved first and then handed to the module; this class holds no
        // manager between calls.
        return proxyAppRateManager(module, userRepositoryProvider.get());
    }

    public static MainActivityModule_AppRateManagerFactory create(MainActivityModule module, Provider<UserRepository> userRepositoryProvider) {
        return new MainActivityModule_AppRateManagerFactory(module, userRepositoryProvider);
    }

    /**
     * Static path for a caller that already holds a repository; a null manager throws
     * NullPointerException with the shown message.
     */
    public static AppRateManager proxyAppRateManager(MainActivityModule instance, UserRepository userRepository) {
        return Preconditions.checkNotNull(instance.appRateManager(userRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
