/*
 * Parses deep-link text into a java.net.URI after percent-encoding the characters URI rejects, and
 * decodes the query once, at construction, into an insertion-ordered map. Callers use parse(),
 * which returns null instead of throwing. They then read the scheme, host, path and query values
 * through the accessors. The accessors lowercase the scheme and a server host but return the path
 * and a non-server authority raw.
 */
package com.welletec.ui.deeplinking;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A parsed deep link of any scheme. Characters a URI may not hold, such as the braces of a
 * template's path parameters, are kept percent-encoded ("{id}" reads as "%7Bid%7D").
 */
final class DeepLinkUri {

  private final URI uri;
  private final Map<String, String> queryParameters = new LinkedHashMap<>();

  private DeepLinkUri(URI uri) throws UnsupportedEncodingException {
    this.uri = uri;
    if (uri.getRawQuery() != null) {
      // Each pair splits at its first '=' only, so "a=b=c" yields name a and value "b=c". A pair
      // without '=' is stored with a null value.
      for (String pair : uri.getRawQuery().split("&")) {
        int eq = pair.indexOf('=');
        // URLDecoder also turns '+' into a space, so "q=a+b" reads as "a b".
        String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
        // The first occurrence of a repeated name wins: for "x=1&x=2", queryParameter("x") returns
        // "1".
        if (!queryParameters.containsKey(name)) {
          queryParameters.put(name, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
      }
    }
  }

  /**
   * Returns null when the text is no URI with a scheme and a host.
   */
  static DeepLinkUri parse(String text) {
    StringBuilder encoded = new StringBuilder();
    for (char c : text.toCharArray()) {
      if (" \"<>^`{|}".indexOf(c) >= 0) {
        // A space becomes "%20". '%' is not in the list, so escapes already present in the text
        // pass through unchanged.
        encoded.append(String.format(Locale.US, "%%%02X", (int) c));
      } else {
        encoded.append(c);
      }
    }
    try {
      URI uri = new URI(encoded.toString());
      return uri.getScheme() == null || uri.getRawAuthority() == null ? null : new DeepLinkUri(uri);
    } catch (URISyntaxException | UnsupportedEncodingException | IllegalArgumentException e) {
      return null;
    }
  }

  String scheme() {
    return uri.getScheme().toLowerCase(Locale.US);
  }

  /**
   * The host, or the whole authority when it is no server name (e.g. "activity_feed").
   */
  String encodedHost() {
    // getHost() is null when the authority is not a valid server name, for example one with an
    // underscore. The raw authority is then returned as is, without lowercasing.
    return uri.getHost() != null ? uri.getHost().toLowerCase(Locale.US) : uri.getRawAuthority();
  }

  String encodedPath() {
    // A URI with nothing after its authority reads as "/", the same as one whose path is a single
    // slash.
    return uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
  }

  Set<String> queryParameterNames() {
    return queryParameters.keySet();
  }

  String queryParameter(String name) {
    return queryParameters.get(name);
  }
}
