/*
 * Holds the title text for a title row in the events calendar list, reporting the TITLE constant's
 * ordinal as its adapter view type.
 */
package com.welletec.ui.main.eventscalendar;

import com.welletec.ui.shared.adapter.ViewModel;

public class TitleViewModel extends ViewModel {
    final String title;

    public TitleViewModel(String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        return EventsCalendarAdapter.ViewModelType.TITLE.ordinal();
    }

}
