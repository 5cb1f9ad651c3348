/*
 * Lets a LoaderViewModel travel through an Android Parcel and be recovered through getParcel. The
 * stream is a flag int, -1 for null and 1 otherwise. When the model is present, the flag is
 * followed by the single linkedType int. The reading constructor consumes exactly that order.
 */
package com.welletec.ui.shared.adapter;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class LoaderViewModel$$Parcelable implements Parcelable, ParcelWrapper<com.welletec.ui.shared.adapter.LoaderViewModel> {

  private com.welletec.ui.shared.adapter.LoaderViewModel loaderViewModel;

  public LoaderViewModel$$Parcelable(android.os.Parcel parcel$$3) {
    com.welletec.ui.shared.adapter.LoaderViewModel loaderViewModel$$0;
    // After -1 no further data follows, so nothing else is read.
    if (parcel$$3.readInt() == -1) {
      loaderViewModel$$0 = null;
    } else {
      loaderViewModel$$0 = readcom_welletec_ui_shared_adapter_LoaderViewModel(parcel$$3);
    }
    loaderViewModel = loaderViewModel$$0;
  }

  public LoaderViewModel$$Parcelable(com.welletec.ui.shared.adapter.LoaderViewModel loaderViewModel$$2) {
    loaderViewModel = loaderViewModel$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    if (loaderViewModel == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writecom_welletec_ui_shared_adapter_LoaderViewModel(loaderViewModel, parcel$$0, flags);
    }
  }

  private com.welletec.ui.shared.adapter.LoaderViewModel readcom_welletec_ui_shared_adapter_LoaderViewModel(android.os.Parcel parcel$$1) {
    int int$$0 = parcel$$1.readInt();
    // The model is rebuilt through its constructor because linkedType is final; for example, a
    // written 7 yields a model whose getType returns 7.
    com.welletec.ui.shared.adapter.LoaderViewModel loaderViewModel$$1 = new com.welletec.ui.shared.adapter.LoaderViewModel(int$$0);
    return loaderViewModel$$1;
  }

  private void writecom_welletec_ui_shared_adapter_LoaderViewModel(com.welletec.ui.shared.adapter.LoaderViewModel loaderViewModel$$3, android.os.Parcel parcel$$2, int flags$$0) {
    parcel$$2.writeInt(loaderViewModel$$3.linkedType);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written.
    return 0;
  }

  @Override
  public com.welletec.ui.shared.adapter.LoaderViewModel getParcel() {
    return loaderViewModel;
  }

  /**
   * Android's factory for this wrapper; createFromParcel hands the parcel to the reading
   * constructor.
   */
  public static final Parcelable.Creator<com.welletec.ui.shared.adapter.LoaderViewModel$$Parcelable> CREATOR = new Parcelable.Creator<com.welletec.ui.shared.adapter.LoaderViewModel$$Parcelable>() {
    public com.welletec.ui.shared.adapter.LoaderViewModel$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      return new com.welletec.ui.shared.adapter.LoaderViewModel$$Parcelable(parcel$$4);
    }

    public com.welletec.ui.shared.adapter.LoaderViewModel$$Parcelable[] newArray(int size) {
      return new com.welletec.ui.shared.adapter.LoaderViewModel$$Parcelable[size];
    }
  };
}
