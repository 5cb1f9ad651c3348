/*
 * Matches incoming URIs against a template URI whose host or path can hold brace-delimited
 * placeholders, and creates the Intent for the matching entry. matches turns each placeholder into
 * a regex capture group, tests the incoming scheme, host and path against the result, and then
 * collects placeholder values and query parameters into a DeepLinkMatch.
 */
package com.welletec.ui.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;

import com.welletec.utils.Optional;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeepLinkEntry {

  private final String uri;
  private final IntentCreator intentCreator;

  DeepLinkEntry(String uri, IntentCreator intentCreator) {
    this.uri = uri;
    this.intentCreator = intentCreator;
  }

  private static String parsePath(DeepLinkUri uri) {
    return uri.encodedPath();
  }

  /**
   * The pattern searches the encoded host and path, so braces appear as %7B and %7D, and a name
   * must start with a letter. LinkedHashSet keeps the order of first appearance, which is the
   * order of the capture groups read in matches.
   */
  private static Set<String> parsePathParameters(DeepLinkUri uri) {
    Pattern pathParamsPattern =
        Pattern.compile("%7B(([a-zA-Z][a-zA-Z0-9_-]*))%7D");
    Matcher matcher = pathParamsPattern.matcher(uri.encodedHost() + parsePath(uri));

    Set<String> pathParams = new LinkedHashSet<>();
    while (matcher.find()) {
      pathParams.add(matcher.group(1));
    }

    return pathParams;
  }

  Optional<DeepLinkMatch> matches(String incomingUri) {
    DeepLinkUri parsedUri = DeepLinkUri.parse(this.uri);
    final String schemeHostAndPathWithPathParameters = schemeHostAndPath(parsedUri);

    // Parse path parameters
    final Set<String> pathParameters = parsePathParameters(parsedUri);

    // Process path parameters and build regex pattern
    String onlyPath =
        schemeHostAndPathWithPathParameters.replaceAll(
            "%7B(([a-zA-Z][a-zA-Z0-9_-]*))%7D",
            // Characters allowed in a path parameter value
            "([a-zA-Z0-9_#!+%~,\\-\\.\\$]*)");
    Pattern pathPattern = Pattern.compile(onlyPath + '$');
    boolean match = false;

    // If the incoming string cannot be parsed, match stays false and absent is returned.
    DeepLinkUri incomingDeepLinkUri = DeepLinkUri.parse(incomingUri);
    if (incomingDeepLinkUri != null) {
      match = pathPattern.matcher(schemeHostAndPath(incomingDeepLinkUri)).find();
    }

    if (match) {
      // Extract variables
      final Iterator<String> pathParametersIterator = pathParameters.iterator();
      final Map<String, String> variables = new ArrayMap<>(pathParameters.size());

      // matches() needs the whole string to fit, while find only needed a matching suffix. A URI
      // that passed find with extra leading text gets no path variables but still gets its query
      // parameters.
      Matcher matcher = pathPattern.matcher(schemeHostAndPath(incomingDeepLinkUri));
      if (matcher.matches()) {
        int group = 1; // group 0 is the complete match
        while (pathParametersIterator.hasNext()) {
          String variable = pathParametersIterator.next();
          String value = matcher.group(group++);
          // Blank values are skipped, so an empty segment leaves the name out of the map instead
          // of mapping it to an empty string.
          if (value != null && !"".equals(value.trim())) {
            variables.put(variable, value);
          }
        }
      }

      // Query values are put after path values, so a query parameter that shares a placeholder's
      // name overwrites it.
      Set<String> parameterNames = incomingDeepLinkUri.queryParameterNames();
      String value;
      for (String parameterName : parameterNames) {
        value = incomingDeepLinkUri.queryParameter(parameterName);
        if (value != null) {
          variables.put(parameterName, value);
        }
      }
      return Optional.of(new DeepLinkMatch(DeepLinkEntry.this, variables));
    }
    return Optional.absent();
  }

  private String schemeHostAndPath(DeepLinkUri uri) {
    return uri.scheme() + "://" + uri.encodedHost() + parsePath(uri);
  }

  public Intent getIntent(Context context) {
    return intentCreator.createIntent(context);
  }
}
