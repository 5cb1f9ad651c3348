package com.welletec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A simple abstract ViewHolder implementation with a common bind method : <I>bind(ViewModel)</I>.
 *
 * All concrete implementations must call ButterKnife.bind(this, parentView) to ensure that
 * all Butter Knife bindings are properly managed.
 *
 */
public abstract class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Receives the item at this holder's position; implementations cast it to the model matching
     * their view type.
     */
    public abstract void bind(ViewModel viewModel);

    /**
     * Override to perform cleanup operations
     */
    public void cleanup() {

    }

}
