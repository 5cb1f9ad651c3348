/*
 * Builds an ActivityFeedManager through ActivityFeedManagerModule.provideActivityFeedManager,
 * takes the UserRepository from a Provider on each get() call, and rejects a null result.
 */
package com.welletec.dagger.module;

import com.welletec.repository.UserRepository;
import com.welletec.ui.activityfeed.ActivityFeedManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityFeedManagerModule_ProvideActivityFeedManagerFactory implements Factory<ActivityFeedManager> {
  private final ActivityFeedManagerModule module;

  /**
   * Read only inside get(), so no repository is fetched until a manager is requested.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public ActivityFeedManagerModule_ProvideActivityFeedManagerFactory(ActivityFeedManagerModule module, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ActivityFeedManager get() {
    // No caching here: each call asks both the provider and the module again.
    return proxyProvideActivityFeedManager(module, userRepositoryProvider.get());
  }

  public static ActivityFeedManagerModule_ProvideActivityFeedManagerFactory create(ActivityFeedManagerModule module, Provider<UserRepository> userRepositoryProvider) {
    return new ActivityFeedManagerModule_ProvideActivityFeedManagerFactory(module, userRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds a module and a repository can skip the Provider; a null
   * from the module becomes a NullPointerException with the shown message.
   */
  public static ActivityFeedManager proxyProvideActivityFeedManager(ActivityFeedManagerModule instance, UserRepository userRepository) {
    return Preconditions.checkNotNull(
        instance.provideActivityFeedManager(userRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
