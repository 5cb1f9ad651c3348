/*
 * Gives static read and write access to the three package-private fields of
 * ParcelableRetrofitError, with one method per field and direction: the $FG$ methods return the
 * field and the $FS$ methods assign it directly.
 */
package com.welletec.repository.source.network;

// Generated code.  Do not modify!
public class ParcelableRetrofitError$$PackageHelper {

  public static String accessParcelableRetrofitError$FG$throwableMessage(ParcelableRetrofitError target) {
    return target.throwableMessage;
  }

  public static ParcelableRetrofitError.ParcelableResponse accessParcelableRetrofitError$FG$parcelableResponse(ParcelableRetrofitError target) {
    return target.parcelableResponse;
  }

  public static RetrofitError.Kind accessParcelableRetrofitError$FG$kind(ParcelableRetrofitError target) {
    return target.kind;
  }

  public static void accessParcelableRetrofitError$FS$throwableMessage(ParcelableRetrofitError target, String value) {
    target.throwableMessage = value;
  }

  public static void accessParcelableRetrofitError$FS$parcelableResponse(ParcelableRetrofitError target, ParcelableRetrofitError.ParcelableResponse value) {
    target.parcelableResponse = value;
  }

  /**
   * Assigns without any check, so whatever value is set here is what getKind later returns.
   */
  public static void accessParcelableRetrofitError$FS$kind(ParcelableRetrofitError target, RetrofitError.Kind value) {
    target.kind = value;
  }

}
