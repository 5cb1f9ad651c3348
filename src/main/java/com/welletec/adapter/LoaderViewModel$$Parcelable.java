/*
 * Wraps a LoaderViewModel so it can cross an Android Parcel, following the Parceler ParcelWrapper
 * contract. Writing stores a presence flag and then the linkedType int. The parcel constructor
 * reads both back in the same order, and CREATOR lets Android call that constructor. getParcel
 * returns the wrapped model, or null if none was written.
 */
package com.welletec.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class LoaderViewModel$$Parcelable implements Parcelable, ParcelWrapper<com.welletec.adapter.LoaderViewModel> {

  private com.welletec.adapter.LoaderViewModel loaderViewModel$$0;

  public LoaderViewModel$$Parcelable(android.os.Parcel parcel$$0) {
    com.welletec.adapter.LoaderViewModel loaderViewModel$$1;
    // Only -1 marks null; any other flag value, such as the 1 that writeToParcel writes, means a
    // model follows.
    if (parcel$$0.readInt() == -1) {
      loaderViewModel$$1 = null;
    } else {
      loaderViewModel$$1 = readLoaderViewModel(parcel$$0);
    }
    loaderViewModel$$0 = loaderViewModel$$1;
  }

  public LoaderViewModel$$Parcelable(com.welletec.adapter.LoaderViewModel loaderViewModel$$2) {
    loaderViewModel$$0 = loaderViewModel$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
    // A LoaderViewModel(3) is written as the ints 1 then 3, and a null model as just -1.
    if (loaderViewModel$$0 == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writeLoaderViewModel(loaderViewModel$$0, parcel$$1, flags);
    }
  }

  private com.welletec.adapter.LoaderViewModel readLoaderViewModel(android.os.Parcel parcel$$2) {
    // This must read exactly what writeLoaderViewModel wrote, since linkedType is the only state
    // carried.
    int linkedType = parcel$$2.readInt();
    com.welletec.adapter.LoaderViewModel loaderViewModel$$3 = new com.welletec.adapter.LoaderViewModel(linkedType);
    return loaderViewModel$$3;
  }

  private void writeLoaderViewModel(com.welletec.adapter.LoaderViewModel loaderViewModel$$4, android.os.Parcel parcel$$3, int flags) {
    parcel$$3.writeInt(loaderViewModel$$4.linkedType);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.welletec.adapter.LoaderViewModel getParcel() {
    return loaderViewModel$$0;
  }

  public static final Parcelable.Creator<LoaderViewModel$$Parcelable> CREATOR = new Parcelable.Creator<LoaderViewModel$$Parcelable>() {
    public LoaderViewModel$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      return new LoaderViewModel$$Parcelable(parcel$$4);
    }

    public LoaderViewModel$$Parcelable[] newArray(int size) {
      return new LoaderViewModel$$Parcelable[size];
    }
  };
}
