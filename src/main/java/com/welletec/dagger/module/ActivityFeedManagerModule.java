/*
 * Builds the ActivityFeedManager from the user repository, the view-model mapping from
 * ActivityFeedAdapter, the Android main-thread scheduler and a scheduler backed by a new
 * single-thread executor.
 */
package com.welletec.dagger.module;

import com.welletec.repository.UserRepository;
import com.welletec.ui.activityfeed.ActivityFeedAdapter;
import com.welletec.ui.activityfeed.ActivityFeedManager;

import java.util.concurrent.Executors;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityFeedManagerModule {
    ActivityFeedManager provideActivityFeedManager(UserRepository userRepository) {
        // Each call makes its own executor, so work on that scheduler runs one task at a time, in
        // submission order.
        return new ActivityFeedManager(
                userRepository,
                ActivityFeedAdapter.activityFeedToViewModels(),
                AndroidSchedulers.mainThread(),
                Schedulers.from(Executors.newSingleThreadExecutor())
                );
    }
}
