/*
 * Declares injection for EntityLoaderActivity and exposes the event and artist repositories
 * alongside whatever ActivityComponent adds.
 */
package com.welletec.dagger.component;

import com.welletec.activity.EntityLoaderActivity;
import com.welletec.repository.ArtistRepository;
import com.welletec.repository.EventRepository;

public interface EntityLoaderActivityComponent extends ActivityComponent {

    void inject(EntityLoaderActivity entityLoaderActivity);
    EventRepository eventRepository();
    ArtistRepository artistRepository();

}
