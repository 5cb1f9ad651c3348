/*
 * Row model for a date header that holds its display title. getType reports the HEADER ordinal, so
 * the adapter picks the header layout and holder.
 */
package com.welletec.adapter.eventscalendar;

import com.welletec.adapter.ViewModel;

public class HeaderViewModel extends ViewModel {

    String title;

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
