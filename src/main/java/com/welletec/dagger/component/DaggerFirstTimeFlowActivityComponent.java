/*
 * Wires the first-time flow activity's object graph in three steps: build() checks the builder,
 * the private constructor calls initialize once, and initialize creates every provider and members
 * injector in dependency order. Repositories and the JsonReader are fetched from the parent
 * ApplicationComponent on each request. The activity, FirstTimeFlowManager, result observer and
 * CallbackManager are wrapped in ScopedProvider, so each component instance hands out one of each.
 * inject fills a FirstTimeFlowActivity through chained injectors, and every accessor calls get()
 * on its matching provider.
 */
package com.welletec.dagger.component;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.welletec.activity.BaseActivity;
import com.welletec.activity.BaseActivity_MembersInjector;
import com.welletec.activity.FirstTimeFlowActivity;
import com.welletec.activity.FirstTimeFlowActivity_MembersInjector;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.module.ActivityModule_ActivityFactory;
import com.welletec.dagger.module.CallbackManagerModule;
import com.welletec.dagger.module.CallbackManagerModule_CallbackManagerFactory;
import com.welletec.dagger.module.FirstTimeFlowModule;
import com.welletec.dagger.module.FirstTimeFlowModule_ProvideFirstTimeFlowActivityFactory;
import com.welletec.dagger.module.FirstTimeFlowModule_ProvideFirstTimeFlowManagerFactory;
import com.welletec.dagger.module.FirstTimeFlowModule_ProvideFirstTimeFlowResultObserverFactory;
import com.welletec.firsttimeflow.FirstTimeFlowManager;
import com.welletec.firsttimeflow.FirstTimeFlowResult;
import com.welletec.json.JsonReader;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import rx.Observer;

/**
 * The scoped providers cache per component instance, so two components built for the same activity
 * would hand out two separate FirstTimeFlowManagers and observers.
 */
@SuppressWarnings("unchecked")
public final class DaggerFirstTimeFlowActivityComponent implements FirstTimeFlowActivityComponent {
    /**
     * Each provider field is assigned once, in initialize, and is not reassigned after that.
     */
    private Provider<Activity> activityProvider;
    private Provider<AnalyticsRepository> analyticsRepositoryProvider;
    private MembersInjector<BaseActivity> baseActivityMembersInjector;
    private MembersInjector<FirstTimeFlowActivity> firstTimeFlowActivityMembersInjector;
    private Provider<FirstTimeFlowRepository> firstTimeFlowRepositoryProvider;
    private Provider<FirstTimeFlowManager> provideFirstTimeFlowManagerProvider;
    private Provider<FirstTimeFlowActivity> provideFirstTimeFlowActivityProvider;
    private Provider<Observer<FirstTimeFlowResult>> provideFirstTimeFlowResultObserverProvider;
    private Provider<SearchRepository> searchRepositoryProvider;
    private Provider<SessionRepository> sessionRepositoryProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<CallbackManager> callbackManagerProvider;
    private Provider<JsonReader> jsonReaderProvider;

    private DaggerFirstTimeFlowActivityComponent(Builder builder) {
        // Runs only when JVM assertions are enabled; build() passes itself, so this path never
        // sees null.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Callers must set activityModule and applicationComponent before build(), otherwise build()
     * throws IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each factory captures the provider field's value when it is created.
     * For example, firstTimeFlowRepositoryProvider and sessionRepositoryProvider are assigned
     * before provideFirstTimeFlowManagerProvider; moving them later would hand that factory null.
     */
    private void initialize(final Builder builder) {

        // The Activity from ActivityModule is cached after the first get(), so every later request
        // in this component receives the same object.
        this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
        // Bridges to the parent component: each get() calls analyticsRepository() on it again, so
        // any reuse depends on the parent. A null result throws NullPointerException when an
        // injection or accessor asks for it, not during build(). The other repository and
        // JsonReader factories below follow the same pattern.
        this.analyticsRepositoryProvider = new Factory<AnalyticsRepository>() {
            // Copied into a final field so the factory keeps the component that was captured when
            // initialize ran.
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public AnalyticsRepository get() {
                AnalyticsRepository provided = applicationComponent.analyticsRepository();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // The no-op base injects nothing for BaseActivity's own supertypes; this injector fills
        // BaseActivity's members from analyticsRepositoryProvider.
        this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.<BaseActivity>noOp(), analyticsRepositoryProvider);
        this.firstTimeFlowRepositoryProvider = new Factory<FirstTimeFlowRepository>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public FirstTimeFlowRepository get() {
                FirstTimeFlowRepository provided = applicationComponent.firstTimeFlowRepository();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.sessionRepositoryProvider = new Factory<SessionRepository>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public SessionRepository get() {
                SessionRepository provided = applicationComponent.sessionRepository();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // Holds one FirstTimeFlowManager per component: the first get() builds it from the
        // first-time flow and session repositories, and later calls return that same object.
        this.provideFirstTimeFlowManagerProvider = ScopedProvider.create(FirstTimeFlowModule_ProvideFirstTimeFlowManagerFactory.create(builder.firstTimeFlowModule, firstTimeFlowRepositoryProvider, sessionRepositoryProvider));
        // Chains the BaseActivity injector, so inject() also fills inherited members; the activity
        // itself receives the cached manager and the analytics repository.
        this.firstTimeFlowActivityMembersInjector = FirstTimeFlowActivity_MembersInjector.create(baseActivityMembersInjector, provideFirstTimeFlowManagerProvider, analyticsRepositoryProvider);
        // Unscoped, but it resolves through the cached activityProvider, so it always starts from
        // the same Activity.
        this.provideFirstTimeFlowActivityProvider = FirstTimeFlowModule_ProvideFirstTimeFlowActivityFactory.create(builder.firstTimeFlowModule, activityProvider);
        // Example: calling firstTimeFlowResultObserver() twice runs the module method once, using
        // the activity from the provider above, and returns the same Observer both times.
        this.provideFirstTimeFlowResultObserverProvider = ScopedProvider.create(FirstTimeFlowModule_ProvideFirstTimeFlowResultObserverFactory.create(builder.firstTimeFlowModule, provideFirstTimeFlowActivityProvider));
        this.searchRepositoryProvider = new Factory<SearchRepository>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public SearchRepository get() {
                SearchRepository provided = applicationComponent.searchRepository();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.userRepositoryProvider = new Factory<UserRepository>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public UserRepository get() {
                UserRepository provided = applicationComponent.userRepository();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // Built from a default CallbackManagerModule because Builder has no setter for it, and
        // cached, so callbackManager() returns one instance per component.
        this.callbackManagerProvider = ScopedProvider.create(CallbackManagerModule_CallbackManagerFactory.create(builder.callbackManagerModule));
        this.jsonReaderProvider = new Factory<JsonReader>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public JsonReader get() {
                JsonReader provided = applicationComponent.jsonReader();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

    }

    /**
     * Repositories are fetched from the parent at this moment, so a null from the parent surfaces
     * here as NullPointerException.
     */
    @Override
    public void inject(FirstTimeFlowActivity firstTimeFlowActivity) {
        firstTimeFlowActivityMembersInjector.injectMembers(firstTimeFlowActivity);
    }

    @Override
    public Observer<FirstTimeFlowResult> firstTimeFlowResultObserver() {
        return provideFirstTimeFlowResultObserverProvider.get();
    }

    /**
     * These accessors add no caching of their own; each call reaches the parent component again.
     */
    @Override
    public SearchRepository searchRepository() {
        return searchRepositoryProvider.get();
    }

    @Override
    public SessionRepository sessionRepository() {
        return sessionRepositoryProvider.get();
    }

    @Override
    public UserRepository userRepository() {
        return userRepositoryProvider.get();
    }

    @Override
    public AnalyticsRepository analyticsRepository() {
        return analyticsRepositoryProvider.get();
    }

    @Override
    public FirstTimeFlowRepository firstTimeFlowRepository() {
        return firstTimeFlowRepositoryProvider.get();
    }

    @Override
    public CallbackManager callbackManager() {
        return callbackManagerProvider.get();
    }

    @Override
    public JsonReader jsonReader() {
        return jsonReaderProvider.get();
    }

    /**
     * Setters reject null immediately, and calling one a second time replaces the earlier value.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private FirstTimeFlowModule firstTimeFlowModule;
        private CallbackManagerModule callbackManagerModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Checks run in field order. A missing activityModule throws first. The two modules that
         * have no setters are created with their no-argument constructors. A missing
         * applicationComponent throws before anything is constructed.
         */
        public FirstTimeFlowActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (firstTimeFlowModule == null) {
                this.firstTimeFlowModule = new FirstTimeFlowModule();
            }
            if (callbackManagerModule == null) {
                this.callbackManagerModule = new CallbackManagerModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            return new DaggerFirstTimeFlowActivityComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        /**
         * Required because every repository and the JsonReader are fetched through it.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            if (applicationComponent == null) {
                throw new NullPointerException("applicationComponent");
            }
            this.applicationComponent = applicationComponent;
            return this;
        }
    }

}
