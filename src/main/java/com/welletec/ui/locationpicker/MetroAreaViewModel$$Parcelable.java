/*
 * Carries a MetroAreaViewModel through an Android Parcel. A leading int marks null (-1) or present
 * (1), followed for a present model by name, isSelected as int 1 or 0, and id. The read method
 * mirrors the write method field by field, so reordering only one side misaligns every later
 * value. CREATOR lets the Android framework rebuild the wrapper from a parcel.
 */
package com.welletec.ui.locationpicker;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class MetroAreaViewModel$$Parcelable implements Parcelable, ParcelWrapper<com.welletec.ui.locationpicker.MetroAreaViewModel> {

  private com.welletec.ui.locationpicker.MetroAreaViewModel metroAreaViewModel$$3;

  public MetroAreaViewModel$$Parcelable(android.os.Parcel parcel$$0) {
    com.welletec.ui.locationpicker.MetroAreaViewModel metroAreaViewModel$$1;
    // Any value other than -1 means a model follows.
    if (parcel$$0.readInt() == -1) {
      metroAreaViewModel$$1 = null;
    } else {
      metroAreaViewModel$$1 = readcom_welletec_ui_locationpicker_MetroAreaViewModel(parcel$$0);
    }
    metroAreaViewModel$$3 = metroAreaViewModel$$1;
  }

  public MetroAreaViewModel$$Parcelable(com.welletec.ui.locationpicker.MetroAreaViewModel metroAreaViewModel$$2) {
    metroAreaViewModel$$3 = metroAreaViewModel$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
    if (metroAreaViewModel$$3 == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writecom_welletec_ui_locationpicker_MetroAreaViewModel(metroAreaViewModel$$3, parcel$$1, flags);
    }
  }

  private com.welletec.ui.locationpicker.MetroAreaViewModel readcom_welletec_ui_locationpicker_MetroAreaViewModel(android.os.Parcel parcel$$2) {
    com.welletec.ui.locationpicker.MetroAreaViewModel metroAreaViewModel$$0 = new com.welletec.ui.locationpicker.MetroAreaViewModel();
    metroAreaViewModel$$0.name = parcel$$2.readString();
    // Only 1 reads as true; the writer emits only 1 or 0.
    metroAreaViewModel$$0.isSelected = parcel$$2.readInt() == 1;
    metroAreaViewModel$$0.id = parcel$$2.readString();
    return metroAreaViewModel$$0;
  }

  private void writecom_welletec_ui_locationpicker_MetroAreaViewModel(com.welletec.ui.locationpicker.MetroAreaViewModel metroAreaViewModel$$4, android.os.Parcel parcel$$3, int flags$$1) {
    // Strings go without presence flags because Parcel's writeString and readString carry null
    // themselves.
    parcel$$3.writeString(metroAreaViewModel$$4.name);
    parcel$$3.writeInt(metroAreaViewModel$$4.isSelected ? 1 : 0);
    parcel$$3.writeString(metroAreaViewModel$$4.id);
  }

  @Override
  public com.welletec.ui.locationpicker.MetroAreaViewModel getParcel() {
    return metroAreaViewModel$$3;
  }

  /**
   * Android looks up this static field by the name CREATOR to rebuild instances from a parcel.
   */
  public static final Creator$$8 CREATOR = new Creator$$8();

  private static final class Creator$$8 implements android.os.Parcelable.Creator<MetroAreaViewModel$$Parcelable> {
    @Override
    public MetroAreaViewModel$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      return new MetroAreaViewModel$$Parcelable(parcel$$4);
    }

    @Override
    public MetroAreaViewModel$$Parcelable[] newArray(int size) {
      return new MetroAreaViewModel$$Parcelable[size];
    }
  }
}
