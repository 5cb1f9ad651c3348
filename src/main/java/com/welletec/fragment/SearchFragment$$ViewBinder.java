/*
 * Connects a SearchFragment to its inflated layout. bind looks up each required view by id through
 * the Finder, casts it where the field has a narrower type, and stores it on the target. It also
 * attaches click and editor-action listeners that forward to the fragment's close, clear and
 * onEditorAction methods. unbind sets every view field back to null so the fragment no longer
 * holds views from that layout, and bind must run before any of those fields are read.
 */
package com.welletec.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welletec.R;

public class SearchFragment$$ViewBinder<T extends com.welletec.fragment.SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given description, when the id is absent, so every view
    // listed here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.scrim, "field 'scrim'");
    target.scrim = view;
    view = finder.findRequiredView(source, R.id.news_empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.news_empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
    target.searchContainer = view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'close'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores quick repeated clicks, so a double tap on back starts
    // close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText' and method 'onEditorAction'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The action id is dropped: only the TextView and the KeyEvent reach the fragment, and its
        // return value tells the TextView whether the action was consumed.
        return target.onEditorAction(p0, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.search_progress_bar, "field 'searchProgressBar'");
    target.searchProgressBar = finder.castView(view, R.id.search_progress_bar, "field 'searchProgressBar'");
    view = finder.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'clear'");
    target.clearButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override public void unbind(T target) {
    target.root = null;
    target.scrim = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.searchContainer = null;
    target.back = null;
    target.editText = null;
    target.searchProgressBar = null;
    target.clearButton = null;
  }
}
