/*
 * Shows one event row in the calendar list: title, location, status labels and the artist's image,
 * and reports taps to a click listener. The constructor binds views and sizes the image URL
 * provider to the icon dimension. bind fills the row from an EventViewModel and sets a new click
 * listener each time. bindButtonListener supplies the listener that receives the event id and
 * adapter position.
 */
package com.welletec.ui.main.eventscalendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.ui.shared.widget.LightenLinearLayout;
import com.welletec.utils.ImageUrlProvider;
import com.welletec.utils.L;

class EventViewHolder extends ViewHolder {

    @BindView(R.id.event_item_container)
    LightenLinearLayout container;

    @BindView(R.id.event_image)
    ImageView eventImage;

    @BindView(R.id.event_title)
    TextView eventTitle;

    @BindView(R.id.event_location)
    TextView eventLocation;

    @BindView(R.id.canceled_label)
    TextView canceledLabel;

    @BindView(R.id.postponed_label)
    TextView postponedLabel;

    private final ImageUrlProvider imageUrlProvider;

    private EventsCalendarAdapter.EventClickedListener eventClickedListener;

    EventViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_events_calendar_event);
        ButterKnife.bind(this, itemView);

        // The pixel size is read once per holder from resources and passed to the provider that
        // builds artist image URLs.
        imageUrlProvider = new ImageUrlProvider(itemView.getResources().getDimensionPixelSize(R.dimen.artists_list_icon_side));
    }

    @Override
    public void bind(final ViewModel viewModel) {
        final EventViewModel eventViewModel = (EventViewModel) viewModel;

        eventTitle.setText(eventViewModel.title);
        eventLocation.setText(eventViewModel.subtitle);
        // Screen readers announce the location followed by the date, for example "Arena. Friday",
        // though the date is not shown in this view.
        eventLocation.setContentDescription(eventViewModel.subtitle + ". " + eventViewModel.date);
        canceledLabel.setVisibility(eventViewModel.isCanceled ? View.VISIBLE : View.GONE);
        postponedLabel.setVisibility(eventViewModel.isPostponed ? View.VISIBLE : View.GONE);

        // Canceled rows are drawn lightened as well as showing the canceled label; postponed rows
        // are not lightened.
        container.setIsLighten(eventViewModel.isCanceled);

        Glide
                .with(itemView.getContext())
                .load(imageUrlProvider.getArtistUrl(eventViewModel.artistId))
                .placeholder(R.drawable.default_artist_image)
                .error(R.drawable.default_artist_image)
                .into(eventImage);

        // Replaced on every bind, so the listener always refers to the view model most recently
        // bound to this recycled row.
        itemView.setOnClickListener(view -> {
            L.trace("event clicked (from calendar) : " + eventViewModel.title);
            // The listener field is read when the tap happens, so bindButtonListener can be called
            // before or after bind.
            if (!(eventClickedListener == null)) {
                eventClickedListener.onEventClicked(eventViewModel.eventId, getAdapterPosition());
            }
        });
    }

    /**
     * Stores the listener without resetting the row's click handler; the handler set in bind reads
     * this field on each tap.
     */
    public void bindButtonListener(EventsCalendarAdapter.EventClickedListener listener) {
        eventClickedListener = listener;
    }
}
