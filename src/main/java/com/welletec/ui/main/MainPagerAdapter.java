/*
 * Supplies a fragment pager with one page per entry of a Tabs list. The page count, each page's
 * fragment and each page's title all come from the Tab at the same position, so the order of keys
 * given to Tabs is the page order. Tab keys and positions differ, and getTabPosition maps a key
 * back to its current position.
 */
package com.welletec.ui.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welletec.ui.main.concertdiscovery.ConcertDiscoveryFragment;
import com.welletec.ui.main.eventscalendar.EventsCalendarFragment;
import com.welletec.ui.main.eventscalendar.MetroAreaFragment;
import com.welletec.ui.main.trackedartists.TrackedArtistsFragment;

class MainPagerAdapter extends OpenFragmentStatePagerAdapter {

    private final Context context;
    private final Tabs tabs;

    MainPagerAdapter(Context context, FragmentManager fragmentManager, Tabs tabs) {
        super(fragmentManager);
        this.tabs = tabs;

        // we hold the application's context only, so it's safe to ignore the memory leak warning
        this.context = context.getApplicationContext();
    }

    @Override
    public Fragment getItem(int position) {
        Tab tab = tabs.getTabAt(position);
        // Picks the fragment by the tab's key, not its position. Tabs accepts only keys 0 to 3, so
        // one of these cases matches every Tab it holds.
        switch (tab.key()) {
            case 0:
                return ConcertDiscoveryFragment.Companion.newInstance();
            case 1:
                return EventsCalendarFragment.newInstance("attendance");
            case 2:
                return new TrackedArtistsFragment();
            case 3:
                return new MetroAreaFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Tab tab = tabs.getTabAt(position);
        // Reads the title from the tab's string resource through the application context kept by
        // the constructor.
        return context.getString(tab.titleResId());
    }

    public Tab getTabAt(int index) {
        return tabs.getTabAt(index);
    }

    /**
     * Gives -1 when no tab has this key, as Tabs.getTabPosition does.
     */
    public int getTabPosition(int tabKey) {
        return tabs.getTabPosition(tabKey);
    }
}
