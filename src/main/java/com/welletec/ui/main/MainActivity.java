/*
 * Hosts a pager of four tabs with two floating action buttons, and ties this screen's Dagger
 * component, analytics and refresh flags together. onCreate builds the component, injects the
 * fields, and sets up the pager, tab listeners and page-change listeners; on a fresh start it also
 * adds MenuFragment, selects the tab named in the intent and starts background services. onResume
 * attaches the page listeners and a subscription to newly tracked locations, and onPause detaches
 * them and starts the timeout that onPostResume checks before raising refresh flags. The metro
 * area list reported by the metro area tab is held here with a selected id; it drives the metro
 * area button's icon and target screen, and survives recreation through the saved state bundle.
 */
package com.welletec.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welletec.R;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.artistsearchrecommendation.ArtistSearchRecommendationActivity;
import com.welletec.ui.artistsearchrecommendation.ArtistSearchRecommendationService;
import com.welletec.ui.dynamiclinks.ConsumableAction;
import com.welletec.ui.dynamiclinks.DynamicLinksClient;
import com.welletec.ui.dynamiclinks.TrackEventAction;
import com.welletec.ui.fcm.RegistrationIntentService;
import com.welletec.ui.firsttimetrackedlocations.FirstTimeTrackedLocationsBus;
import com.welletec.ui.firsttimetrackedlocations.FirstTimeTrackedLocationsService;
import com.welletec.ui.locationpicker.LocationPickerActivity;
import com.welletec.ui.locationpicker.MetroAreaViewModel;
import com.welletec.ui.main.eventscalendar.MetroAreaFragment;
import com.welletec.ui.main.menu.MenuFragment;
import com.welletec.ui.main.trackedartists.TrackedArtistsFragment;
import com.welletec.ui.scandialog.SpotifyDialogFragment;
import com.welletec.ui.shared.BaseActivity;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.ui.trackedlocations.TrackedLocationsActivity;
import com.welletec.ui.userdetails.UserDetailsService;
import com.welletec.ui.versionreporter.VersionReporterService;
import com.welletec.utils.GooglePlayServices;
import com.welletec.utils.L;
import com.welletec.utils.Objects;
import com.welletec.utils.Optional;
import com.welletec.utils.Preconditions;
import com.welletec.utils.RefreshViewFlagHolder;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import rx.subscriptions.CompositeSubscription;

public class MainActivity extends BaseActivity
        implements HasComponent<MainActivityComponent>,
        ResultMonitor, TabSwitcher,
        UntrackArtistsActionModeListener,
        MetroAreaFragment.MetroAreaCountProvider,
        MetroAreaFragment.OnMetroAreasFetchListener,
        TrackedArtistsFragment.ArtistMultiSelectListener,
        TrackedArtistsFragment.HasArtistsListener {

    /**
     * Opens the tab with key 0 and no action.
     */
    public static Intent buildIntent(Context context) {
        return buildIntent(context, 0);
    }

    /**
     * Same as the three-argument form with action 0, so no dialog is shown.
     */
    public static Intent buildIntent(Context context, int tabKey) {
        return buildIntent(context, tabKey, 0);
    }

    /**
     * Both extras are read only on a fresh start in onCreate: tab_key is mapped through the pager
     * adapter to a position, and action 1 shows the Spotify dialog. NEW_TASK together with
     * CLEAR_TASK clears any existing task, so this activity becomes the root of a new one.
     */
    public static Intent buildIntent(Context context, int tabKey, int action) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab_key", tabKey);
        intent.putExtra("action", action);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        return intent;
    }

    /**
     * Filled by ButterKnife.bind in onCreate; the binding's unbind sets them back to null, which
     * is why pager is null-checked in switchToTab and getMetroAreaOnClickListener.
     */
    @BindView(R.id.rootLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager pager;
    @BindView(R.id.metro_area_fab)
    FloatingActionButton metroAreaFab;
    @BindView(R.id.artists_fab)
    FloatingActionButton artistsFab;

    /**
     * Set through MainActivity_MembersInjector when component.inject runs in onCreate, so none of
     * these may be used before that call.
     */
    AnalyticsRepository analyticsRepository;
    BrowseAnalyticsManager browseAnalyticsManager;
    UserRepository userRepository;
    RefreshViewFlagHolder refreshViewFlagHolder;
    FirstTimeTrackedLocationsBus firstTimeTrackedLocationsBus;
    TimeoutManager timeoutManager;
    AppRateManager appRate;
    DynamicLinksClient dynamicLinksClient;

    /**
     * Built once in each onCreate and returned by getComponent to anything that reaches this
     * activity as a HasComponent.
     */
    private MainActivityComponent component;
    private MainPagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener defaultPageChangeListener;
    /**
     * Shows or hides each button by page position; the artists button's page can also be forced
     * hidden with setAlwaysHidden.
     */
    private FabPageChangeListener fabPageChangeListener;
    /**
     * An empty list on a fresh start, restored from the bundle after recreation, and replaced on
     * each fetch report; its size picks the button icon and the screen the button opens.
     */
    private List<ViewModel> metroAreaViewModels;
    /**
     * Absent until chosen, saved only when present, and set from activity results;
     * switchToSelectedMetroArea falls back to the first entry when it is absent or matches
     * nothing.
     */
    private Optional<String> selectedMetroAreaId = Optional.absent();
    private CompositeSubscription subscriptions;
    private ErrorViewHolder errorViewHolder;
    private UntrackArtistsActionModeHandler actionModeHandler;
    /**
     * Reported by the artists tab; false keeps the artists button hidden on that page.
     */
    private boolean hasArtists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Comes before the setup below because the error holder, pager, tabs and buttons all use
        // the bound views.
        ButterKnife.bind(this);

        // Injection has to finish before any listener or holder below touches the repositories,
        // timeout manager or refresh flags.
        component = DaggerMainActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Holds the tracked-locations subscription added in onResume and cleared in onPause.
        subscriptions = new CompositeSubscription();

        errorViewHolder = new ErrorViewHolder(coordinatorLayout);
        errorViewHolder.setRefreshViewFlagHolder(refreshViewFlagHolder);

        // Tab keys in display order; 2 is the artists tab, 3 the metro area tab
        Tabs tabs = new Tabs(0, 1, 2, 3);
        // Tab keys are not positions: every later lookup goes through getTabPosition(key), so
        // callers keep working if the order in Tabs changes.
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager(), tabs);
        pager.setAdapter(pagerAdapter);

        defaultPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Tab tab = pagerAdapter.getTabAt(position);
                analyticsRepository.gaTrackScreen("MainActivity - Tab " + getString(tab.titleResId()));
                browseAnalyticsManager.setTabSelected(tab.key());
                if (!tab.is(2)) actionModeHandler.finish();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        // The artists button belongs to key 2 and the metro area button to key 3; the artists one
        // starts forced hidden until setHasArtists reports artists.
        fabPageChangeListener = new FabPageChangeListener()
                .addFab(artistsFab, pagerAdapter.getTabPosition(2))
                .addFab(metroAreaFab, pagerAdapter.getTabPosition(3));
        fabPageChangeListener.setAlwaysHidden(pagerAdapter.getTabPosition(2), true);

        actionModeHandler = new UntrackArtistsActionModeHandler(getMenuInflater(), this);

        // setupWithViewPager creates one tab per adapter page, so the custom tab layout can only
        // be applied after this call.
        tabLayout.setupWithViewPager(pager);
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                tab.setCustomView(R.layout.base_tab_layout);
            }
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setLogo(R.drawable.logo_actionbar);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // Selection still switches pages through the parent class; reselecting the current tab
        // scrolls its fragment to the top when that fragment is Scrollable, and expands the app
        // bar.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
                Fragment fragment = pagerAdapter.getFragment(tab.getPosition());
                if (fragment != null && fragment instanceof Scrollable) {
                    ((Scrollable) fragment).scrollToTop();
                }
                appBarLayout.setExpanded(true);
            }
        });

        // After recreation the fragment manager brings back MenuFragment and the pager keeps its
        // page, so only error views, the timeout, the metro area list and its selection are reloaded.
        if (savedInstanceState != null) {
            errorViewHolder.restoreState(savedInstanceState);
            timeoutManager.restoreState(savedInstanceState);
            // The list is restored before setMetroAreaFabIcon runs, because that method reads its
            // size.
            metroAreaViewModels = Parcels.<MetroAreaViewModel.Wrapper>unwrap(savedInstanceState.getParcelable("metro_areas")).getViewModels();
            selectedMetroAreaId = Optional.ofNullable(savedInstanceState.getString("selected_metro_area_id"));
            setMetroAreaFabIcon();
        } else {
            // MenuFragment is added only on a fresh start; adding it on recreation too would put a
            // second copy next to the restored one.
            getSupportFragmentManager().beginTransaction()
                    .add(new MenuFragment(), MenuFragment.class.getName())
                    .commit();

            // A missing extra means key 0; if the mapped position has no tab, checkNotNull fails
            // here instead of at select.
            int tabKey = getIntent().getIntExtra("tab_key", 0);
            TabLayout.Tab tab = tabLayout.getTabAt(pagerAdapter.getTabPosition(tabKey));
            Preconditions.checkNotNull(tab);
            tab.select();

            metroAreaViewModels = new ArrayList<>();

            // Push registration is queued only when Google Play services are available.
            if (GooglePlayServices.isAvailable(this)) {
                L.trace("Starting push registration intent from MainActivity");
                Intent pushIntent = new Intent(this, RegistrationIntentService.class);
                RegistrationIntentService.Companion.enqueueWork(this, pushIntent);
            }

            // All four services are started on every fresh start, not on recreation.
            startService(new Intent(this, VersionReporterService.class));
            startService(new Intent(this, UserDetailsService.class));
            startService(new Intent(this, FirstTimeTrackedLocationsService.class));
            startService(new Intent(this, ArtistSearchRecommendationService.class));

            // Action 1 opens the Spotify dialog
            int action = getIntent().getIntExtra("action", 0);
            Preconditions.checkNotNull(action);
            if (action == 1) {
                // commitAllowingStateLoss lets the dialog be added even if state was already
                // saved, in which case the dialog is not kept across recreation.
                addSingleFragmentTransaction(SpotifyDialogFragment.newInstance())
                        .commitAllowingStateLoss();
            }

            appRate.showRateDialogIfMeetsConditions(this);
        }

        // Runs on every create, including recreation: asks the client for a pending track-event
        // action and runs it if one is returned.
        ConsumableAction trackEventAction = dynamicLinksClient.consumeActionOf(this, TrackEventAction.class);
        if (trackEventAction != null) trackEventAction.run();

        // Sent on each create while notifications are turned off, so it can repeat for the same
        // user.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            analyticsRepository.sendFirebaseEvent("user__notifications_disabled", new Bundle());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results leave the selection unchanged.
        if (resultCode != RESULT_OK) return;

        // Both request codes return the chosen id the same way and raise the SELECTED_METRO_AREA
        // refresh flag; a missing extra makes the selection absent, so the next fetch falls back
        // to the first metro area.
        switch (requestCode) {
            case 1:
                selectedMetroAreaId = Optional.ofNullable(data.getStringExtra("selected_metro_area_id"));
                refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.SELECTED_METRO_AREA);
                break;
            case 2:
                selectedMetroAreaId = Optional.ofNullable(data.getStringExtra("selected_metro_area_id"));
                refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.SELECTED_METRO_AREA);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Added here and removed in onPause, so they are attached only while resumed and never
        // twice.
        pager.addOnPageChangeListener(defaultPageChangeListener);
        pager.addOnPageChangeListener(fabPageChangeListener);
        final MainActivity activity = this;
        // Each emission with at least one metro area shows a snackbar: one area puts its name into
        // the text, more put the count (three areas give the plural text with 3). The snackbar
        // action selects the metro area tab (key 3).
        subscriptions.add(firstTimeTrackedLocationsBus.subscribe(metroAreas -> {
            if (!metroAreas.isEmpty()) {
                String text;
                if (metroAreas.size() == 1) {
                    text = activity.getString(R.string.first_time_tracked_locations_new_location_added, metroAreas.get(0));
                } else {
                    text = activity.getString(R.string.first_time_tracked_locations_more_than_one_location_added, metroAreas.size());
                }
                Snackbar.make(activity.coordinatorLayout, text, Snackbar.LENGTH_LONG)
                        .setAction(R.string.first_time_tracked_locations_dismiss_snackbar, v -> {
                            // Skips the tab switch if the tab layout field has already been
                            // cleared by the time the action is tapped.
                            if (activity.tabLayout != null) {
                                int position = activity.pagerAdapter.getTabPosition(3);
                                TabLayout.Tab tab = activity.tabLayout.getTabAt(position);
                                Preconditions.checkNotNull(tab);
                                tab.select();
                                activity.analyticsRepository.sendUkEvent("application - tap_button_show_locations");
                            }
                        })
                        .show();
            }
        }));
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        final MainActivity activity = this;
        // Posted to the pager's queue so it runs after this resume pass; it replays page selection
        // for the current page, because adding the listeners in onResume does not fire them, which
        // sets analytics and button visibility for the page shown.
        pager.post(() -> {
            activity.defaultPageChangeListener.onPageSelected(pager.getCurrentItem());
            activity.fabPageChangeListener.onPageSelected(pager.getCurrentItem());
        });
        // If the timeout started in onPause has run out, these five refresh flags are raised
        // together.
        if (timeoutManager.isTimeoutReached()) {
            refreshViewFlagHolder.enable(
                    RefreshViewFlagHolder.Key.TRACKED_ARTIST_LISTS,
                    RefreshViewFlagHolder.Key.EVENTS_ATTENDANCE,
                    RefreshViewFlagHolder.Key.CONCERT_DISCOVERY,
                    RefreshViewFlagHolder.Key.ACTIVITY_FEED,
                    RefreshViewFlagHolder.Key.TRACKED_METRO_AREAS
            );
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        pager.removeOnPageChangeListener(defaultPageChangeListener);
        pager.removeOnPageChangeListener(fabPageChangeListener);
        // Clears the selected tab in browse analytics; the replay posted in onPostResume selects
        // it again.
        browseAnalyticsManager.resetSelectedTab();
        timeoutManager.startTimeout();
        // clear, unlike unsubscribe, leaves the composite usable, so onResume can add to it again.
        subscriptions.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys written here must match those read in onCreate; the id is left out when absent, and
        // getString then returns null, which restores as absent.
        errorViewHolder.onSaveState(outState);
        outState.putParcelable("metro_areas", Parcels.wrap(new MetroAreaViewModel.Wrapper(metroAreaViewModels)));
        if (selectedMetroAreaId.isPresent()) {
            outState.putString("selected_metro_area_id", selectedMetroAreaId.get());
        }
        timeoutManager.saveState(outState);
    }

    @Override
    public MainActivityComponent getComponent() {
        return component;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.main_activity;
    }

    /**
     * Both result callbacks forward the key to the error view holder, which tracks errors per key.
     */
    @Override
    public void onSuccess(RefreshViewFlagHolder.Key key) {
        errorViewHolder.onSuccess(key);
    }

    @Override
    public void onError(RefreshViewFlagHolder.Key key) {
        errorViewHolder.onError(key);
    }

    @OnClick(R.id.artists_fab)
    public void artistsFabClicked() {
        analyticsRepository.sendUkEvent("tap_button_fab - view_your_artists");
        startActivity(ArtistSearchRecommendationActivity.buildIntentWithoutTransition(this));
    }

    @Override
    public void setHasArtists(boolean hasArtists) {
        this.hasArtists = hasArtists;
        invalidateArtistFab();
    }

    /**
     * Hides the artists button on its page when there are no artists or the action mode is
     * showing, then replays onPageSelected for the current page so the change applies at once. For
     * example, hasArtists true with the action mode visible still hides it.
     */
    private void invalidateArtistFab() {
        int position = pagerAdapter.getTabPosition(2);
        fabPageChangeListener.setAlwaysHidden(position, !hasArtists || actionModeHandler.isVisible());
        fabPageChangeListener.onPageSelected(pager.getCurrentItem());
    }

    /**
     * Turning multi-select on starts the action mode only if it is not already visible, so
     * repeated calls do not stack modes; turning it off finishes it. Either way the artists button
     * is then re-evaluated.
     */
    @Override
    public void setArtistMultiSelectEnabled(boolean isMultiselect) {
        if (!isMultiselect) {
            actionModeHandler.finish();
        } else if (!actionModeHandler.isVisible()) {
            startSupportActionMode(actionModeHandler.getCallback());
        }
        invalidateArtistFab();
    }

    @Override
    public void onUntrackArtistsItemClicked() {
        appBarLayout.setExpanded(true);
        Fragment fragment = ((OpenFragmentStatePagerAdapter) pager.getAdapter())
                .getFragment(pagerAdapter.getTabPosition(2));
        if (fragment != null && fragment instanceof UntrackArtistsActionModeListener) {
            ((UntrackArtistsActionModeListener) fragment).onUntrackArtistsItemClicked();
        }
    }

    @Override
    public void onDestroyUntrackArtistsActionMode() {
        Fragment fragment = ((OpenFragmentStatePagerAdapter) pager.getAdapter())
                .getFragment(pagerAdapter.getTabPosition(2));
        if (fragment != null && fragment instanceof UntrackArtistsActionModeListener) {
            ((UntrackArtistsActionModeListener) fragment).onDestroyUntrackArtistsActionMode();
        }
    }

    @OnClick(R.id.metro_area_fab)
    public void metroAreaFabClicked() {
        boolean showTrackedLocations = metroAreaViewModels.size() <= 1;

        Bundle bundle = new Bundle();
        bundle.putString("action", showTrackedLocations ? "add_edit" : "show_list");
        bundle.putInt("num_locations_tracked", metroAreaViewModels.size());
        analyticsRepository.sendUkEvent("tap_button_fab - view_locations", bundle);

        // Request codes: 1 for the location picker, 2 for the tracked locations screen
        if (showTrackedLocations) {
            startActivityForResult(
                    TrackedLocationsActivity.buildIntent(this),
                    2);
        } else {
            startActivityForResult(
                    LocationPickerActivity.buildIntent(this,
                            new MetroAreaViewModel.Wrapper(metroAreaViewModels)),
                    1);
        }
    }

    @Override
    public void onMetroAreaFetched(List<ViewModel> metroAreaViewModels) {
        this.metroAreaViewModels = metroAreaViewModels;
        switchToSelectedMetroArea();
        setMetroAreaFabIcon();
    }

    @Override
    public int getMetroAreaCount() {
        return (metroAreaViewModels == null)
                ? 0
                : metroAreaViewModels.size();
    }

    private void setMetroAreaFabIcon() {
        // More than one area gives the picker-mode icon and description, matching the screen
        // metroAreaFabClicked opens for the same size.
        boolean metroAreaPickerMode = metroAreaViewModels.size() > 1;
        metroAreaFab.setImageResource(metroAreaPickerMode
                ? 2131230933
                : 2131230934);
        metroAreaFab.setContentDescription(getString(metroAreaPickerMode
                ? 2131755063
                : 2131755064));
    }

    /**
     * Picks the view model whose id equals the selected id, falling back to the first when no id
     * is set or none matches. It marks only that one selected, by identity, and stores its id.
     * With no id and the list [a, b], a is selected and its id stored. The metro area tab is then
     * told, if its fragment exists.
     */
    private void switchToSelectedMetroArea() {
        // An empty list leaves the selection as it is; get(0) below would throw otherwise.
        if (metroAreaViewModels.isEmpty()) return;

        MetroAreaViewModel selectedViewModel = null;
        if (selectedMetroAreaId.isPresent()) {
            for (ViewModel viewModel : metroAreaViewModels) {
                // Assumes every item is a MetroAreaViewModel; any other type throws
                // ClassCastException here.
                MetroAreaViewModel metroAreaViewModel = (MetroAreaViewModel) viewModel;
                if (Objects.equal(metroAreaViewModel.getId(), selectedMetroAreaId.get())) {
                    selectedViewModel = metroAreaViewModel;
                    break;
                }
            }
        }
        selectedViewModel = (selectedViewModel == null) ? (MetroAreaViewModel) metroAreaViewModels.get(0) : selectedViewModel;
        for (ViewModel viewModel : metroAreaViewModels) {
            ((MetroAreaViewModel) viewModel).setSelected(viewModel == selectedViewModel);
        }
        selectedMetroAreaId = Optional.of(selectedViewModel.getId());

        MetroAreaViewModel.MetroAreaOnClickListener listener = getMetroAreaOnClickListener();
        if (listener != null) {
            L.trace("metro area switched : " + selectedViewModel.getId());
            listener.onMetroAreaClicked(selectedViewModel);
        }
    }

    /**
     * Returns null when the pager or its adapter is gone, or when the metro area tab's fragment is
     * missing or does not implement the listener.
     */
    private MetroAreaViewModel.MetroAreaOnClickListener getMetroAreaOnClickListener() {
        if (pager == null || pager.getAdapter() == null) return null;

        Fragment eventsCalendarFragment = ((OpenFragmentStatePagerAdapter) pager.getAdapter())
                .getFragment(pagerAdapter.getTabPosition(3));
        if (eventsCalendarFragment instanceof MetroAreaViewModel.MetroAreaOnClickListener) {
            return (MetroAreaViewModel.MetroAreaOnClickListener) eventsCalendarFragment;
        } else {
            return null;
        }
    }

    @Override
    public void switchToTab(int tab) {
        if (pager == null || pagerAdapter == null) return;
        pager.setCurrentItem(pagerAdapter.getTabPosition(tab));
    }
}
