/*
 * Base RecyclerView holder that inflates its own layout into the parent and leaves data binding to
 * subclasses; cleanup is an optional hook that does nothing here.
 */
package com.welletec.ui.shared.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the RecyclerView attaches the view itself, while parent still
        // supplies the layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public abstract void bind(ViewModel viewModel);

    public void cleanup() {

    }

}
