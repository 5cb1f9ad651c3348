/*
 * Push notification with an integer type, alert text and a string payload map. getPayloadValue
 * reads one payload entry and tolerates a missing map. getTypeAsString turns the type code into a
 * text label.
 */
package com.welletec.model;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class PushNotification {

  /**
   * Kept only in source, this annotation lists the accepted type codes 1 and 4.
   */
  @IntDef({ NOTIFICATION_TYPE_NEW_CONCERTS, NOTIFICATION_TYPE_DEEP_LINK })
  @Retention(RetentionPolicy.SOURCE)
  public @interface Type {
  }

  public static final int NOTIFICATION_TYPE_NEW_CONCERTS = 1;
  public static final int NOTIFICATION_TYPE_DEEP_LINK = 4;

  private int type;
  private String alert;
  private Map<String, String> payload;

  public String alert() {
    return alert;
  }

  public int type() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setAlert(String alert) {
    this.alert = alert;
  }

  public Map<String, String> payload() {
    return payload;
  }

  public void setPayload(Map<String, String> payload) {
    this.payload = payload;
  }

  /**
   * Returns null both when the map is absent and when the key is not in it.
   */
  public String getPayloadValue(String key) {
    return payload == null ? null : payload.get(key);
  }

  /**
   * Type 1 gives "new_concerts" and type 4 gives "deep_link". Any other value, including the
   * default 0, gives null.
   */
  public String getTypeAsString() {
    switch (type) {
      case NOTIFICATION_TYPE_NEW_CONCERTS:
        return "new_concerts";
      case NOTIFICATION_TYPE_DEEP_LINK:
        return "deep_link";
      default:
        return null;
    }
  }
}
