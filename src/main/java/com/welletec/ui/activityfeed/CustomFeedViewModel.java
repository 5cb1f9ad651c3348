/*
 * Builds the display fields for a custom activity feed item and reports the CUSTOM_ITEM view type,
 * so the adapter can pick the matching holder.
 */
package com.welletec.ui.activityfeed;

import com.welletec.model.ActivityFeedItem;
import com.welletec.model.CustomActivityFeedItem;
import com.welletec.ui.shared.adapter.ComposableString;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.Optional;

class CustomFeedViewModel extends ViewModel {

    String title;
    String body;
    String imageUrl;
    Optional<String> url;
    ComposableString age;
    int ageAndTypeContainer;
    boolean showBuyButton;
    boolean showTrackButton;

    public static CustomFeedViewModel toViewModel(CustomActivityFeedItem item) {
        CustomFeedViewModel viewModel = new CustomFeedViewModel();
        viewModel.imageUrl = item.imageUrl();
        // url is empty when the item carries no link.
        viewModel.url = Optional.ofNullable(item.url());
        viewModel.title = item.headlineCopy();
        viewModel.body = item.bodyCopy();
        viewModel.showBuyButton = false;
        viewModel.showTrackButton = false;
        viewModel.age = ActivityFeedItem.getFormattedAge(item);
        // String resource id that the holder passes to Context.getString as a format, with the age
        // text as its argument.
        viewModel.ageAndTypeContainer = 2131755161;
        return viewModel;
    }

    @Override
    public int getType() {
        // The ordinal follows declaration order in ViewModelType, so reordering its constants
        // changes this value.
        return ActivityFeedAdapter.ViewModelType.CUSTOM_ITEM.ordinal();
    }
}
