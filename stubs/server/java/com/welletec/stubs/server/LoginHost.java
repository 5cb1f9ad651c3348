// Stands in for the app's login (OAuth) host: the token exchange, the Spotify code swap, and the login and
// signup pages whose GET form ends in a redirect to redirect_uri?code=...
package com.welletec.stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welletec.stubs.server.ConcertsServer.Fail;
import com.welletec.stubs.server.ConcertsServer.Reply;
import com.welletec.stubs.server.ConcertsServer.Request;
import com.welletec.stubs.server.Users.User;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

final class LoginHost {
  private final Catalog catalog;
  private final Users users;

  LoginHost(Catalog catalog, Users users) {
    this.catalog = catalog;
    this.users = users;
  }

  Reply handle(Request r) {
    String route = r.method() + " " + r.path();
    switch (route) {
      case "POST oauth/exchange" -> {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", users.token(exchange(r)));
        return Reply.json(200, o);
      }
      case "POST spotify/swap" -> {
        String code = r.param("code");
        if (code == null || code.isEmpty()) throw new Fail(400, "code is required");
        String[] tokens = users.swapSpotify(code);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", tokens[0]);
        o.addProperty("refresh_token", tokens[1]);
        return Reply.json(200, o);
      }
      case "GET oauth/login", "GET oauth/signup" -> {
        return page(r, r.path().substring("oauth/".length()), null);
      }
      case "GET oauth/authorize" -> {
        return authorize(r);
      }
      default -> throw new Fail(404, "no such resource: " + route);
    }
  }

  /** The user a token exchange signs in, for the four grants of the app. */
  private User exchange(Request r) {
    String grant = r.param("grant_type"), type = r.param("assertion_type"), assertion = r.param("assertion");
    User user;
    if ("authorization_code".equals(grant)) {
      user = users.redeem(r.param("code"));
      if (user == null) throw new Fail(400, "unknown or used authorization code");
    } else if (!"assertion".equals(grant)) {
      throw new Fail(400, "unsupported grant_type");
    } else if (assertion == null || assertion.isEmpty()) {
      throw new Fail(400, "assertion is required");
    } else if ("https://api.concerts.example/android".equals(type)) {
      user = users.device(assertion);
      String metro = r.param("metro_area_id");
      if (metro != null && catalog.metros.containsKey(metro)) user.metros.add(metro);
      return user;
    } else if ("https://graph.facebook.com/me".equals(type)) {
      user = users.outsider("facebook:" + assertion);
    } else if ("https://accounts.spotify.com/authorize/code".equals(type)) {
      String code;
      try {
        JsonObject tokens = JsonParser.parseString(new String(Base64.getDecoder().decode(assertion), StandardCharsets.UTF_8))
            .getAsJsonObject();
        code = users.spotifyCode(Catalog.str(tokens, "access_token"));
      } catch (RuntimeException e) {
        throw new Fail(400, "assertion must be Base64 of the Spotify tokens");
      }
      if (code == null) throw new Fail(400, "unknown Spotify access token");
      user = users.outsider("spotify:" + code);
    } else {
      throw new Fail(400, "unsupported assertion_type");
    }
    Users.carryOver(users.byToken(r.param("current_oauth_token")), user);
    return user;
  }

  /** Checks the page's form and redirects to redirect_uri with a code, or shows the page again with the error. */
  private Reply authorize(Request r) {
    String mode = "signup".equals(r.param("mode")) ? "signup" : "login";
    String email = r.param("email") == null ? "" : r.param("email").trim(), password = r.param("password");
    User user;
    if (email.isEmpty() || password == null || password.isEmpty()) {
      return page(r, mode, "Enter your email and password.");
    } else if (mode.equals("login")) {
      user = users.login(email, password);
      if (user == null) return page(r, mode, "Wrong email or password.");
    } else {
      user = email.contains("@") ? users.signup(email, password) : null;
      if (user == null) return page(r, mode, email.contains("@") ? "That email already has an account." : "Enter a valid email.");
    }
    String redirect = redirectUri(r);
    String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + URLEncoder.encode(users.code(user), StandardCharsets.UTF_8);
    return new Reply(302, null, "", Map.of("Location", location));
  }

  private static String redirectUri(Request r) {
    String uri = r.param("redirect_uri");
    if (uri == null || uri.isEmpty()) throw new Fail(400, "redirect_uri is required");
    return uri;
  }

  private static Reply page(Request r, String mode, String error) {
    String title = mode.equals("login") ? "Log in" : "Sign up";
    String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
        + "<h1>" + title + "</h1>"
        + (error == null ? "" : "<p id=\"error\">" + esc(error) + "</p>")
        + "<form method=\"get\" action=\"/oauth/authorize\">"
        + "<input type=\"hidden\" name=\"mode\" value=\"" + mode + "\">"
        + "<input type=\"hidden\" name=\"client_id\" value=\"" + esc(r.param("client_id")) + "\">"
        + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + esc(redirectUri(r)) + "\">"
        + "<label>Email <input type=\"email\" name=\"email\" id=\"email\"></label>"
        + "<label>Password <input type=\"password\" name=\"password\" id=\"password\"></label>"
        + "<button type=\"submit\" id=\"submit\">" + title + "</button></form>"
        + "<p><a href=\"/welletec-facebook-authenticate\">Continue with Facebook</a> "
        + "<a href=\"/welletec-spotify-authenticate\">Continue with Spotify</a></p></body></html>";
    return new Reply(200, "text/html; charset=utf-8", html, Map.of());
  }

  private static String esc(String s) {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
