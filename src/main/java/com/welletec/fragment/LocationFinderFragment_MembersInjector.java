/*
 * Fills the injectable fields of a LocationFinderFragment. It first runs the BaseFragment injector
 * on the instance, then sets the fragment's search repository, user repository and first-time-flow
 * observer from their providers. Instances come from the static create method, which wraps the
 * constructor. The providers are held and queried afresh on every injectMembers call, so whether a
 * fragment gets a shared or a new object is up to each provider.
 */
package com.welletec.fragment;

import com.welletec.firsttimeflow.FirstTimeFlowResult;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observer;

public final class LocationFinderFragment_MembersInjector implements MembersInjector<LocationFinderFragment> {
    private final MembersInjector<BaseFragment> supertypeInjector;

    private final Provider<SearchRepository> searchRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<Observer<FirstTimeFlowResult>> observerProvider;

    public LocationFinderFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
                                                  Provider<SearchRepository> searchRepositoryProvider, Provider<UserRepository> userRepositoryProvider,
                                                  Provider<Observer<FirstTimeFlowResult>> observerProvider) {
        // These asserts only run when assertions are enabled; otherwise a null argument is stored
        // and fails later, when injectMembers calls it.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert searchRepositoryProvider != null;
        this.searchRepositoryProvider = searchRepositoryProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert observerProvider != null;
        this.observerProvider = observerProvider;
    }

    @Override
    public void injectMembers(LocationFinderFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are set before the subclass fields, so BaseFragment's injected state
        // is in place by the time these three are assigned.
        supertypeInjector.injectMembers(instance);
        // Each provider is asked on every injection, so injecting two fragments calls get twice
        // per provider.
        instance.searchRepository = searchRepositoryProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.observer = observerProvider.get();
    }

    /**
     * Static factory that only forwards its arguments to the constructor, so the same non-null
     * expectations apply.
     */
    public static MembersInjector<LocationFinderFragment> create(MembersInjector<BaseFragment> supertypeInjector,
                                                                 Provider<SearchRepository> searchRepositoryProvider, Provider<UserRepository> userRepositoryProvider,
                                                                 Provider<Observer<FirstTimeFlowResult>> observerProvider) {
        return new LocationFinderFragment_MembersInjector(supertypeInjector, searchRepositoryProvider, userRepositoryProvider,
                observerProvider);
    }
}
