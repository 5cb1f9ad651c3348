/*
 * Supplies the MigrationManager that DeepLinkActivity receives lazily. Both repositories are
 * passed as Lazy, so neither is created until the manager calls get on it.
 */
package com.welletec.ui.deeplinking;

import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.shared.MigrationManager;

import dagger.Lazy;

class DeepLinkActivityModule {
    MigrationManager provideMigrationManager(
        Lazy<UserRepository> userRepository,
        Lazy<FirstTimeFlowRepository> firstTimeFlowRepository) {
        return new MigrationManager(userRepository, firstTimeFlowRepository);
    }
}
