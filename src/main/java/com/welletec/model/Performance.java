/*
 * Mutable performance entity that implements the PerformanceModel row contract and can carry a
 * linked Artist. FACTORY builds instances from table columns, copying id, billingIndex,
 * displayName, billing and eventId. The Artist is attached separately through setArtist, and
 * artistId() reads the id back through it. The Billing annotation names the two billing strings.
 */
package com.welletec.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Performance implements PerformanceModel {

  public static final PerformanceModel.Factory<Performance> FACTORY = new PerformanceModel.Factory<Performance>(
      new Creator<Performance>() {
        // The artistId column value is accepted but not stored. artistId() reads the id from the
        // attached Artist instead.
        @Override public Performance create(@NonNull String id, @Nullable Integer billingIndex, @NonNull String displayName,
            @Nullable String billing, @NonNull String artistId, @NonNull String eventId) {
          Performance performance = new Performance();
          performance.setId(id);
          performance.setBillingIndex(billingIndex);
          performance.setDisplayName(displayName);
          performance.setBilling(billing);
          performance.setEventId(eventId);
          return performance;
        }
      }
  );

  /**
   * Kept only in source, this annotation lists the two accepted billing strings and is not checked
   * at run time.
   */
  @StringDef({ BILLING_HEADLINE, BILLING_SUPPORT })
  @Retention(RetentionPolicy.SOURCE)
  public @interface Billing {
  }

  public static final String BILLING_HEADLINE = "headline";
  public static final String BILLING_SUPPORT = "support";

  String id;
  Integer billingIndex;

  String displayName;
  // "headline"
  String billing;
  Artist artist;
  String eventId;

  @Override
  public String _id() {
    return id();
  }

  public String id() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  @Override
  public Integer billingIndex() {
    return billingIndex;
  }

  public void setBillingIndex(Integer billingIndex) {
    this.billingIndex = billingIndex;
  }

  @Override
  public String displayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  @Override
  public String billing() {
    return billing;
  }

  @Override
  public String eventId() {
    return eventId;
  }

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }

  public void setBilling(String billing) {
    this.billing = billing;
  }

  @Override
  public String artistId() {
    // The result comes from the attached Artist, so setArtist must be called first or this throws
    // NullPointerException. That also applies when Marshal copies a Performance, because Marshal
    // calls artistId().
    return artist.id();
  }

  public Artist artist() {
    return artist;
  }

  public void setArtist(Artist artist) {
    this.artist = artist;
  }
}
