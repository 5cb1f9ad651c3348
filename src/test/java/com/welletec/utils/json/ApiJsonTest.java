/*
 * Parses sample resultsPage responses with the JsonConverter from BaseNetworkModule and checks the
 * model objects produced. Samples are written with single quotes and turned into JSON by replace.
 * EVENT is one event body reused inside the calendar and feed samples. Together the tests cover
 * the paging fields, offsets written with and without a colon, feed items chosen by their type
 * field, the error envelope, and the rejection of a date-time that has no offset.
 */
package com.welletec.utils.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welletec.dagger.module.BaseNetworkModule;
import com.welletec.model.ActivityFeedItem;
import com.welletec.model.ActivityFeedResults;
import com.welletec.model.CalendarEntriesResults;
import com.welletec.model.CalendarEntry;
import com.welletec.model.CustomActivityFeedItem;
import com.welletec.model.Event;
import com.welletec.model.EventAnnouncementActivityFeedItem;
import com.welletec.model.PagedResults;
import com.welletec.model.UnknownActivityFeedItem;

import org.junit.Test;
import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

import java.lang.reflect.Type;
import java.util.List;

/** The app's own Gson, as BaseNetworkModule builds it, on the API's responses. */
public class ApiJsonTest {
  private final BaseNetworkModule module = new BaseNetworkModule();
  private final JsonConverter json = module.provideJsonConverter(module.provideGson());

  /**
   * Its datetime offset +0100 has no colon and onTourUntil is a bare date, so every test that uses
   * it also exercises those two forms.
   */
  private static final String EVENT = "{'id':'42','displayName':'A night','type':'Concert','status':'ok',"
      + "'start':{'date':'2025-05-04','datetime':'2025-05-04T20:00:00+0100'},'location':{'city':'London, UK'},"
      + "'venue':{'id':'v1','displayName':'Hall'},"
      + "'performance':[{'id':'p1','displayName':'Band','billing':'headline','artist':"
      + "{'id':'7','displayName':'Band','onTourUntil':'2025-12-31'}}]}";

  @Test
  public void readsCalendarPage() {
    Type type = new TypeToken<PagedResults<CalendarEntriesResults>>() {}.getType();
    // The replace turns every single quote into a double quote, so no sample may contain an
    // apostrophe inside a value.
    PagedResults<CalendarEntriesResults> page = json.fromJson(("{'resultsPage':{'status':'ok','page':2,'perPage':50,"
        + "'totalEntries':51,'results':{'calendarEntry':[{'createdAt':'2025-01-01T10:00:00+00:00','event':"
        + EVENT + "}]}}}").replace('\'', '"'), type);

    assertEquals(2, page.resultsPage().page());
    assertEquals(50, page.resultsPage().perPage());
    assertEquals(51, page.resultsPage().totalEntries());
    CalendarEntry entry = page.resultsPage().results().calendarEntries().get(0);
    assertEquals(OffsetDateTime.parse("2025-01-01T10:00Z"), entry.createdAt());
    Event event = entry.event();
    assertEquals(LocalDate.of(2025, 5, 4), event.start().date());
    // The parsed value keeps its +01:00 offset. OffsetDateTime equality compares the offset too,
    // so the same instant written as 19:00Z would not match.
    assertEquals(OffsetDateTime.parse("2025-05-04T20:00+01:00"), event.start().dateTime());
    assertEquals(LocalDate.of(2025, 12, 31), event.performances().get(0).artist().onTourUntil());
    // performances take their event's id, which the local database needs
    assertEquals("42", event.performances().get(0).eventId());
  }

  @Test
  public void readsActivityFeedItemsByType() {
    Type type = new TypeToken<PagedResults<ActivityFeedResults>>() {}.getType();
    PagedResults<ActivityFeedResults> page = json.fromJson(("{'resultsPage':{'status':'ok','page':1,'perPage':3,"
        + "'totalEntries':3,'results':{'activityFeed':{'lastSeenFeedItemId':2,'activityFeedItem':["
        + "{'id':1,'type':'custom','createdAt':'2025-03-01T09:30:00+01:00','headlineCopy':'Hi'},"
        + "{'id':2,'type':'event_announcement_notification','createdAt':'2025-03-02T09:30:00Z',"
        + "'event':" + EVENT + ",'tracking':{},'primaryTickets':[]},"
        + "{'id':3,'type':'something_new','createdAt':'2025-03-03T09:30:00-0500'}]}}}}").replace('\'', '"'), type);

    List<ActivityFeedItem> items = page.resultsPage().results().activityFeed().items();
    assertEquals("Hi", ((CustomActivityFeedItem) items.get(0)).headlineCopy());
    assertEquals(OffsetDateTime.parse("2025-03-01T09:30+01:00"), items.get(0).createdAt());
    EventAnnouncementActivityFeedItem announcement = (EventAnnouncementActivityFeedItem) items.get(1);
    // An empty tracking object reads as true.
    assertTrue(announcement.tracking());
    assertEquals("42", announcement.event().id());
    assertFalse(EventAnnouncementActivityFeedItem.getWelletecTicket(announcement).isPresent());
    // The unknown type something_new yields UnknownActivityFeedItem instead of failing the whole
    // page, and its createdAt is still read.
    assertTrue(items.get(2) instanceof UnknownActivityFeedItem);
    assertEquals(OffsetDateTime.parse("2025-03-03T09:30-05:00"), items.get(2).createdAt());
  }

  @Test
  public void readsErrorEnvelope() {
    PagedResults page = json.fromJson("{\"resultsPage\":{\"status\":\"error\",\"error\":{\"message\":\"Nope\"}}}",
        PagedResults.class);
    assertEquals("Nope", page.resultsPage().error().message());
    // An error status comes with no results field, so results() reads null.
    assertNull(page.resultsPage().results());
  }

  @Test(expected = JsonParseException.class)
  public void rejectsDateTimeWithoutOffset() {
    // Without an offset no OffsetDateTime can be built, so the read throws JsonParseException.
    json.fromJson("{\"createdAt\":\"2025-01-01T10:00:00\"}", CalendarEntry.class);
  }
}
