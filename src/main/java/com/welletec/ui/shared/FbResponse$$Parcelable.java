/*
 * Parceler wrapper that lets an FbResponse travel in a Parcel. writeToParcel puts a presence
 * marker, -1 for null and 1 otherwise, then errorState as an int and token as a string. The Parcel
 * constructor reads them back in that same order, so the two sides must change together.
 */
package com.welletec.ui.shared;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("unchecked")
public class FbResponse$$Parcelable implements Parcelable, ParcelWrapper<com.welletec.ui.shared.FbResponse> {

  private com.welletec.ui.shared.FbResponse fbResponse$$0;

  public FbResponse$$Parcelable(Parcel parcel$$0) {
    com.welletec.ui.shared.FbResponse fbResponse$$1;
    // Any marker other than -1 is read as present.
    if (parcel$$0.readInt() == -1) {
      fbResponse$$1 = null;
    } else {
      fbResponse$$1 = readcom_welletec_ui_shared_FbResponse(parcel$$0);
    }
    fbResponse$$0 = fbResponse$$1;
  }

  /**
   * Wraps the given instance without copying; getParcel returns this same reference.
   */
  public FbResponse$$Parcelable(com.welletec.ui.shared.FbResponse FbResponse$$2) {
    fbResponse$$0 = FbResponse$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    if (fbResponse$$0 == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writecom_welletec_ui_shared_FbResponse(fbResponse$$0, parcel$$1, flags);
    }
  }

  private com.welletec.ui.shared.FbResponse readcom_welletec_ui_shared_FbResponse(Parcel parcel$$2) {
    // Starts from the no-arg constructor, which calls reset, then overwrites both fields.
    com.welletec.ui.shared.FbResponse fbResponse$$3 = new com.welletec.ui.shared.FbResponse();
    fbResponse$$3.errorState = parcel$$2.readInt();
    fbResponse$$3.token = parcel$$2.readString();
    return fbResponse$$3;
  }

  private void writecom_welletec_ui_shared_FbResponse(com.welletec.ui.shared.FbResponse FbResponse$$4, Parcel parcel$$3, int flags$$0) {
    parcel$$3.writeInt(FbResponse$$4.errorState);
    parcel$$3.writeString(FbResponse$$4.token);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.welletec.ui.shared.FbResponse getParcel() {
    return fbResponse$$0;
  }

  /**
   * Android recreates instances from a Parcel through this public static CREATOR field, so its
   * name is fixed.
   */
  public static final Creator$$5 CREATOR = new Creator$$5();

  private static final class Creator$$5 implements Parcelable.Creator<FbResponse$$Parcelable> {
    @Override
    public FbResponse$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new FbResponse$$Parcelable(parcel$$4);
    }

    @Override
    public FbResponse$$Parcelable[] newArray(int size) {
      return new FbResponse$$Parcelable[size];
    }
  }
}
