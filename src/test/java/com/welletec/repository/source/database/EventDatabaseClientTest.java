/*
 * Saves two events through EventDatabaseClient into a real SQLite database and reads them back,
 * checking that the venue, line-up and event id return, and that an unknown id completes with no
 * items.
 */
package com.welletec.repository.source.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import com.welletec.model.Artist;
import com.welletec.model.Event;
import com.welletec.model.Location;
import com.welletec.model.Performance;
import com.welletec.model.TimeStamp;
import com.welletec.model.Venue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class EventDatabaseClientTest {

  @Test
  public void savedEventComesBackWithVenueAndLineUpAndAMissCompletesEmpty() {
    // Schedulers.immediate makes queries emit on the calling thread, so toBlocking returns without
    // waiting on another thread.
    BriteDatabase db = SqlBrite.create().wrapDatabaseHelper(
        new WelletecDatabaseOpenHelper(RuntimeEnvironment.getApplication()), Schedulers.immediate());
    EventDatabaseClient client = new EventDatabaseClient(db);

    TimeStamp start = new TimeStamp();
    start.setDate(LocalDate.of(2017, 5, 4));
    Location location = new Location();
    location.setCity("Leeds");
    Event withVenue = Event.FACTORY.creator.create("1", "Gig", Event.TYPE_CONCERT, Event.STATUS_OK,
        start, null, null, "uri:1", null, null, location);
    withVenue.setVenue(Venue.FACTORY.creator.create("v1", "Hall", null, null, 53.8, -1.5, "uri:v1", null));
    Performance performance = Performance.FACTORY.creator.create("p1", 0, "Band", "headline", "a1", null);
    performance.setArtist(Artist.FACTORY.creator.create("a1", "Band", null));
    // The performance is attached with its artist, so the line-up and artist rows are written
    // along with the event.
    withVenue.setPerformances(Collections.singletonList(performance));
    // This event is saved with no venue, to check that a missing venue comes back as null.
    Event liveStream = Event.FACTORY.creator.create("2", "Stream", Event.TYPE_LIVE_STREAM,
        Event.STATUS_OK, start, null, null, "uri:2", null, null, location);
    client.saveEvents(Arrays.asList(withVenue, liveStream));

    Event back = client.findEventById("1").toBlocking().single();
    assertEquals("Gig", back.displayName());
    assertEquals("Hall", back.venue().displayName());
    assertEquals("Band", back.performances().get(0).artist().displayName());
    // The performance is read back with its event's id, "1".
    assertEquals("1", back.performances().get(0).eventId());
    assertNull(client.findEventById("2").toBlocking().single().venue());

    // toList turns completion without items into an empty list, where single() on the raw stream
    // would throw.
    List<Event> miss = client.findEventById("3").toList().toBlocking().single();
    assertTrue(miss.isEmpty());
  }
}
