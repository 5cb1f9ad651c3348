/*
 * Connects SpotifyFragment to its inflated layout: bind looks up the required views by id, stores
 * the root view in the fragment and sends clicks on the two buttons to the fragment's handlers;
 * unbind clears the stored view reference.
 */
package com.welletec.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welletec.R;

/**
 * Auto generated ButterKnife xml view binder class for {@link SpotifyFragment}.
 */
@SuppressWarnings("unchecked")
public class SpotifyFragment$$ViewBinder<T extends SpotifyFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not in the layout, so
        // a missing view shows up at bind time rather than as a null later.
        view = (View) finder.findRequiredView(source, R.id.root, "field 'rootView'");
        target.rootView = view;

        view = (View) finder.findRequiredView(source, R.id.connect_with_spotify, "method 'connectWithSpotify'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap does not start the Spotify flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.connectWithSpotify();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.no_account, "method 'noAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noAccount();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field is cleared; the click listeners stay on the views.
        target.rootView = null;
    }
}
