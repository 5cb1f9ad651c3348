/*
 * Holds a flat list of row view models and creates one of two view holders per view type, each
 * bound to the same button listener. The static activityFeedToViewModels converter turns a feed
 * into that list, and both ActivityFeedActivity and ActivityFeedManager use it. setItems replaces
 * the list in place, and the caller then notifies the adapter. View type numbers come from
 * ViewModel.getType and must match the ViewModelType ordinals that onCreateViewHolder checks.
 */
package com.welletec.ui.activityfeed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welletec.model.ActivityFeed;
import com.welletec.model.ActivityFeedItem;
import com.welletec.model.CustomActivityFeedItem;
import com.welletec.model.Event;
import com.welletec.model.EventAnnouncementActivityFeedItem;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.Optional;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Rows of the activity feed: custom items and event announcements.
 */
public class ActivityFeedAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Each view model returns its ordinal as the view type.
     */
    enum ViewModelType {
        /**
         * Reordering these constants changes their ordinals, so the view models and
         * onCreateViewHolder must agree after any change.
         */
        CUSTOM_ITEM,
        EVENT_ANNOUNCEMENT_ITEM
    }

    interface ActivityFeedButtonsListener {
        void customFeedItemClicked(Optional<String> url, int position);

        void buyEventButtonClicked(EventAnnouncementViewModel viewModel);

        /**
         * Returns true when the tap is accepted, which checks or unchecks the row.
         */
        boolean trackGoingButtonClicked(EventAnnouncementViewModel viewModel);

        void eventAnnouncementFeedItemClicked(Event event, int position);
    }

    /**
     * Final and refilled in place by setItems, so the adapter holds its own list rather than the
     * caller's.
     */
    private final List<ViewModel> items = new ArrayList<>();
    private final ActivityFeedButtonsListener buttonsListener;

    /**
     * One row per item in feed order; items of an unknown type get none.
     */
    public static Func1<ActivityFeed, List<ViewModel>> activityFeedToViewModels() {
        return activityFeed -> {
            List<ViewModel> viewModels = new ArrayList<>();
            // A null item list gives an empty row list rather than an error.
            if (activityFeed.items() != null) {
                for (ActivityFeedItem item : activityFeed.items()) {
                    if (item instanceof CustomActivityFeedItem) {
                        viewModels.add(CustomFeedViewModel.toViewModel((CustomActivityFeedItem) item));
                    } else if (item instanceof EventAnnouncementActivityFeedItem) {
                        viewModels.add(EventAnnouncementViewModel.toViewModel((EventAnnouncementActivityFeedItem) item));
                    }
                }
            }
            return viewModels;
        };
    }

    ActivityFeedAdapter(ActivityFeedButtonsListener buttonsListener) {
        this.buttonsListener = buttonsListener;
    }

    /**
     * Callers must notify the adapter themselves.
     */
    void setItems(List<ViewModel> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    @Override public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than CUSTOM_ITEM falls through to an event announcement holder, so a new
        // row type needs its own branch here.
        if (viewType == ViewModelType.CUSTOM_ITEM.ordinal()) {
            CustomFeedViewHolder holder = new CustomFeedViewHolder(parent);
            // The listener is bound once, when the holder is created, and not on every bind.
            // Holders are recycled across positions, and the listener never changes.
            holder.bindButtonListener(buttonsListener);
            return holder;
        }
        EventAnnouncementViewHolder holder = new EventAnnouncementViewHolder(parent);
        holder.bindButtonListener(buttonsListener);
        return holder;
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override public int getItemCount() {
        return items.size();
    }
}
