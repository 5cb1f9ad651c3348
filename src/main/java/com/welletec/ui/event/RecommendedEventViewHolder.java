/*
 * Shows one recommended event as a row: an artist image loaded with Glide, a formatted date, a
 * title and a subtitle. A click anywhere on the row goes to the adapter's listener. The
 * constructor builds an ImageUrlProvider from a pixel dimension read from resources, and bind then
 * fills every view from a RecommendedEventViewModel.
 */
package com.welletec.ui.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.ImageUrlProvider;

public class RecommendedEventViewHolder extends ViewHolder {
    @BindView(R.id.row_event_icon) ImageView eventImage;
    @BindView(R.id.recommended_event_date) TextView date;
    @BindView(R.id.line_1) TextView title;
    @BindView(R.id.line_2) TextView subtitle;
    @BindView(R.id.mark_attendance_checkbox) CheckBox attendanceButton;

    private final ImageUrlProvider imageUrlProvider;

    private EventRecommendationsAdapter.RecommendedEventClickListener buttonListener;

    public RecommendedEventViewHolder(ViewGroup parent) {
        super(parent, 2131492994);
        ButterKnife.bind(this, itemView);
        int size = itemView.getResources().getDimensionPixelSize(2131165442);
        imageUrlProvider = new ImageUrlProvider(size);
    }

    @Override
    public void bind(ViewModel viewModel) {
        final RecommendedEventViewModel event = (RecommendedEventViewModel) viewModel;

        // The same drawable serves as placeholder during loading and as fallback on error, so a
        // failed load still shows it.
        Glide.with(itemView.getContext())
                .load(imageUrlProvider.getArtistUrl(event.artistId))
                .asBitmap()
                .placeholder(2131230810)
                .error(2131230810)
                .into(eventImage);

        date.setText(event.date);
        title.setText(event.title);
        subtitle.setText(event.subtitle);

        // RecommendedEventViewModel returns 10 from getType, so the attendance checkbox is hidden
        // for those models.
        if (event.getType() == 10) {
            attendanceButton.setVisibility(View.GONE);
        }

        // buttonListener is called without a null check, so bindButtonListener must run before the
        // row can be clicked.
        itemView.setOnClickListener(v -> buttonListener.onRecommendedEventClicked(event));
    }

    public void bindButtonListener(EventRecommendationsAdapter.RecommendedEventClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }
}
