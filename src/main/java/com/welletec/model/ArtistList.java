/*
 * Immutable request body describing client details and a list of providers, assembled through the
 * nested Builder.
 */
package com.welletec.model;

import java.util.List;

public class ArtistList {

  /**
   * A primitive long, so it is 0 when the builder's captureTime is never called.
   */
  final long captureTime;
  final String clientOs;
  final String clientPlatform;
  final String clientId;
  final List<Provider> providers;

  /**
   * Copies each builder field once. The providers list is stored as the same reference, so later
   * changes to that list show through this object.
   */
  private ArtistList(Builder builder) {
    this.captureTime = builder.captureTime;
    this.clientOs = builder.clientOs;
    this.clientPlatform = builder.clientPlatform;
    this.clientId = builder.clientId;
    this.providers = builder.providers;
  }

  public static final class Builder {
    private long captureTime;
    private String clientOs;
    private String clientPlatform;
    private String clientId;
    private List<Provider> providers;

    public Builder captureTime(long val) {
      captureTime = val;
      return this;
    }

    public Builder clientOs(String val) {
      clientOs = val;
      return this;
    }

    public Builder clientPlatform(String val) {
      clientPlatform = val;
      return this;
    }

    public Builder clientId(String val) {
      clientId = val;
      return this;
    }

    public Builder providers(List<Provider> val) {
      providers = val;
      return this;
    }

    public ArtistList build() {
      return new ArtistList(this);
    }
  }
}
