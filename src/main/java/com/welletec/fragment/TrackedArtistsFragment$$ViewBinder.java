/*
 * Binds TrackedArtistsFragment's views: bind finds each required view by id, casts it to the
 * field's type and stores it, and unbind clears all three fields so the fragment drops its view
 * references.
 */
package com.welletec.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.view.EmptyAwareRecyclerView;

/**
 * Auto generated ButterKnife xml view binder class for {@link TrackedArtistsFragment}.
 */
@SuppressWarnings("unchecked")
public class TrackedArtistsFragment$$ViewBinder<T extends TrackedArtistsFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
        // castView fails with the quoted field description when the view at this id is not of the
        // expected type, instead of a bare ClassCastException.
        target.recyclerView = (EmptyAwareRecyclerView) finder.castView(view, R.id.recycler, "field 'recyclerView'");

        view = (View) finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
        target.emptyView = (TextView) finder.castView(view, R.id.empty, "field 'emptyView'");

        view = (View) finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.progress, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.emptyView = null;
        target.progressBar = null;
    }
}
