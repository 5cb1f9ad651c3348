/*
 * Builds a Dagger component that fills a MenuFragment's dependencies from a parent
 * MainActivityComponent. Callers set the parent on the Builder and then build; the component's
 * only state is that parent. Each inject call fetches the session repository, user repository,
 * analytics repository, refresh flag holder and activity feed manager from the parent. It hands
 * them to the fragment via MenuFragment_MembersInjector, stopping with NullPointerException at the
 * first null.
 */
package com.welletec.ui.main.menu;

import com.welletec.ui.main.MainActivityComponent;

import dagger.internal.Preconditions;

public final class DaggerMenuFragmentComponent implements MenuFragmentComponent {
  /**
   * Held for the life of the component; never null once build() succeeds.
   */
  private final MainActivityComponent mainActivityComponent;

  private DaggerMenuFragmentComponent(MainActivityComponent mainActivityComponentParam) {
    this.mainActivityComponent = mainActivityComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MenuFragment menuFragment) {
    injectMenuFragment(menuFragment);
  }

  /**
   * Assignments run in order, so a failure partway leaves earlier fields filled and later ones
   * unset.
   */
  private MenuFragment injectMenuFragment(MenuFragment instance) {
    // The session repository comes first; the parent's null return here aborts before any field is
    // set.
    MenuFragment_MembersInjector.injectSessionRepository(instance, Preconditions.checkNotNull(mainActivityComponent.sessionRepository(), "Cannot return null from a non-@Nullable component method"));
    MenuFragment_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(mainActivityComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    MenuFragment_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(mainActivityComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    MenuFragment_MembersInjector.injectRefreshViewFlagHolder(instance, Preconditions.checkNotNull(mainActivityComponent.refreshViewFlagHolder(), "Cannot return null from a non-@Nullable component method"));
    MenuFragment_MembersInjector.injectActivityFeedManager(instance, Preconditions.checkNotNull(mainActivityComponent.activityFeedManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MainActivityComponent mainActivityComponent;

    private Builder() {
    }

    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      // Null is refused here with NullPointerException.
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }

    public MenuFragmentComponent build() {
      // Throws IllegalStateException when no parent was set; otherwise each call yields a fresh
      // component over the same parent.
      Preconditions.checkBuilderRequirement(mainActivityComponent, MainActivityComponent.class);
      return new DaggerMenuFragmentComponent(mainActivityComponent);
    }
  }
}
