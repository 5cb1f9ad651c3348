/*
 * Binds LocationFinderFragment's view fields to views in the inflated layout by id and wires the
 * edit text's editor-action listener to the fragment. unbind clears the same five fields.
 */
package com.welletec.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.view.EmptyAwareRecyclerView;

public class LocationFinderFragment$$ViewBinder<T extends LocationFinderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error if the id is absent from the layout, so every one
        // of these views must exist in the inflated layout.
        View view = (View) finder.findRequiredView(source, R.id.location_finder_root, "field 'root'");
        target.root = view;
        View view2 = (View) finder.findRequiredView(source, R.id.editText, "field 'editText' and method 'onEditorAction'");
        target.editText = (TextView) finder.castView(view2, R.id.editText, "field 'editText'");
        ((TextView) view2).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The action id is dropped; only the view and key event reach the fragment, and
                // its return value tells the TextView whether the action was consumed.
                return target.onEditorAction(p0, p2);
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'searchProgressBar'");
        target.searchProgressBar = (ProgressBar) finder.castView(view3, R.id.progress_bar, "field 'searchProgressBar'");
        View view4 = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = (TextView) finder.castView(view4, R.id.empty_view, "field 'emptyView'");
        View view5 = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
        target.recyclerView = (EmptyAwareRecyclerView) finder.castView(view5, R.id.recyclerview, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the fragment from keeping references to views that have been
        // destroyed.
        target.root = null;
        target.editText = null;
        target.searchProgressBar = null;
        target.emptyView = null;
        target.recyclerView = null;
    }
}
