/*
 * Binds a CustomFeedViewModel into one activity feed row. The constructor binds the annotated
 * views, and bind loads the image with Glide and fills the title, body and age text. A click on
 * the row goes to the listener with the model's url and the row position. bindButtonListener must
 * be called before the row can be clicked, because the click handler calls the listener without a
 * null check.
 */
package com.welletec.ui.activityfeed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.L;

class CustomFeedViewHolder extends ViewHolder {

    @BindView(R.id.title) TextView title;

    @BindView(R.id.body) TextView body;

    @BindView(R.id.age_and_type) TextView ageAndType;

    @BindView(R.id.buy_button) TextView buyButton;

    @BindView(R.id.image) ImageView imageView;

    @BindView(R.id.track_event) CheckedTextView trackEvent;

    private ActivityFeedAdapter.ActivityFeedButtonsListener buttonsListener;

    CustomFeedViewHolder(ViewGroup parent) {
        super(parent, 2131492961);
        // The @BindView fields are filled only when ButterKnife.bind runs on itemView, so nothing
        // may touch them before this line.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ViewModel viewModel) {
        // A model of any other type throws ClassCastException here.
        CustomFeedViewModel customFeedViewModel = (CustomFeedViewModel) viewModel;

        final Context context = itemView.getContext();

        final String originalSize = customFeedViewModel.imageUrl;
        Glide.with(imageView.getContext())
                .load(originalSize)
                .asBitmap()
                .placeholder(2131230813)
                .error(2131230813)
                .into(imageView);

        this.title.setText(customFeedViewModel.title);
        this.body.setText(customFeedViewModel.body);

        this.ageAndType.setText(context.getString(customFeedViewModel.ageAndTypeContainer, customFeedViewModel.age.toString(context)));

        // Both buttons are hidden on every bind whatever the model's flags say, so a reused row
        // never keeps buttons shown for an earlier item.
        this.buyButton.setVisibility(View.GONE);
        this.trackEvent.setVisibility(View.GONE);

        itemView.setOnClickListener(v -> {
            L.trace("custom feed clicked (from activity feed) : " + customFeedViewModel.title);
            // The position is read when the click happens, not when the row was bound.
            buttonsListener.customFeedItemClicked(customFeedViewModel.url, getAdapterPosition());
        });
    }

    public void bindButtonListener(ActivityFeedAdapter.ActivityFeedButtonsListener buttonsListener) {
        this.buttonsListener = buttonsListener;
    }
}
