/*
 * Pairs a reason type string with the Artist it refers to; both are set only by deserialization.
 */
package com.welletec.model;

/**
 * Why something is recommended: type "artistSimilarity" names the similar artist.
 */
public class RecommendationReason {
  String type;
  Artist artist;

  public String type() {
    return type;
  }

  public Artist artist() {
    return artist;
  }
}
