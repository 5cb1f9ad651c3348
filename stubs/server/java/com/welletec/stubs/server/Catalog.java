// Stands in for the app's concerts API and login host: the artists, events, venues, metro areas, tickets and
// feed items of data.json, built into the JSON shapes the app parses.
package com.welletec.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class Catalog {
  static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx", Locale.ROOT);

  /** One event with what the server computes on: its JSON, artists, metro area and when it was announced. */
  record Ev(String id, JsonObject json, List<String> artistIds, String metroId, LocalDate date, float popularity,
      OffsetDateTime createdAt, JsonObject tickets) {
    boolean hasAny(java.util.Collection<String> ids) {
      return artistIds.stream().anyMatch(ids::contains);
    }
  }

  final JsonObject data;
  final LocalDate today = LocalDate.now();
  final OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS);
  final Map<String, JsonObject> metros = new LinkedHashMap<>(), metroData = new LinkedHashMap<>();
  final Map<String, JsonObject> venues = new LinkedHashMap<>();
  final Map<String, JsonObject> artists = new LinkedHashMap<>();
  final Map<String, List<String>> similar = new LinkedHashMap<>();
  final Map<String, Ev> events = new LinkedHashMap<>();
  /** Events in date order. */
  final List<Ev> calendar = new ArrayList<>();

  Catalog() {
    try (Reader in = new InputStreamReader(Catalog.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
      data = JsonParser.parseReader(in).getAsJsonObject();
    } catch (java.io.IOException e) {
      throw new IllegalStateException(e);
    }
    for (JsonElement e : data.getAsJsonArray("metros")) {
      JsonObject m = e.getAsJsonObject();
      JsonObject metro = named(m.get("name").getAsString());
      metro.addProperty("id", m.get("id").getAsString());
      metro.add("country", named(m.get("country").getAsString()));
      metro.add("state", m.has("state") ? named(m.get("state").getAsString()) : JsonNull.INSTANCE);
      metros.put(str(m, "id"), metro);
      metroData.put(str(m, "id"), m);
    }
    for (JsonElement e : data.getAsJsonArray("venues")) {
      JsonObject v = e.getAsJsonObject(), venue = named(str(v, "name"));
      JsonObject metro = metros.get(str(v, "metro"));
      venue.addProperty("id", str(v, "id"));
      for (String k : new String[] {"street", "zip", "website"}) venue.addProperty(k, str(v, k));
      venue.add("lat", v.get("lat"));
      venue.add("lng", v.get("lng"));
      venue.addProperty("uri", "https://concerts.example/venues/" + str(v, "id"));
      venue.add("city", city(str(v, "city"), metro));
      venue.add("metroArea", metro);
      venues.put(str(v, "id"), venue);
    }
    Map<String, LocalDate> tourEnds = new LinkedHashMap<>();
    List<JsonObject> specs = new ArrayList<>();
    for (JsonElement e : data.getAsJsonArray("events")) {
      JsonObject s = e.getAsJsonObject();
      specs.add(s);
      LocalDate date = today.plusDays(s.get("day").getAsInt() + (s.has("days") ? s.get("days").getAsInt() - 1 : 0));
      for (String a : lineUp(s)) tourEnds.merge(a, date, (x, y) -> x.isAfter(y) ? x : y);
    }
    for (JsonElement e : data.getAsJsonArray("artists")) {
      JsonObject a = e.getAsJsonObject(), artist = named(str(a, "name"));
      String id = str(a, "id");
      artist.addProperty("id", id);
      artist.addProperty("uri", "https://concerts.example/artists/" + id);
      artist.addProperty("onTourUntil", tourEnds.containsKey(id) ? tourEnds.get(id).toString() : null);
      artists.put(id, artist);
      List<String> sim = new ArrayList<>();
      a.getAsJsonArray("similar").forEach(x -> sim.add(x.getAsString()));
      similar.put(id, sim);
    }
    for (JsonObject s : specs) {
      Ev ev = event(s);
      events.put(ev.id(), ev);
      calendar.add(ev);
    }
    calendar.sort(Comparator.comparing(Ev::date));
  }

  private Ev event(JsonObject s) {
    String id = str(s, "id"), type = str(s, "type");
    JsonObject venue = s.has("venue") ? venues.get(str(s, "venue")) : null;
    JsonObject place = venue == null ? null : metroData.get(str(venue.getAsJsonObject("metroArea"), "id"));
    ZoneId zone = ZoneId.of(place != null ? str(place, "zone") : str(s, "zone"));
    LocalDate date = today.plusDays(s.get("day").getAsInt());
    JsonObject ev = new JsonObject();
    ev.addProperty("id", id);
    ev.addProperty("type", type);
    ev.addProperty("status", s.has("status") ? str(s, "status") : "ok");
    ev.addProperty("uri", "https://concerts.example/events/" + id);
    ev.addProperty("ageRestriction", str(s, "age"));
    ev.add("popularity", s.get("pop"));
    JsonObject start = new JsonObject();
    start.addProperty("date", date.toString());
    start.addProperty("datetime", ZonedDateTime.of(date, LocalTime.parse(str(s, "time")), zone).format(DATE_TIME));
    ev.add("start", start);
    JsonObject end = null;
    if (s.has("days")) {
      end = new JsonObject();
      end.addProperty("date", date.plusDays(s.get("days").getAsInt() - 1).toString());
    }
    ev.add("end", end);
    JsonObject location = new JsonObject();
    location.addProperty("city", venue == null ? "Online"
        : venue.getAsJsonObject("city").get("displayName").getAsString() + ", " + str(place, "country"));
    ev.add("location", location);
    if (venue == null) {
      venue = named("Unknown venue");
      venue.add("id", JsonNull.INSTANCE);
    }
    ev.add("venue", venue);
    JsonArray performances = new JsonArray();
    List<String> ids = lineUp(s);
    int headliners = s.getAsJsonArray("head").size();
    for (int i = 0; i < ids.size(); i++) {
      JsonObject artist = artists.get(ids.get(i)), p = new JsonObject();
      p.addProperty("id", id + "-" + ids.get(i));
      p.add("displayName", artist.get("displayName"));
      p.addProperty("billing", i < headliners ? "headline" : "support");
      p.addProperty("billingIndex", i + 1);
      p.add("artist", artist);
      p.addProperty("eventId", id);
      performances.add(p);
    }
    ev.add("performance", performances);
    String names = str(artists.get(ids.get(0)), "displayName");
    ev.addProperty("displayName", switch (type) {
      case "Festival" -> str(s, "name");
      case "LiveStreamConcert" -> names + " Live Stream";
      default -> names + (ids.size() > 1 ? " with " + str(artists.get(ids.get(1)), "displayName") : "")
          + " at " + str(venue, "displayName");
    });
    String currency = place != null ? str(place, "currency") : str(s, "currency");
    JsonObject tickets = new JsonObject();
    tickets.add("primaryTickets", new JsonArray());
    tickets.add("resellerTickets", new JsonArray());
    if (s.has("tickets")) {
      int n = 0;
      for (JsonElement t : s.getAsJsonArray("tickets")) {
        JsonObject spec = t.getAsJsonObject();
        tickets.getAsJsonArray(flag(spec, "resale") ? "resellerTickets" : "primaryTickets")
            .add(ticket(id + "-" + ++n, spec, currency, zone));
      }
    }
    return new Ev(id, ev, ids, place == null ? null : str(place, "id"), date, s.get("pop").getAsFloat(),
        now.minusDays(s.get("added").getAsInt()), tickets);
  }

  /** A ticket from its short form: vendor, min, max, and optionally resale, welletec, soldOut, presale code and onSale (days from today). */
  private JsonObject ticket(String id, JsonObject spec, String currency, ZoneId zone) {
    boolean soldOut = flag(spec, "soldOut");
    LocalDate onSale = today.plusDays(spec.has("onSale") ? spec.get("onSale").getAsInt() : -20);
    ZonedDateTime onSaleAt = onSale.atTime(10, 0).atZone(zone);
    boolean selling = !onSale.isAfter(today);
    String link = "https://tickets.example/" + id;
    JsonObject t = new JsonObject(), vendor = new JsonObject(), fee = new JsonObject(), allocation = new JsonObject();
    t.addProperty("title", flag(spec, "resale") ? "Resale tickets" : "Standard tickets");
    t.addProperty("buyLink", link);
    t.addProperty("soldOut", soldOut);
    t.addProperty("currencyCode", currency);
    t.add("minimumPrice", spec.get("min"));
    t.add("maximumPrice", spec.get("max"));
    t.addProperty("onSaleDate", onSale.toString());
    vendor.addProperty("name", str(spec, "vendor"));
    vendor.addProperty("isWelletec", flag(spec, "welletec"));
    t.add("ticketVendor", vendor);
    fee.addProperty("currency", currency);
    fee.addProperty("price", 250.0);
    allocation.addProperty("id", id + "-a");
    allocation.addProperty("ticketType", "General admission");
    allocation.add("postageFee", fee);
    allocation.addProperty("onSaleDate", onSaleAt.format(DATE_TIME));
    allocation.addProperty("onSale", selling);
    allocation.addProperty("buyLink", link);
    allocation.addProperty("purchasable", selling && !soldOut);
    allocation.addProperty("purchasableReason", selling ? "post_onsale" : "pre_onsale");
    JsonArray allocations = new JsonArray();
    allocations.add(allocation);
    t.add("allocations", allocations);
    JsonObject presale = null;
    if (spec.has("presale")) {
      presale = new JsonObject();
      presale.addProperty("presaleCode", str(spec, "presale"));
      presale.addProperty("onSaleTimezoneAbbreviation", DateTimeFormatter.ofPattern("zzz", Locale.ROOT).format(onSaleAt));
      presale.addProperty("onSaleISO8601DateTime", onSaleAt.format(DATE_TIME));
      presale.addProperty("offSaleISO8601DateTime", onSaleAt.plusDays(2).format(DATE_TIME));
    }
    t.add("presaleInfo", presale);
    return t;
  }

  private static List<String> lineUp(JsonObject s) {
    List<String> ids = new ArrayList<>();
    for (String k : new String[] {"head", "support"}) {
      if (s.has(k)) s.getAsJsonArray(k).forEach(x -> ids.add(x.getAsString()));
    }
    return ids;
  }

  static JsonObject named(String displayName) {
    JsonObject o = new JsonObject();
    o.addProperty("displayName", displayName);
    return o;
  }

  static JsonObject city(String name, JsonObject metro) {
    JsonObject c = named(name);
    c.add("country", metro.get("country"));
    return c;
  }

  static String str(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  private static boolean flag(JsonObject o, String key) {
    return o.has(key) && o.get(key).getAsBoolean();
  }

  /** Events in date order that pass the filter. */
  List<Ev> events(Predicate<Ev> filter) {
    return calendar.stream().filter(filter).toList();
  }

  static JsonArray json(List<Ev> evs) {
    JsonArray a = new JsonArray();
    evs.forEach(e -> a.add(e.json()));
    return a;
  }

  /** Search results for S2: each city of each metro area whose name or metro name contains the query. */
  List<JsonElement> locations(String query) {
    List<JsonElement> out = new ArrayList<>();
    String q = query.toLowerCase(Locale.ROOT);
    for (JsonObject m : metroData.values()) {
      for (JsonElement c : m.getAsJsonArray("cities")) {
        if ((c.getAsString() + "\n" + str(m, "name")).toLowerCase(Locale.ROOT).contains(q)) out.add(location(m, c.getAsString()));
      }
    }
    return out;
  }

  /** S3: the metro area nearest to lat,lng (equirectangular distance). */
  JsonObject nearest(double lat, double lng) {
    JsonObject best = null;
    double bestD = Double.MAX_VALUE;
    for (JsonObject m : metroData.values()) {
      double dLat = m.get("lat").getAsDouble() - lat;
      double dLng = (m.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
      double d = dLat * dLat + dLng * dLng;
      if (d < bestD) {
        bestD = d;
        best = m;
      }
    }
    return location(best, best.getAsJsonArray("cities").get(0).getAsString());
  }

  private JsonObject location(JsonObject m, String cityName) {
    JsonObject metro = metros.get(str(m, "id")), l = new JsonObject();
    l.add("city", city(cityName, metro));
    l.add("metroArea", metro);
    l.addProperty("displayName", cityName);
    return l;
  }
}
