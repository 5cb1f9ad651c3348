/*
 * Binds the fragment's views, click listeners and editor listener from an inflated layout, and
 * unbind reverses each step. The constructor looks up each required id in source and writes the
 * view into the fragment's package-private fields, failing with the quoted field description if a
 * view is missing or has the wrong type. The back and clear buttons get debounced click listeners
 * that call close and clear, and the edit text forwards editor actions to onEditorAction. unbind
 * may run only once; a second call throws.
 */
package com.welletec.ui.artistsearch;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welletec.R;

public class ArtistSearchFragment_ViewBinding<T extends ArtistSearchFragment> implements Unbinder {
    protected T target;

    private View backView;
    private View editTextView;
    private View clearButtonView;

    public ArtistSearchFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.root = Utils.findRequiredView(source, R.id.root_view, "field 'root'");
        target.scrim = Utils.findRequiredView(source, R.id.scrim, "field 'scrim'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_search, "field 'recyclerView'", RecyclerView.class);
        target.searchContainer = Utils.findRequiredView(source, R.id.search_container, "field 'searchContainer'");

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'close'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops taps that follow too closely, so a quick double tap on
        // back calls close only once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });

        view = Utils.findRequiredView(source, R.id.editText, "field 'editText' and method 'onEditorAction'");
        target.editText = Utils.castView(view, R.id.editText, "field 'editText'", EditText.class);
        editTextView = view;
        ((TextView) editTextView).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The action id is dropped; the fragment sees only the view and the key event.
                return target.onEditorAction(p0, p2);
            }
        });

        target.searchProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'searchProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.clear, "field 'clearButton' and method 'clear'");
        target.clearButton = view;
        clearButtonView = view;
        clearButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.root = null;
        target.scrim = null;
        target.recyclerView = null;
        target.searchContainer = null;
        target.back = null;
        target.editText = null;
        target.searchProgressBar = null;
        target.clearButton = null;

        // Listeners are removed as well as fields nulled, so the views no longer hold references
        // back to the fragment.
        backView.setOnClickListener(null);
        backView = null;
        ((TextView) editTextView).setOnEditorActionListener(null);
        editTextView = null;
        clearButtonView.setOnClickListener(null);
        clearButtonView = null;

        this.target = null;
    }
}
