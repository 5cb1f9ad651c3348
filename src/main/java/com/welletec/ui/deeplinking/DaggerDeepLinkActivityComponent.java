/*
 * Builds the dependency graph for DeepLinkActivity. The builder takes the application component
 * and creates default modules, the constructor wires every provider once through initialize, and
 * inject writes each dependency into the activity. Repositories come from the application
 * component through small provider adapters that check for null. The first-time-flow manager is
 * memoized for the life of this component, while the migration manager is handed over as a Lazy,
 * so it is built only when the activity first asks for it. initialize must run before inject,
 * because inject reads the provider fields that initialize sets.
 */
package com.welletec.ui.deeplinking;

import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.FirstTimeFlowModule;
import com.welletec.dagger.module.FirstTimeFlowModule_ProvideFirstTimeFlowManagerFactory;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.shared.MigrationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDeepLinkActivityComponent implements DeepLinkActivityComponent {
  private final ApplicationComponent applicationComponent;

  /**
   * The provider fields below are assigned once in initialize and are not null after the
   * constructor returns; some are shared, with one provider feeding several factories.
   */
  private Provider<FirstTimeFlowRepository> firstTimeFlowRepositoryProvider;

  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private Provider<FirstTimeFlowManager> provideFirstTimeFlowManagerProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<MigrationManager> provideMigrationManagerProvider;

  private DaggerDeepLinkActivityComponent(
      FirstTimeFlowModule firstTimeFlowModuleParam,
      DeepLinkActivityModule deepLinkActivityModuleParam,
      ApplicationComponent applicationComponentParam) {
    // Kept because injectDeepLinkActivity reads several members straight from the application
    // component rather than through provider fields.
    this.applicationComponent = applicationComponentParam;
    // Runs inside the constructor so that no provider field is still null when inject is first
    // called.
    initialize(firstTimeFlowModuleParam, deepLinkActivityModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final FirstTimeFlowModule firstTimeFlowModuleParam,
      final DeepLinkActivityModule deepLinkActivityModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // One adapter instance is passed to both the first-time-flow manager factory and the migration
    // manager factory, so it must exist before either is created.
    this.firstTimeFlowRepositoryProvider =
        new FirstTimeFlowRepositoryProvider(applicationComponentParam);
    this.sessionRepositoryProvider = new SessionRepositoryProvider(applicationComponentParam);
    this.analyticsRepositoryProvider = new AnalyticsRepositoryProvider(applicationComponentParam);
    // DoubleCheck.provider calls the factory on the first get and returns that same manager on
    // every later get, so all activities injected by this component share one
    // FirstTimeFlowManager.
    this.provideFirstTimeFlowManagerProvider =
        DoubleCheck.provider(
            FirstTimeFlowModule_ProvideFirstTimeFlowManagerFactory.create(
                firstTimeFlowModuleParam,
                firstTimeFlowRepositoryProvider,
                sessionRepositoryProvider,
                analyticsRepositoryProvider));
    this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    // Not wrapped in DoubleCheck, so each get on this provider builds a new MigrationManager from
    // the user and first-time-flow repositories.
    this.provideMigrationManagerProvider =
        DeepLinkActivityModule_ProvideMigrationManagerFactory.create(
            deepLinkActivityModuleParam, userRepositoryProvider, firstTimeFlowRepositoryProvider);
  }

  @Override
  public void inject(DeepLinkActivity deepLinkActivity) {
    injectDeepLinkActivity(deepLinkActivity);
  }

  /**
   * Members are written in this order; the first-time-flow manager is resolved right away, and the
   * migration manager is deferred.
   */
  private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
    // The first call of inject on this component creates the manager through its factory; later
    // calls reuse it.
    DeepLinkActivity_MembersInjector.injectFirstTimeFlowManager(
        instance, provideFirstTimeFlowManagerProvider.get());
    // checkNotNull throws a NullPointerException with this message if the application component
    // returns null, so the activity never receives a null registry.
    DeepLinkActivity_MembersInjector.injectDeepLinkRegistry(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.deepLinkRegistry(),
            "Cannot return null from a non-@Nullable component method"));
    DeepLinkActivity_MembersInjector.injectAnalyticsRepository(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.analyticsRepository(),
            "Cannot return null from a non-@Nullable component method"));
    DeepLinkActivity_MembersInjector.injectUserRepository(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userRepository(),
            "Cannot return null from a non-@Nullable component method"));
    // Each injection wraps the provider in a new Lazy. Its first get builds a MigrationManager and
    // later gets return it, so two injected activities still get separate managers.
    DeepLinkActivity_MembersInjector.injectMigrationManager(
        instance, DoubleCheck.lazy(provideMigrationManagerProvider));
    DeepLinkActivity_MembersInjector.injectFirebaseDynamicLinks(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.firebaseDynamicLinks(),
            "Cannot return null from a non-@Nullable component method"));
    DeepLinkActivity_MembersInjector.injectDynamicLinksClient(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.dynamicLinksClient(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Adapts one application-component accessor to a Provider. Each get asks the component again, so
   * any caching is left to the application component.
   */
  private static class AnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final ApplicationComponent applicationComponent;

    AnalyticsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.analyticsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FirstTimeFlowRepositoryProvider
      implements Provider<FirstTimeFlowRepository> {
    private final ApplicationComponent applicationComponent;

    FirstTimeFlowRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FirstTimeFlowRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.firstTimeFlowRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionRepositoryProvider implements Provider<SessionRepository> {
    private final ApplicationComponent applicationComponent;

    SessionRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SessionRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.sessionRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.userRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the application component must be supplied; both modules fall back to default instances
   * in build.
   */
  public static final class Builder {
    private FirstTimeFlowModule firstTimeFlowModule;

    private DeepLinkActivityModule deepLinkActivityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * @deprecated {@link ActivityModule} is not used by this component and can be omitted from
     *     construction.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null but keeps nothing, so passing a module has no effect on the component that is
      // built.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public DeepLinkActivityComponent build() {
      // No method of this builder sets either module field, so build creates both modules with
      // their no-argument constructors.
      if (firstTimeFlowModule == null) {
        this.firstTimeFlowModule = new FirstTimeFlowModule();
      }
      if (deepLinkActivityModule == null) {
        this.deepLinkActivityModule = new DeepLinkActivityModule();
      }
      // Throws an IllegalStateException if applicationComponent was never called, before any
      // provider is wired.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDeepLinkActivityComponent(
          firstTimeFlowModule, deepLinkActivityModule, applicationComponent);
    }
  }
}
