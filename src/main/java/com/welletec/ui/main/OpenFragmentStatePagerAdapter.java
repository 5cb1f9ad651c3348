/*
 * Keeps a position-to-fragment map in step with the pages that FragmentStatePagerAdapter creates
 * and destroys. instantiateItem records the fragment it returns and destroyItem drops it, so
 * getFragment sees only pages that currently exist.
 */
package com.welletec.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * FragmentStatePagerAdapter that remembers the fragments it currently holds, so callers can reach
 * the fragment of a page.
 */
public abstract class OpenFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public OpenFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment restored from saved state rather than a new one, so the map
        // records whatever it returns.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns the fragment held for the position, or null when the pager holds none there.
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
