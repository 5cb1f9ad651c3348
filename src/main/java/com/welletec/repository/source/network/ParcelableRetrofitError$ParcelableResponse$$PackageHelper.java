/*
 * Gives static read and write access to the package-private headers and status fields of
 * ParcelableResponse. The raw Map setter accepts any map, and getHeaders copies it into an
 * ArrayMap when it is not already one.
 */
package com.welletec.repository.source.network;

import java.util.Map;

// Generated code.  Do not modify!
public class ParcelableRetrofitError$ParcelableResponse$$PackageHelper {

  public static Map accessParcelableRetrofitError$ParcelableResponse$FG$headers(ParcelableRetrofitError.ParcelableResponse target) {
    return target.headers;
  }

  public static int accessParcelableRetrofitError$ParcelableResponse$FG$status(ParcelableRetrofitError.ParcelableResponse target) {
    return target.status;
  }

  public static void accessParcelableRetrofitError$ParcelableResponse$FS$headers(ParcelableRetrofitError.ParcelableResponse target, Map value) {
    target.headers = value;
  }

  public static void accessParcelableRetrofitError$ParcelableResponse$FS$status(ParcelableRetrofitError.ParcelableResponse target, int value) {
    target.status = value;
  }

}
