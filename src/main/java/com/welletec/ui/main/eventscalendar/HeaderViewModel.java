/*
 * List row that carries one section title; its type is HEADER's ordinal, which the adapter uses to
 * choose a header holder.
 */
package com.welletec.ui.main.eventscalendar;

import com.welletec.ui.shared.adapter.ViewModel;

import org.parceler.Parcel;

@Parcel
public class HeaderViewModel extends ViewModel {

    /**
     * Package-private so the parcel wrapper can read and set it directly.
     */
    String title;

    /**
     * Needed by the parcel reader, which builds an empty model and then sets title.
     */
    public HeaderViewModel() {
    }

    public HeaderViewModel(String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        return EventsCalendarAdapter.ViewModelType.HEADER.ordinal();
    }
}
