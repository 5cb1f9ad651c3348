/*
 * Hosts the main screen: a ViewPager of five tab fragments tied to a TabLayout, a navigation
 * drawer, and a floating button that opens one of two location screens. onCreate binds views,
 * builds and injects the Dagger component, and wires listeners. It then either restores saved
 * state or selects the requested tab and starts background services. Page-change listeners live
 * only between onResume and onPause, and onPostResume replays the current page to them and raises
 * refresh flags once the TimeoutManager reports its timeout. The metro-area list from
 * MetroAreaFragment sets the button's icon and action, and the location screens' results set which
 * area is selected.
 */
package com.welletec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welletec.R;
import com.welletec.adapter.ErrorViewHolder;
import com.welletec.adapter.OpenFragmentStatePagerAdapter;
import com.welletec.adapter.ViewModel;
import com.welletec.adapter.ViewModelParcelConverter;
import com.welletec.adapter.metroarea.MetroAreaViewModel;
import com.welletec.dagger.component.DaggerMainActivityComponent;
import com.welletec.dagger.component.MainActivityComponent;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.fragment.BaseFragment;
import com.welletec.fragment.EventsCalendarFragment;
import com.welletec.fragment.MetroAreaFragment;
import com.welletec.fragment.NavigationDrawerFragment;
import com.welletec.fragment.Refreshable;
import com.welletec.fragment.Scrollable;
import com.welletec.fragment.TrackedArtistsFragment;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.service.RegistrationIntentService;
import com.welletec.service.TrackedLocationsService;
import com.welletec.service.UserDetailsService;
import com.welletec.service.VersionReporterService;
import com.welletec.utils.GooglePlayServices;
import com.welletec.utils.L;
import com.welletec.utils.Objects;
import com.welletec.utils.Optional;
import com.welletec.utils.RefreshViewFlagHolder;
import com.welletec.utils.TimeoutManager;
import com.welletec.view.FabPageChangeListener;
import com.welletec.view.MenuFloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;
import org.parceler.Parcels;

/**
 * Implements the callbacks its fragments and drawer use: tab switching, per-key success and error
 * reports, closing the drawer, access to the component, and delivery of the metro-area list.
 */
public class MainActivity extends BaseActivity implements
        ChangeTabsListener,
        ResultMonitor,
        ToggleNavigationDrawer,
        HasComponent<MainActivityComponent>,
        MetroAreaFragment.OnMetroAreasFetchListener {

    /**
     * Shared refresh flags. They are handed to ErrorViewHolder and raised here on location results
     * and after the pause timeout.
     */
    @Inject
    RefreshViewFlagHolder refreshViewFlagHolder;

    @Inject
    AnalyticsRepository analyticsRepository;

    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before that call.
     */
    @Bind(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
    @Bind(R.id.drawer_layout) DrawerLayout drawerLayout;
    @Bind(R.id.tab_layout) TabLayout tabLayout;
    @Bind(R.id.pager) ViewPager pager;
    @Bind(R.id.metro_area_fab) MenuFloatingActionButton metroAreaFab;

    private ViewPager.OnPageChangeListener refresherPageChangeListener;
    private FabPageChangeListener metroAreaFabPageChangeListener;

    private NavigationDrawerFragment navigationDrawerFragment;

    private ErrorViewHolder errorViewHolder;

    private MainActivityComponent component;

    private TimeoutManager timeoutManager;

    /**
     * Id of the metro area to mark as selected. It stays absent until a location screen returns
     * one or switchToSelectedMetroArea picks one.
     */
    private Optional<String> selectedMetroAreaId = Optional.absent();

    /**
     * Latest list from MetroAreaFragment. Its size decides both the button icon and the button
     * action. onCreate sets it (empty or restored) before any click or fetch reads it.
     */
    private List<ViewModel> metroAreaViewModels;

    public static Intent buildIntent(Context context) {
        return buildIntent(context, Tab.CONCERTS);
    }

    /**
     * Stores the tab as its ordinal under "tab", and onCreate reads it back with CONCERTS as the
     * default. The flags clear the existing task, so this activity starts as the only one in it.
     */
    public static Intent buildIntent(Context context, @NonNull Tab tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab", tab.ordinal());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before the ErrorViewHolder and pager setup below use
        // coordinatorLayout and pager.
        ButterKnife.bind(this);

        component = DaggerMainActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        // Fills refreshViewFlagHolder and analyticsRepository, which the setup and listeners below
        // need.
        component.inject(this);

        timeoutManager = new TimeoutManager();

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
        // Looked up rather than created here. onPageSelected calls it without a check, so the
        // layout must provide it.
        navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_drawer);

        errorViewHolder = new ErrorViewHolder(coordinatorLayout);
        errorViewHolder.setRefreshViewFlagHolder(refreshViewFlagHolder);

        final PagerAdapter pageAdapter = new PagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pageAdapter);

        refresherPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Tab.values()[position] relies on pager positions following the enum order, as
                // PagerAdapter does. For example, position 4 is METRO_AREAS.
                analyticsRepository.gaTrackScreen("MainActivity - Tab " + Tab.values()[position]);

                Fragment fragment = pageAdapter.getFragment(position);
                // A page whose fragment has not been created is skipped. refresh(false) is called
                // on every selection of a Refreshable tab.
                if (fragment != null && fragment instanceof Refreshable) {
                    ((Refreshable) fragment).refresh(false);
                }

                navigationDrawerFragment.updateSelectedTab(Tab.values()[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        // Gets the METRO_AREAS position and the button, so page changes can update the button.
        metroAreaFabPageChangeListener = new FabPageChangeListener(Tab.METRO_AREAS.ordinal(), metroAreaFab);

        // Builds the tabs from getPageTitle. The listener set next replaces the default one, and
        // its ViewPagerOnTabSelectedListener base still moves the pager when a tab is tapped.
        tabLayout.setupWithViewPager(pager);
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the already-selected tab scrolls its fragment to the top when the
                // fragment is Scrollable.
                super.onTabReselected(tab);

                Fragment fragment = pageAdapter.getFragment(tab.getPosition());
                if (fragment != null && fragment instanceof Scrollable) {
                    ((Scrollable) fragment).scrollToTop();
                }
            }
        });

        drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {

                analyticsRepository.gaTrackScreen("MainActivity - Drawer open");

                L.trace("Drawer opened");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                L.trace("Drawer closed");
            }
        });

        if (savedInstanceState != null) { //restoring state
            // Each restore call reads the keys its matching save call wrote in
            // onSaveInstanceState.
            errorViewHolder.restoreState(savedInstanceState);

            if(savedInstanceState.getBoolean("nav_drawer_open")) {
                drawerLayout.openDrawer(GravityCompat.START);
            }

            timeoutManager.restoreState(savedInstanceState);

            // Unwraps the list saved in onSaveInstanceState, so the button icon can be set right
            // away from the restored data.
            MetroAreaViewModelWrapper metroAreaData = Parcels.unwrap(savedInstanceState.getParcelable("metro_areas"));
            metroAreaViewModels = metroAreaData.viewModels;

            setFabIcon();
        } else { //creating activity
            // This branch runs only on a fresh start, not on a restore, so the services below
            // start once per new activity rather than on every recreation. A missing extra gives
            // ordinal 0, which is CONCERTS.
            int tabIndex = getIntent().getIntExtra("tab", Tab.CONCERTS.ordinal());
            tabLayout.getTabAt(tabIndex).select();

            // An empty list has size 0, so setFabIcon and clicks treat it as the plus case until
            // onMetroAreaFetched supplies data.
            metroAreaViewModels = new ArrayList<>();

            //start push service
            if (GooglePlayServices.isAvailable(this)) {
                L.trace("Starting push registration intent from MainActivity");
                Intent intent = new Intent(this, RegistrationIntentService.class);
                startService(intent);
            }

            //start background services
            startService(new Intent(this, VersionReporterService.class));
            startService(new Intent(this, UserDetailsService.class));
            startService(new Intent(this, TrackedLocationsService.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results change anything. Request 2 comes from the plus-button path
        // (TrackedLocations) and request 1 from the picker path. Both store the returned id and
        // raise SELECTED_METRO_AREA.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 1: //selected from LocationPicker
                    // ofNullable leaves the id absent when the extra is missing, so the next
                    // switchToSelectedMetroArea falls back to the first area.
                    selectedMetroAreaId = Optional.ofNullable(data.getStringExtra("selected_metro_area_id"));
                    refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.SELECTED_METRO_AREA);
                    break;

                case 2: //selected from TrackedLocations
                    selectedMetroAreaId = Optional.ofNullable(data.getStringExtra("selected_metro_area_id"));
                    refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.SELECTED_METRO_AREA);
                    break;
            }
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both listeners are added again on every resume, which matches their removal in onPause,
        // so a listener is never registered twice.
        pager.addOnPageChangeListener(refresherPageChangeListener);
        pager.addOnPageChangeListener(metroAreaFabPageChangeListener);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Posted to the pager's queue so it runs after the current resume work. onPageSelected
        // does not fire for the page already shown, so calling both listeners with the current
        // item gives that tab the same refresh and button update a swipe would.
        pager.post(new Runnable() {
            @Override
            public void run() {
                refresherPageChangeListener.onPageSelected(pager.getCurrentItem());
                metroAreaFabPageChangeListener.onPageSelected(pager.getCurrentItem());
            }
        });

        // The timeout is started in onPause. If it has been reached on return, five lists are
        // flagged for refresh at once.
        if (timeoutManager.isTimeoutReached()) {
            refreshViewFlagHolder.enable(RefreshViewFlagHolder.Key.TRACKED_ARTIST_LISTS, RefreshViewFlagHolder.Key.EVENTS_ATTENDANCE, RefreshViewFlagHolder.Key.TRACKED_ARTISTS_CALENDAR, RefreshViewFlagHolder.Key.NOTIFICATIONS, RefreshViewFlagHolder.Key.TRACKED_METRO_AREAS);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        pager.removeOnPageChangeListener(refresherPageChangeListener);
        pager.removeOnPageChangeListener(metroAreaFabPageChangeListener);
        // Starts the clock that onPostResume checks on the next return.
        timeoutManager.startTimeout();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Starts true because both explicit cases handle the item. Any other id is passed to the
        // superclass.
        boolean handled = true;

        switch (item.getItemId()) {

            case android.R.id.home:
                // The home indicator set in onCreate opens the drawer rather than navigating up.
                drawerLayout.openDrawer(GravityCompat.START);
                break;

            case R.id.action_search:
                startActivity(SearchActivity.buildIntent(this));
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        errorViewHolder.onSaveState(outState);

        // Saves whether the drawer is open, so onCreate can reopen it after recreation.
        outState.putBoolean("nav_drawer_open", drawerLayout.isDrawerOpen(GravityCompat.START));

        // Saves the list through the @Parcel wrapper so the restored activity has it without
        // another fetch.
        outState.putParcelable("metro_areas", Parcels.wrap(new MetroAreaViewModelWrapper(metroAreaViewModels)));

        timeoutManager.saveState(outState);
    }

    @Override
    public MainActivityComponent getComponent() {
        return component;
    }

    @Override
    public void onSuccess(RefreshViewFlagHolder.Key refreshKey) {
        // Forwards by key to errorViewHolder, which owns the error UI.
        errorViewHolder.onSuccess(refreshKey);
    }

    @Override
    public void onError(RefreshViewFlagHolder.Key refreshKey) {
        errorViewHolder.onError(refreshKey);
    }

    @Override
    public void changeTabs(@NonNull Tab tab) {
        // Selecting the tab moves the pager through the tab listener. The drawer is then closed,
        // since this is called from drawer navigation.
        tabLayout.getTabAt(tab.ordinal()).select();
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.metro_area_fab)
    public void metroAreaFabClicked() {

        // With 0 or 1 area there is nothing to choose from, so the button opens TrackedLocations
        // (request 2). With 2 or more, the picker receives the list (request 1). This test must
        // stay in line with setFabIcon.
        boolean fabHasPlusIcon = metroAreaViewModels.size() <= 1;

        if (fabHasPlusIcon) {
            Intent intent = TrackedLocationsActivity.buildIntent(this);
            startActivityForResult(intent, 2);
        } else {
            analyticsRepository.gaSendEvent("tap_button_location_switcher - locations");

            Intent intent = LocationPickerActivity.buildIntent(this, new MetroAreaViewModelWrapper(metroAreaViewModels));
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Creates one fragment per Tab in enum order. It holds only the application context, which is
     * all getPageTitle needs.
     */
    static class PagerAdapter extends OpenFragmentStatePagerAdapter {

        private Context context;

        public PagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context.getApplicationContext();
        }

        @Override
        public Fragment getItem(int position) {
            // For example, position 1 maps to PLANS, which is a calendar built with "attendance".
            // Three tabs share EventsCalendarFragment and differ only in the string passed to it.
            Tab tab = Tab.values()[position];
            BaseFragment fragment = null;
            switch (tab) {
                case CONCERTS:
                    fragment = EventsCalendarFragment.newInstance("tracked_artist_events");
                    break;

                case PLANS:
                    fragment = EventsCalendarFragment.newInstance("attendance");
                    break;

                case TRACKED_ARTISTS:
                    fragment = new TrackedArtistsFragment();
                    break;

                case NOTIFICATIONS:
                    fragment = EventsCalendarFragment.newInstance("notifications");
                    break;

                case METRO_AREAS:
                    fragment = new MetroAreaFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Five pages, one per Tab constant, which keeps every position valid for Tab.values().
            return Tab.values().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return context.getString(Tab.values()[position].titleResId);
        }
    }

    @Override
    public void onMetroAreaFetched(List<ViewModel> viewModels) {
        // Selection runs first so the chosen area is marked and passed to the METRO_AREAS
        // fragment. The icon then reflects the new list size.
        this.metroAreaViewModels = viewModels;

        switchToSelectedMetroArea();
        setFabIcon();
    }

    private void setFabIcon() {
        // For example, 1 area shows the plus icon and 3 areas show the dropdown arrow.
        boolean fabHasPlusIcon = metroAreaViewModels.size() <= 1;
        @DrawableRes int iconResourceId = fabHasPlusIcon ? R.drawable.add_fab_icon_32dp : R.drawable.dropdown_down_arrow;

        metroAreaFab.setImageResource(iconResourceId);
    }

    private void switchToSelectedMetroArea() {
        // With an empty list there is nothing to select, and selectedMetroAreaId keeps its
        // previous value.
        if (metroAreaViewModels.isEmpty()) {
            return;
        }

        MetroAreaViewModel selectedViewModel = null;

        // Looks for the entry whose id matches the stored id. If the id is absent or not found,
        // the first entry is used instead. Every entry is cast to MetroAreaViewModel, so the list
        // must hold only that type.
        if (selectedMetroAreaId.isPresent()) {
            for (ViewModel vm : metroAreaViewModels) {
                MetroAreaViewModel metroAreaViewModel = (MetroAreaViewModel) vm;
                if (Objects.equal(metroAreaViewModel.getId(), selectedMetroAreaId.get())) {
                    selectedViewModel = metroAreaViewModel;
                    break;
                }
            }
        }

        if (selectedViewModel == null) {
            selectedViewModel = (MetroAreaViewModel) metroAreaViewModels.get(0);
        }

        // Compares by identity, so exactly the chosen entry is marked and any earlier selection is
        // cleared.
        for (ViewModel metroAreaViewModel : metroAreaViewModels) {
            ((MetroAreaViewModel) metroAreaViewModel).setSelected(metroAreaViewModel == selectedViewModel);
        }

        // Stores the chosen id so later fetches keep it. If a new list lacks that id, its first
        // area is chosen and its id replaces the stored one.
        selectedMetroAreaId = Optional.of(selectedViewModel.getId());

        final MetroAreaViewModel.MetroAreaOnClickListener listener = getMetroAreaOnClickListener();
        if (listener != null) {
            L.trace("metro area switched : " + selectedViewModel.getId());
            // Notifies the METRO_AREAS fragment as if the user had tapped the area.
            listener.onMetroAreaClicked(selectedViewModel);
        }
    }

    /**
     * Returns null unless the pager has its adapter and the METRO_AREAS page holds a fragment that
     * implements the listener, for example before that page has been created.
     */
    @Nullable
    private MetroAreaViewModel.MetroAreaOnClickListener getMetroAreaOnClickListener() {
        if (pager != null && pager.getAdapter() != null) {
            OpenFragmentStatePagerAdapter adapter = (OpenFragmentStatePagerAdapter) pager.getAdapter();
            Fragment fragment = adapter.getFragment(Tab.METRO_AREAS.ordinal());

            if (fragment instanceof MetroAreaViewModel.MetroAreaOnClickListener) {
                return (MetroAreaViewModel.MetroAreaOnClickListener) fragment;
            }
        }

        return null;
    }

    /**
     * Constant order is the pager order. Ordinals are used as positions and stored in intents, so
     * reordering changes which tab a "tab" extra opens.
     */
    public enum Tab {
        CONCERTS(R.string.tabs_events),
        PLANS(R.string.my_plans),
        TRACKED_ARTISTS(R.string.tabs_tracked_artists),
        NOTIFICATIONS(R.string.alarms),
        METRO_AREAS(R.string.locations);

        /**
         * String resource used as the tab title.
         */
        public int titleResId;

        Tab(int titleResId) {
            this.titleResId = titleResId;
        }
    }

    @Override
    public void closeNavigationDrawer() {
        // Closes every open drawer, not only the start one.
        drawerLayout.closeDrawers();
    }

    /**
     * Lets Parceler carry the list, converting each entry with ViewModelParcelConverter. Parceler
     * uses the empty constructor when unwrapping.
     */
    @Parcel
    public static class MetroAreaViewModelWrapper {
        @ParcelPropertyConverter(ViewModelParcelConverter.class) List<ViewModel> viewModels;

        public MetroAreaViewModelWrapper() { }

        public MetroAreaViewModelWrapper(List<ViewModel> viewModels) {
            this.viewModels = viewModels;
        }
    }

}
