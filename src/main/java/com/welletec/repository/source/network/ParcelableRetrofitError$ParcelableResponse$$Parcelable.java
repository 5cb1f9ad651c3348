/*
 * Wraps a ParcelableResponse so it can travel through an Android Parcel on its own. Writing puts a
 * presence flag, then the header count, name/value pairs and status; the Parcel constructor reads
 * them back in that order. CREATOR rebuilds the wrapper from a Parcel, and getParcel returns the
 * wrapped response.
 */
package com.welletec.repository.source.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.ParcelWrapper;

// Generated code.  Do not modify!

public class ParcelableRetrofitError$ParcelableResponse$$Parcelable implements Parcelable, ParcelWrapper<ParcelableRetrofitError.ParcelableResponse> {
  
  private ParcelableRetrofitError.ParcelableResponse parcelableResponse;
  /**
   * Android looks up this public static CREATOR field to rebuild the wrapper, and it delegates to
   * the Parcel constructor.
   */
  public static final ParcelableRetrofitError$ParcelableResponse$$Parcelable.Creator CREATOR = new Creator();
  
  public ParcelableRetrofitError$ParcelableResponse$$Parcelable(Parcel parcel) {
    // The leading int is -1 for a null response; any other value means one follows.
    parcelableResponse = (parcel.readInt() == -1) ? null : readcom_welletec_network_ParcelableRetrofitError$ParcelableResponse(parcel);
  }
  
  /**
   * Keeps the given response itself, so changes made to it before writing are what gets written.
   */
  public ParcelableRetrofitError$ParcelableResponse$$Parcelable(ParcelableRetrofitError.ParcelableResponse parcelableResponse) {
    this.parcelableResponse = parcelableResponse;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A null response writes only the -1 flag and nothing more.
    if (parcelableResponse == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writecom_welletec_network_ParcelableRetrofitError$ParcelableResponse(parcelableResponse, parcel, flags);
    }
  }
  
  /**
   * The layout is the header count (-1 when null), then name/value pairs, then status. It must
   * match the read method below and the copy inside ParcelableRetrofitError$$Parcelable.
   */
  private void writecom_welletec_network_ParcelableRetrofitError$ParcelableResponse(ParcelableRetrofitError.ParcelableResponse response, Parcel parcel, int flags) {
    if (response.headers == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(response.headers.size());
      // Pairs follow the map's iteration order, and reading puts them into a HashMap, so that
      // order is not kept.
      for (Map.Entry<String, String> entry : response.headers.entrySet()) {
        parcel.writeString(entry.getKey());
        parcel.writeString(entry.getValue());
      }
    }
    // Status is written even when headers are null; null headers with status 404 write -1 then
    // 404.
    parcel.writeInt(response.status);
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public ParcelableRetrofitError.ParcelableResponse getParcel() {
    // Null when the Parcel's leading int was -1.
    return parcelableResponse;
  }
  
  private static final class Creator implements Parcelable.Creator<ParcelableRetrofitError$ParcelableResponse$$Parcelable> {
    @Override
    public ParcelableRetrofitError$ParcelableResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new ParcelableRetrofitError$ParcelableResponse$$Parcelable(parcel);
    }
    @Override
    public ParcelableRetrofitError$ParcelableResponse$$Parcelable[] newArray(int size) {
      return new ParcelableRetrofitError$ParcelableResponse$$Parcelable[size];
    }
  }
  /**
   * Reads in the same order as written: count, pairs, status. A count below 0 leaves headers null.
   */
  private static ParcelableRetrofitError.ParcelableResponse readcom_welletec_network_ParcelableRetrofitError$ParcelableResponse(Parcel parcel) {
    // A count of 2 reads two name/value pairs, then the status int.
    int numHeaders = parcel.readInt();
    HashMap<String, String> contextHeaders = null;
    if (numHeaders >= 0) {
      contextHeaders = new HashMap<>();
      for (int i = 0; i < numHeaders; i++) {
        contextHeaders.put(parcel.readString(), parcel.readString());
      }
    }
    // Fields are set directly after the no-argument constructor, which needs them to stay
    // package-private.
    ParcelableRetrofitError.ParcelableResponse parcelableResponse = new ParcelableRetrofitError.ParcelableResponse();
    parcelableResponse.headers = contextHeaders;
    parcelableResponse.status = parcel.readInt();
    return parcelableResponse;
  }
}
