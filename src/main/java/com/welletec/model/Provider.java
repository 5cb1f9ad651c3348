/*
 * Immutable holder of a service name, an integer version and a map from string keys to untyped
 * lists, all set once in the constructor.
 */
package com.welletec.model;

import java.util.List;
import java.util.Map;

public class Provider {
  final String service;
  final int version;
  final Map<String, List> data;

  public Provider(String service, int version, Map<String, List> data) {
    this.service = service;
    this.version = version;
    this.data = data;
  }
}
