// Stands in for the app's concerts API and login host: users, accounts, OAuth tokens and codes, Spotify tokens,
// and each user's trackings, all in memory.
package com.welletec.stubs.server;

import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class Users {
  record Attendance(String kind, OffsetDateTime at) {}

  static final class User {
    final String id;
    final boolean anonymous;
    /** Tracked artist ids in tracking order. */
    final Set<String> artists = new LinkedHashSet<>();
    final Map<String, Attendance> attendances = new LinkedHashMap<>();
    final Set<String> metros = new LinkedHashSet<>();
    Long lastSeenFeedItemId;

    User(String id, boolean anonymous) {
      this.id = id;
      this.anonymous = anonymous;
    }
  }

  private record Account(String password, User user) {}

  private final SecureRandom random = new SecureRandom();
  private int nextId = 1001;
  private final Map<String, User> tokens = new HashMap<>();
  private final Map<String, User> devices = new HashMap<>();
  /** Full users signed in through Facebook or Spotify, by "facebook:token" or "spotify:code". */
  private final Map<String, User> outsiders = new HashMap<>();
  private final Map<String, Account> accounts = new HashMap<>();
  private final Map<String, User> codes = new HashMap<>();
  /** Spotify access token → the swap code it was issued for. */
  private final Map<String, String> spotify = new HashMap<>();

  private User create(boolean anonymous) {
    return new User(String.valueOf(nextId++), anonymous);
  }

  String secret() {
    byte[] b = new byte[20];
    random.nextBytes(b);
    return HexFormat.of().formatHex(b);
  }

  String token(User u) {
    String t = secret();
    tokens.put(t, u);
    return t;
  }

  User byToken(String token) {
    return token == null ? null : tokens.get(token);
  }

  User device(String uuid) {
    return devices.computeIfAbsent(uuid, k -> create(true));
  }

  User outsider(String key) {
    return outsiders.computeIfAbsent(key, k -> create(false));
  }

  /** The account's user when the password matches, else null. */
  User login(String email, String password) {
    Account a = accounts.get(email.toLowerCase());
    return a != null && a.password.equals(password) ? a.user : null;
  }

  /** A new account's user, or null when the email is taken. */
  User signup(String email, String password) {
    if (accounts.containsKey(email.toLowerCase())) return null;
    User u = create(false);
    accounts.put(email.toLowerCase(), new Account(password, u));
    return u;
  }

  String code(User u) {
    String c = secret();
    codes.put(c, u);
    return c;
  }

  /** Codes are good for one exchange. */
  User redeem(String code) {
    return code == null ? null : codes.remove(code);
  }

  String[] swapSpotify(String code) {
    String access = secret();
    spotify.put(access, code);
    return new String[] {access, secret()};
  }

  /** The swap code behind a Spotify access token, or null for a token this server never issued. */
  String spotifyCode(String accessToken) {
    return accessToken == null ? null : spotify.get(accessToken);
  }

  /** Carries an anonymous user's trackings over to the user who just signed in. */
  static void carryOver(User from, User to) {
    if (from == null || !from.anonymous || from == to) return;
    to.artists.addAll(from.artists);
    from.attendances.forEach(to.attendances::putIfAbsent);
    to.metros.addAll(from.metros);
  }
}
