/*
 * Wraps a ParcelableRetrofitError as an Android Parcelable: writeToParcel flattens it, and CREATOR
 * rebuilds it through the Parcel constructor, which reads the values back in the same order. Each
 * nullable level is preceded by an int, with -1 meaning null, so the reader knows whether more
 * data follows.
 */
package com.welletec.repository.source.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.ParcelWrapper;

// Generated code.  Do not modify!

public class ParcelableRetrofitError$$Parcelable implements Parcelable, ParcelWrapper<ParcelableRetrofitError> {

  /**
   * Android looks up this public static CREATOR field when unparcelling, so it must keep this
   * name.
   */
  public static final ParcelableRetrofitError$$Parcelable.Creator CREATOR = new Creator();
  private ParcelableRetrofitError parcelableRetrofitError;

  public ParcelableRetrofitError$$Parcelable(Parcel parcel) {
    // Reads the presence flag that writeToParcel wrote before any field.
    parcelableRetrofitError = (parcel.readInt() == -1) ? null : readcom_welletec_network_ParcelableRetrofitError(parcel);
  }

  public ParcelableRetrofitError$$Parcelable(ParcelableRetrofitError parcelableRetrofitError) {
    this.parcelableRetrofitError = parcelableRetrofitError;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (parcelableRetrofitError == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writecom_welletec_network_ParcelableRetrofitError(parcelableRetrofitError, parcel, flags);
    }
  }

  /**
   * The layout must match readcom_welletec_network_ParcelableRetrofitError field for field. For
   * example, a 401 with one header writes: 1, "HTTP", message, 1, 1, name, value, 401.
   */
  private void writecom_welletec_network_ParcelableRetrofitError(ParcelableRetrofitError retrofitError, Parcel parcel, int flags) {
    // The enum is stored by constant name and restored with Enum.valueOf, so renaming a Kind
    // constant makes older parcels fail to read.
    parcel.writeString(retrofitError.kind.name());
    parcel.writeString(retrofitError.throwableMessage);
    if (retrofitError.parcelableResponse == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writecom_welletec_network_ParcelableRetrofitError$ParcelableResponse(retrofitError.parcelableResponse, parcel, flags);
    }
  }

  private void writecom_welletec_network_ParcelableRetrofitError$ParcelableResponse(ParcelableRetrofitError.ParcelableResponse parcelableResponse, Parcel parcel, int flags) {
    if (parcelableResponse.headers == null) {
      parcel.writeInt(-1);
    } else {
      // The size doubles as the null flag: -1 means no map and 0 means an empty one, and the
      // reader keeps that difference.
      parcel.writeInt(parcelableResponse.headers.size());
      for (Map.Entry<String, String> entry : parcelableResponse.headers.entrySet()) {
        parcel.writeString(entry.getKey());
        parcel.writeString(entry.getValue());
      }
    }
    // Status follows the headers, so the reader must take it only after all header pairs.
    parcel.writeInt(parcelableResponse.status);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ParcelableRetrofitError getParcel() {
    return parcelableRetrofitError;
  }

  private static final class Creator implements Parcelable.Creator<ParcelableRetrofitError$$Parcelable> {
    @Override
    public ParcelableRetrofitError$$Parcelable createFromParcel(Parcel parcel) {
      return new ParcelableRetrofitError$$Parcelable(parcel);
    }

    @Override
    public ParcelableRetrofitError$$Parcelable[] newArray(int size) {
      return new ParcelableRetrofitError$$Parcelable[size];
    }
  }

  private static ParcelableRetrofitError readcom_welletec_network_ParcelableRetrofitError(Parcel parcel) {
    ParcelableRetrofitError parcelableRetrofitError = new ParcelableRetrofitError();
    parcelableRetrofitError.kind = Enum.valueOf(RetrofitError.Kind.class, parcel.readString());
    parcelableRetrofitError.throwableMessage = parcel.readString();
    int responseFlag = parcel.readInt();
    // Any flag other than -1, here the written 1, means a response follows.
    parcelableRetrofitError.parcelableResponse = (responseFlag == -1) ? null : readcom_welletec_network_ParcelableRetrofitError$ParcelableResponse(parcel);
    return parcelableRetrofitError;
  }

  private static ParcelableRetrofitError.ParcelableResponse readcom_welletec_network_ParcelableRetrofitError$ParcelableResponse(Parcel parcel) {
    ParcelableRetrofitError.ParcelableResponse parcelableResponse = new ParcelableRetrofitError.ParcelableResponse();
    int numHeaders = parcel.readInt();
    HashMap<String, String> headers = null;
    if (numHeaders >= 0) {
      // Headers come back as a HashMap even if an ArrayMap was written, which is why getHeaders
      // converts them.
      headers = new HashMap<>();
      for (int i = 0; i < numHeaders; i++) {
        // Java evaluates arguments left to right, so the key is read before its value, matching
        // the write order.
        headers.put(parcel.readString(), parcel.readString());
      }
    }
    parcelableResponse.headers = headers;
    parcelableResponse.status = parcel.readInt();
    return parcelableResponse;
  }

}
