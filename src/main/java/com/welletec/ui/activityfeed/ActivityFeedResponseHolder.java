/*
 * Immutable pair that ActivityFeedManager builds: the rows converted from a feed, and the
 * new-content flag the badge reads. The list is stored as passed, without a copy.
 */
package com.welletec.ui.activityfeed;

import com.welletec.ui.shared.adapter.ViewModel;

import java.util.List;

/**
 * One loaded feed: its rows, and whether it holds an item newer than the last one seen.
 */
public class ActivityFeedResponseHolder {
    private final List<ViewModel> viewModels;
    private final boolean hasNewContent;

    public ActivityFeedResponseHolder(List<ViewModel> viewModels, boolean hasNewContent) {
        this.viewModels = viewModels;
        this.hasNewContent = hasNewContent;
    }

    public List<ViewModel> getViewModels() {
        return viewModels;
    }

    public boolean hasNewContent() {
        return hasNewContent;
    }
}
