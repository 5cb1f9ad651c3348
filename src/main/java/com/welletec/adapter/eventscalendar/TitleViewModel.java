/*
 * Row model holding a title string. getType reports the TITLE ordinal, so the adapter inflates the
 * title layout and holder.
 */
package com.welletec.adapter.eventscalendar;

import com.welletec.adapter.ViewModel;

public class TitleViewModel extends ViewModel {

    String title;

    public TitleViewModel(String title) {

        this.title = title;
    }

    @Override
    public int getType() {
        return EventsCalendarAdapter.ViewModelType.TITLE.ordinal();
    }

}
