// Stands in for the app's concerts API host and its login (OAuth) host, both at the server root, on 127.0.0.1.
package com.welletec.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConcertsServer {
  static final Gson GSON = new GsonBuilder().serializeNulls().create();

  /** A request: its method, path without the leading '/', query and form parameters, and raw body. */
  record Request(String method, String path, Map<String, String> params, String body) {
    String param(String key) {
      return params.get(key);
    }
  }

  record Reply(int status, String contentType, String body, Map<String, String> headers) {
    static Reply json(int status, JsonElement body) {
      return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body), Map.of());
    }
  }

  /** Ends a call with an error status and message. */
  static final class Fail extends RuntimeException {
    final int status;

    Fail(int status, String message) {
      super(message);
      this.status = status;
    }
  }

  /** Every call received, as "METHOD /path?query", in order. */
  public final List<String> requests = new CopyOnWriteArrayList<>();
  private final HttpServer http;
  private final Api api;
  private final LoginHost login;

  private ConcertsServer(int port) throws IOException {
    Catalog catalog = new Catalog();
    Users users = new Users();
    catalog.data.getAsJsonArray("accounts").forEach(a ->
        users.signup(Catalog.str(a.getAsJsonObject(), "email"), Catalog.str(a.getAsJsonObject(), "password")));
    api = new Api(catalog, users);
    login = new LoginHost(catalog, users);
    // No executor: one thread handles every exchange, so the in-memory state needs no locking.
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.createContext("/", this::handle);
  }

  /** Starts a server on 127.0.0.1 (port 0: any free port). */
  public static ConcertsServer start(int port) throws IOException {
    ConcertsServer s = new ConcertsServer(port);
    s.http.start();
    return s;
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
  }

  public void stop() {
    http.stop(0);
  }

  public static void main(String[] args) throws IOException {
    System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
  }

  private void handle(HttpExchange ex) throws IOException {
    requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
    Reply reply;
    try {
      String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      Map<String, String> params = new HashMap<>();
      parse(ex.getRequestURI().getRawQuery(), params);
      String type = ex.getRequestHeaders().getFirst("Content-Type");
      if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body, params);
      Request r = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath().substring(1), params, body);
      try {
        reply = r.path().startsWith("oauth/") || r.path().startsWith("spotify/") ? login.handle(r) : api.handle(r);
      } catch (Fail f) {
        reply = r.path().startsWith("spotify/") ? Reply.json(f.status, error(f.getMessage()))
            : r.path().startsWith("oauth/") ? oauthError(f) : Api.error(f.status, f.getMessage());
      }
    } catch (RuntimeException e) {
      reply = Api.error(500, String.valueOf(e));
    }
    reply.headers().forEach(ex.getResponseHeaders()::add);
    byte[] bytes = reply.body().getBytes(StandardCharsets.UTF_8);
    if (reply.contentType() != null) ex.getResponseHeaders().add("Content-Type", reply.contentType());
    ex.sendResponseHeaders(reply.status(), bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static void parse(String encoded, Map<String, String> into) {
    if (encoded == null || encoded.isEmpty()) return;
    for (String pair : encoded.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
      into.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
  }

  /** {"error":{"message":...}}, as the Spotify swap answers. */
  private static JsonObject error(String message) {
    JsonObject o = new JsonObject(), e = new JsonObject();
    e.addProperty("message", message);
    o.add("error", e);
    return o;
  }

  /** {"error":"invalid_grant","error_description":...}, as token exchanges answer. */
  private static Reply oauthError(Fail f) {
    JsonObject o = new JsonObject();
    // Every 400 failure is labelled invalid_grant and any other status invalid_request, whatever
    // the cause. RFC 6749 token error responses instead choose the code by cause (invalid_request,
    // invalid_client, invalid_grant, unauthorized_client, unsupported_grant_type, invalid_scope)
    // and send most of them with status 400.
    o.addProperty("error", f.status == 400 ? "invalid_grant" : "invalid_request");
    o.addProperty("error_description", f.getMessage());
    return Reply.json(f.status, o);
  }
}
