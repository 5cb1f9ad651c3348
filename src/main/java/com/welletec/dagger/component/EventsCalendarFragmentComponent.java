/*
 * Declares one injection entry point for EventsCalendarFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.EventsCalendarFragment;

public interface EventsCalendarFragmentComponent {

    void inject(EventsCalendarFragment eventsCalendarFragmentAndroid);

}
