/*
 * Dagger component that depends on MainActivityComponent to fill the fragment's @Inject fields.
 */
package com.welletec.ui.main.eventscalendar;

import com.welletec.ui.main.MainActivityComponent;

import dagger.Component;

@Component(dependencies = MainActivityComponent.class)
interface EventsCalendarFragmentComponent {

    void inject(EventsCalendarFragment eventsCalendarFragment);
}
