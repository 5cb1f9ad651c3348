// Stands in for the app's concerts API host: artists, events, venues, metro areas, search, and the signed-in
// user's trackings, calendars, activity feed, recommendations and discovery, in the resultsPage envelope.
package com.welletec.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welletec.stubs.server.Catalog.Ev;
import com.welletec.stubs.server.ConcertsServer.Fail;
import com.welletec.stubs.server.ConcertsServer.Reply;
import com.welletec.stubs.server.ConcertsServer.Request;
import com.welletec.stubs.server.Users.Attendance;
import com.welletec.stubs.server.Users.User;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Api {
  private static final int PER_PAGE = 50;

  private final Catalog catalog;
  private final Users users;
  private Request r;
  private Matcher m;

  Api(Catalog catalog, Users users) {
    this.catalog = catalog;
    this.users = users;
  }

  static Reply error(int status, String message) {
    JsonObject page = new JsonObject(), error = new JsonObject();
    page.addProperty("status", "error");
    error.addProperty("message", message);
    page.add("error", error);
    Reply reply = Reply.json(status, wrap(page));
    return status != 401 ? reply : new Reply(401, reply.contentType(), reply.body(),
        Map.of("WWW-Authenticate", "OAuth realm=\"concerts\", error=\"invalid_token\""));
  }

  private static JsonObject wrap(JsonObject page) {
    JsonObject o = new JsonObject();
    o.add("resultsPage", page);
    return o;
  }

  private static Reply ok(JsonObject results, int page, int perPage, int total) {
    JsonObject p = new JsonObject();
    p.addProperty("status", "ok");
    p.addProperty("page", page);
    p.addProperty("perPage", perPage);
    p.addProperty("totalEntries", total);
    p.add("results", results);
    return Reply.json(200, wrap(p));
  }

  private static JsonObject results(String key, JsonElement value) {
    JsonObject o = new JsonObject();
    o.add(key, value);
    return o;
  }

  /** One entity or an unpaged answer. */
  private static Reply one(String key, JsonElement value) {
    return ok(results(key, value), 1, PER_PAGE, value.isJsonArray() ? value.getAsJsonArray().size() : 1);
  }

  /** The page of items that page and per_page ask for (an empty list past the end). */
  private Reply paged(String key, List<? extends JsonElement> items) {
    int page = Math.max(1, num("page", 1)), perPage = Math.max(1, num("per_page", PER_PAGE));
    JsonArray slice = new JsonArray();
    for (int i = (page - 1) * perPage; i < Math.min(items.size(), page * perPage); i++) slice.add(items.get(i));
    return ok(results(key, slice), page, perPage, items.size());
  }

  private int num(String key, int fallback) {
    String v = r.param(key);
    try {
      return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    } catch (NumberFormatException e) {
      throw new Fail(400, "bad " + key);
    }
  }

  private boolean is(String method, String regex) {
    m = Pattern.compile(regex).matcher(r.path());
    return r.method().equals(method) && m.matches();
  }

  private static <T> T found(T value, String what) {
    if (value == null) throw new Fail(404, what + " not found");
    return value;
  }

  /** The user behind oauth_token; the path's user must be ":me" or that user's id. */
  private User me() {
    User u = users.byToken(r.param("oauth_token"));
    if (u == null) throw new Fail(401, "invalid or missing oauth_token");
    if (!m.group(1).equals(":me") && !m.group(1).equals(u.id)) throw new Fail(403, "not your user");
    return u;
  }

  Reply handle(Request request) {
    r = request;
    if (r.param("apikey") == null) throw new Fail(403, "missing apikey");
    if (r.param("oauth_token") != null && users.byToken(r.param("oauth_token")) == null) {
      throw new Fail(401, "invalid oauth_token");
    }
    boolean delete = "delete".equals(r.param("method"));
    if (is("GET", "artists/(\\w+)\\.json")) return one("artist", artist(m.group(1)));
    if (is("GET", "artists/(\\w+)/calendar\\.json")) {
      String id = artist(m.group(1)).get("id").getAsString();
      return paged("event", jsons(catalog.events(e -> e.artistIds().contains(id))));
    }
    if (is("GET", "artists/(\\w+)/similar_artists\\.json")) {
      artist(m.group(1));
      return paged("artist", catalog.similar.get(m.group(1)).stream().map(catalog.artists::get).toList());
    }
    if (is("GET", "events/(\\w+)\\.json")) return one("event", event(m.group(1)).json());
    if (is("GET", "events/(\\w+)/tickets\\.json")) {
      JsonObject tickets = event(m.group(1)).tickets();
      int n = tickets.getAsJsonArray("primaryTickets").size() + tickets.getAsJsonArray("resellerTickets").size();
      return ok(tickets, 1, PER_PAGE, n);
    }
    if (is("GET", "venues/(\\w+)\\.json")) return one("venue", found(catalog.venues.get(m.group(1)), "venue"));
    if (is("GET", "metro_areas/(\\w+)/calendar\\.json")) {
      String id = m.group(1);
      found(catalog.metros.get(id), "metro area");
      return paged("event", jsons(catalog.events(e -> id.equals(e.metroId()))));
    }
    if (is("GET", "search/artists\\.json")) {
      String q = query("query");
      return paged("artist", catalog.artists.values().stream()
          .filter(a -> a.get("displayName").getAsString().toLowerCase(Locale.ROOT).contains(q)).toList());
    }
    if (is("GET", "search/locations\\.json")) {
      String geo = r.param("location");
      if (geo == null) return paged("location", catalog.locations(query("query")));
      String[] latLng = geo.replaceFirst("^geo:", "").split(",");
      try {
        return paged("location", List.of(catalog.nearest(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]))));
      } catch (RuntimeException e) {
        throw new Fail(400, "location must be geo:lat,lng");
      }
    }
    if (is("GET", "users/([^/]+)\\.json")) return one("user", userJson(me()));
    if (is("GET", "users/([^/]+)/calendar\\.json")) return calendar(me(), r.param("reason"));
    if (is("GET", "users/([^/]+)/artists/tracked\\.json")) {
      return paged("artist", me().artists.stream().map(catalog.artists::get).toList());
    }
    if (is("GET", "users/([^/]+)/trackings/artist:(\\w+)\\.json")) {
      User u = me();
      artist(m.group(2));
      return one("tracking", u.artists.contains(m.group(2)) ? new JsonObject() : JsonNull.INSTANCE);
    }
    if (is("POST", "users/([^/]+)/trackings/artist:([\\w,]+)\\.json")) {
      User u = me();
      List<String> ids = Arrays.asList(m.group(2).split(","));
      ids.forEach(this::artist);
      if (delete) ids.forEach(u.artists::remove);
      else u.artists.addAll(ids);
      return one("tracking", delete ? JsonNull.INSTANCE : new JsonObject());
    }
    if (is("GET", "users/([^/]+)/trackings/event:(\\w+)\\.json")) {
      User u = me();
      event(m.group(2));
      return one("tracking", tracking(found(u.attendances.get(m.group(2)), "attendance")));
    }
    if (is("POST", "users/([^/]+)/trackings/event:(\\w+)\\.json")) {
      User u = me();
      event(m.group(2));
      if (delete) {
        u.attendances.remove(m.group(2));
        return one("tracking", JsonNull.INSTANCE);
      }
      String kind = r.param("attendance");
      if (!"i_might_go".equals(kind) && !"im_going".equals(kind)) throw new Fail(400, "attendance must be i_might_go or im_going");
      Attendance a = new Attendance(kind, OffsetDateTime.now(ZoneOffset.UTC).withNano(0));
      u.attendances.put(m.group(2), a);
      return one("tracking", tracking(a));
    }
    if (is("GET", "users/([^/]+)/metro_areas/tracked\\.json")) {
      return paged("metroArea", me().metros.stream().map(catalog.metros::get).toList());
    }
    if (is("POST", "users/([^/]+)/trackings/metro_area:(\\w+)\\.json")) {
      User u = me();
      found(catalog.metros.get(m.group(2)), "metro area");
      if (delete) u.metros.remove(m.group(2));
      else u.metros.add(m.group(2));
      return one("tracking", delete ? JsonNull.INSTANCE : new JsonObject());
    }
    if (is("POST", "users/([^/]+)/trackings/bulk\\.json")) return one("taste", taste(me(), bulkNames()));
    if (is("POST", "users/([^/]+)/trackings/import\\.json")) {
      User u = me();
      // Any service_id that users.spotifyCode knows is accepted, and every import tracks the same
      // spotifyTopArtists list from the catalog data. No Spotify account is read here, whereas the
      // real host imports the artists of the user's own account.
      if (!"spotify".equals(r.param("service_type")) || users.spotifyCode(r.param("service_id")) == null) {
        throw new Fail(400, "invalid Spotify access token");
      }
      List<String> names = new ArrayList<>();
      catalog.data.getAsJsonArray("spotifyTopArtists")
          .forEach(id -> names.add(catalog.artists.get(id.getAsString()).get("displayName").getAsString()));
      return one("import", taste(u, names));
    }
    if (is("POST", "users/([^/]+)/androids/(\\w+)\\.json")) {
      me();
      return ok(new JsonObject(), 1, PER_PAGE, 0);
    }
    if (is("GET", "users/([^/]+)/activity_feed\\.json")) return one("activityFeed", feed(me()));
    if (is("POST", "users/([^/]+)/activity_feed/last_seen\\.json")) {
      User u = me();
      try {
        u.lastSeenFeedItemId = Long.valueOf(r.param("feed_item_id"));
      } catch (NumberFormatException e) {
        throw new Fail(400, "feed_item_id must be a number");
      }
      return one("activityFeed", feed(u));
    }
    if (is("GET", "users/([^/]+)/recommendations/artists\\.json")) return one("recommendation", recommendedArtists(me()));
    if (is("GET", "users/([^/]+)/recommendations/events\\.json")) {
      User u = me();
      if (r.param("artist_ids") == null) return one("recommendation", recommendedEvents(u.artists, u.artists, null));
      List<String> ids = Arrays.asList(r.param("artist_ids").split(","));
      ids.forEach(this::artist);
      return one("recommendation", recommendedEvents(ids, Set.copyOf(ids), r.param("event_id")));
    }
    if (is("GET", "users/([^/]+)/discovery/(\\w+)\\.json")) return discovery(me(), m.group(2));
    throw new Fail(404, "no such resource: " + r.method() + " /" + r.path());
  }

  private JsonObject artist(String id) {
    return found(catalog.artists.get(id), "artist " + id);
  }

  private Ev event(String id) {
    return found(catalog.events.get(id), "event " + id);
  }

  private String query(String key) {
    String q = r.param(key);
    if (q == null) throw new Fail(400, key + " is required");
    return q.trim().toLowerCase(Locale.ROOT);
  }

  private static List<JsonObject> jsons(List<Ev> evs) {
    return evs.stream().map(Ev::json).toList();
  }

  private static JsonObject userJson(User u) {
    JsonObject o = new JsonObject();
    o.addProperty("id", u.id);
    return o;
  }

  private static JsonObject tracking(Attendance a) {
    JsonObject t = new JsonObject();
    t.addProperty("attendance", a.kind());
    return t;
  }

  private Reply calendar(User u, String reason) {
    if (!"attendance".equals(reason) && !"tracked_artist".equals(reason)) throw new Fail(400, "reason must be tracked_artist or attendance");
    List<JsonObject> entries = new ArrayList<>();
    for (Ev e : catalog.calendar) {
      Attendance a = u.attendances.get(e.id());
      boolean in = "attendance".equals(reason) ? a != null : e.hasAny(u.artists);
      if (!in) continue;
      JsonObject entry = new JsonObject();
      entry.add("event", e.json());
      entry.addProperty("createdAt", ("attendance".equals(reason) ? a.at() : e.createdAt()).format(Catalog.DATE_TIME));
      entries.add(entry);
    }
    return paged("calendarEntry", entries);
  }

  /** Artist names from an ArtistList body: providers[].data.artists[] with "artist" or "name". */
  private List<String> bulkNames() {
    List<String> names = new ArrayList<>();
    try {
      for (JsonElement p : JsonParser.parseString(r.body()).getAsJsonObject().getAsJsonArray("providers")) {
        JsonObject data = p.getAsJsonObject().getAsJsonObject("data");
        JsonElement list = data == null ? null : data.get("artists");
        if (list == null || !list.isJsonArray()) continue;
        for (JsonElement a : list.getAsJsonArray()) {
          JsonObject o = a.getAsJsonObject();
          String name = Catalog.str(o, o.has("artist") ? "artist" : "name");
          if (name != null) names.add(name);
        }
      }
    } catch (RuntimeException e) {
      throw new Fail(400, "body must be an artist list");
    }
    return names;
  }

  /** Tracks the known artists among the names; Taste lists their ids. */
  private JsonObject taste(User u, List<String> names) {
    Set<String> ids = new LinkedHashSet<>();
    for (String name : names) {
      for (JsonObject a : catalog.artists.values()) {
        if (a.get("displayName").getAsString().equalsIgnoreCase(name.trim())) ids.add(a.get("id").getAsString());
      }
    }
    u.artists.addAll(ids);
    JsonArray arr = new JsonArray();
    ids.forEach(arr::add);
    JsonObject t = new JsonObject();
    t.add("artistIds", arr);
    return t;
  }

  private JsonObject feed(User u) {
    JsonArray items = new JsonArray();
    // Every user gets the same items from the catalog data, each dated its hours value before
    // catalog.now. Only tracking and lastSeenFeedItemId differ between users, whereas the real
    // host builds a feed for each user.
    for (JsonElement e : catalog.data.getAsJsonArray("feed")) {
      JsonObject spec = e.getAsJsonObject(), item = spec.deepCopy();
      item.remove("hours");
      item.addProperty("createdAt", catalog.now.minusHours(spec.get("hours").getAsInt()).format(Catalog.DATE_TIME));
      if (spec.has("event")) {
        Ev ev = catalog.events.get(Catalog.str(spec, "event"));
        Attendance a = u.attendances.get(ev.id());
        item.add("artist", catalog.artists.get(Catalog.str(spec, "artist")));
        item.add("event", ev.json());
        item.add("tracking", a == null ? JsonNull.INSTANCE : tracking(a));
        item.add("primaryTickets", ev.tickets().get("primaryTickets"));
      }
      items.add(item);
    }
    JsonObject f = new JsonObject();
    f.add("createdAt", items.isEmpty() ? JsonNull.INSTANCE : items.get(0).getAsJsonObject().get("createdAt"));
    f.addProperty("lastSeenFeedItemId", u.lastSeenFeedItemId);
    f.add("activityFeedItem", items);
    return f;
  }

  private static JsonObject reason(JsonObject sourceArtist) {
    JsonObject o = new JsonObject();
    o.addProperty("type", "artistSimilarity");
    o.add("artist", sourceArtist);
    return o;
  }

  /** Artists similar to the tracked ones and not tracked themselves. */
  private JsonArray recommendedArtists(User u) {
    Map<String, String> found = new LinkedHashMap<>();
    for (String a : u.artists) {
      for (String s : catalog.similar.get(a)) if (!u.artists.contains(s)) found.putIfAbsent(s, a);
    }
    JsonArray out = new JsonArray();
    found.forEach((id, source) -> {
      JsonObject rec = new JsonObject();
      JsonArray reasons = new JsonArray();
      reasons.add(reason(catalog.artists.get(source)));
      rec.add("recommendation", catalog.artists.get(id));
      rec.add("reasons", reasons);
      out.add(rec);
    });
    return out;
  }

  /** Events of artists similar to the sources, but not those of the skipped artists nor the skipped event. */
  private JsonArray recommendedEvents(Iterable<String> sources, Set<String> skipArtists, String skipEvent) {
    Map<String, String> sourceOf = new LinkedHashMap<>();
    for (String a : sources) {
      for (String s : catalog.similar.get(a)) if (!skipArtists.contains(s)) sourceOf.putIfAbsent(s, a);
    }
    JsonArray out = new JsonArray();
    for (Ev e : catalog.events(e -> e.hasAny(sourceOf.keySet()) && !e.hasAny(skipArtists) && !e.id().equals(skipEvent))) {
      String similar = e.artistIds().stream().filter(sourceOf::containsKey).findFirst().orElseThrow();
      JsonObject rec = new JsonObject();
      JsonArray reasons = new JsonArray();
      reasons.add(reason(catalog.artists.get(sourceOf.get(similar))));
      rec.add("recommendation", e.json());
      rec.add("reasons", reasons);
      out.add(rec);
    }
    return out;
  }

  private Reply discovery(User u, String kind) {
    switch (kind) {
      case "recommended_events_by_artist" -> {
        JsonArray out = new JsonArray();
        for (String a : u.artists) {
          List<String> sim = catalog.similar.get(a).stream().filter(s -> !u.artists.contains(s)).toList();
          List<Ev> evs = catalog.events(e -> e.hasAny(sim));
          if (evs.isEmpty()) continue;
          JsonObject rec = new JsonObject();
          rec.add("sourceArtist", Catalog.named(catalog.artists.get(a).get("displayName").getAsString()));
          rec.add("events", Catalog.json(evs));
          out.add(rec);
        }
        return one("recommendations", out);
      }
      case "trending_concerts" -> {
        List<Ev> evs = new ArrayList<>(catalog.events(e -> u.metros.contains(e.metroId())));
        evs.sort(Comparator.comparing(Ev::popularity).reversed());
        return one("event", Catalog.json(evs));
      }
      case "top_picks" -> {
        Set<String> liked = new LinkedHashSet<>(u.artists);
        u.artists.forEach(a -> liked.addAll(catalog.similar.get(a)));
        List<Ev> picks = catalog.events(e -> e.hasAny(liked) && (u.metros.isEmpty() || u.metros.contains(e.metroId())));
        String algorithm = "tracked_and_similar_artists";
        if (picks.isEmpty()) {
          picks = new ArrayList<>(catalog.events(e -> u.metros.isEmpty() || u.metros.contains(e.metroId())));
          picks.sort(Comparator.comparing(Ev::popularity).reversed());
          algorithm = "popular";
        }
        JsonObject top = new JsonObject();
        top.addProperty("algorithm", algorithm);
        top.add("events", Catalog.json(picks.subList(0, Math.min(5, picks.size()))));
        return one("top_picks", top);
      }
      case "live_stream_concerts" -> {
        return one("liveStreamConcerts", Catalog.json(catalog.events(e -> e.json().get("type").getAsString().equals("LiveStreamConcert"))));
      }
      case "recently_added" -> {
        List<Ev> evs = new ArrayList<>(catalog.events(e -> e.createdAt().isAfter(catalog.now.minusDays(30))
            && (e.hasAny(u.artists) || u.metros.contains(e.metroId()))));
        evs.sort(Comparator.comparing(Ev::createdAt).reversed());
        return one("event", Catalog.json(evs));
      }
      default -> throw new Fail(404, "no such discovery list: " + kind);
    }
  }
}
