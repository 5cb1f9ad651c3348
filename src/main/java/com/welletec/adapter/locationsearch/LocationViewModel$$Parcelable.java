/*
 * Carries a LocationViewModel through an Android Parcel. A leading int marks null (-1) or present
 * (1). A present model is followed by a flag for its name, then the name's args as a length and
 * that many strings (length -1 for a null array), then the name's string resource int, and finally
 * the id string. Each read method mirrors its write method step for step, so changing the order on
 * one side misaligns every later value. ComposableString's fields are reached through its package
 * helper's accessors. CREATOR lets the Android framework rebuild the wrapper from a parcel.
 */
package com.welletec.adapter.locationsearch;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class LocationViewModel$$Parcelable implements Parcelable, ParcelWrapper<com.welletec.adapter.locationsearch.LocationViewModel> {

  /**
   * The wrapped model. It may be null, and getParcel returns it as is.
   */
  private com.welletec.adapter.locationsearch.LocationViewModel locationViewModel$$3;

  public LocationViewModel$$Parcelable(android.os.Parcel parcel$$0) {
    com.welletec.adapter.locationsearch.LocationViewModel locationViewModel$$1;
    // Any value other than -1 is taken as a present model, matching the 1 that writeToParcel
    // writes.
    if (parcel$$0.readInt() == -1) {
      locationViewModel$$1 = null;
    } else {
      locationViewModel$$1 = readcom_welletec_adapter_locationsearch_LocationViewModel(parcel$$0);
    }
    locationViewModel$$3 = locationViewModel$$1;
  }

  public LocationViewModel$$Parcelable(com.welletec.adapter.locationsearch.LocationViewModel locationViewModel$$2) {
    locationViewModel$$3 = locationViewModel$$2;
  }

  @Override
  public int describeContents() {
    // Returns 0 because no special objects such as file descriptors are written.
    return 0;
  }

  public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
    if (locationViewModel$$3 == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writecom_welletec_adapter_locationsearch_LocationViewModel(locationViewModel$$3, parcel$$1, flags);
    }
  }

  private com.welletec.adapter.locationsearch.LocationViewModel readcom_welletec_adapter_locationsearch_LocationViewModel(android.os.Parcel parcel$$2) {
    // Reads name (with its own presence flag) and then id, the same order
    // writecom_welletec_adapter_locationsearch_LocationViewModel writes them.
    com.welletec.adapter.locationsearch.LocationViewModel locationViewModel$$0 = new com.welletec.adapter.locationsearch.LocationViewModel();
    com.welletec.adapter.ComposableString composableString$$0;
    if (parcel$$2.readInt() == -1) {
      composableString$$0 = null;
    } else {
      composableString$$0 = readcom_welletec_adapter_ComposableString(parcel$$2);
    }
    locationViewModel$$0.name = composableString$$0;

    locationViewModel$$0.id = parcel$$2.readString();
    return locationViewModel$$0;
  }

  private com.welletec.adapter.ComposableString readcom_welletec_adapter_ComposableString(android.os.Parcel parcel$$3) {
    String[] args$$1;
    com.welletec.adapter.ComposableString composableString$$1 = new com.welletec.adapter.ComposableString();
    // For example, args ["a","b"] arrive as 2, "a", "b". A stored -1 reads back as a null array,
    // while 0 gives an empty array rather than null.
    int length$$0 = parcel$$3.readInt();
    if (length$$0 < 0) {
      args$$1 = null;
    } else {
      args$$1 = new String[length$$0];
      for (int i$$0 = 0; i$$0 < length$$0; i$$0++) {
        args$$1[i$$0] = parcel$$3.readString();
      }
    }
    com.welletec.adapter.ComposableString$$PackageHelper.accessComposableString$FS$args(composableString$$1, args$$1);
    // The string resource int follows the args strings, matching the write order.
    com.welletec.adapter.ComposableString$$PackageHelper.accessComposableString$FS$stringRes(composableString$$1, parcel$$3.readInt());
    return composableString$$1;
  }

  private void writecom_welletec_adapter_locationsearch_LocationViewModel(com.welletec.adapter.locationsearch.LocationViewModel locationViewModel$$4, android.os.Parcel parcel$$5, int flags$$1) {
    if (locationViewModel$$4.name == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      writecom_welletec_adapter_ComposableString(locationViewModel$$4.name, parcel$$5, flags$$1);
    }
    // Written without a presence flag because Parcel's writeString and readString carry null
    // themselves.
    parcel$$5.writeString(locationViewModel$$4.id);
  }

  private void writecom_welletec_adapter_ComposableString(com.welletec.adapter.ComposableString composableString$$2, android.os.Parcel parcel$$6, int flags$$2) {
    if (com.welletec.adapter.ComposableString$$PackageHelper.accessComposableString$FG$args(composableString$$2) == null) {
      parcel$$6.writeInt(-1);
    } else {
      // The args getter is called again for the length and the loop, so the array must not change
      // between these calls.
      parcel$$6.writeInt(com.welletec.adapter.ComposableString$$PackageHelper.accessComposableString$FG$args(composableString$$2).length);
      for (String string$$2 : com.welletec.adapter.ComposableString$$PackageHelper.accessComposableString$FG$args(composableString$$2)) {
        parcel$$6.writeString(string$$2);
      }
    }
    parcel$$6.writeInt(com.welletec.adapter.ComposableString$$PackageHelper.accessComposableString$FG$stringRes(composableString$$2));
  }

  @Override
  public com.welletec.adapter.locationsearch.LocationViewModel getParcel() {
    return locationViewModel$$3;
  }

  /**
   * Android looks up this static field by the name CREATOR to rebuild instances from a parcel.
   */
  public static final Creator$$7 CREATOR = new Creator$$7();

  private static final class Creator$$7 implements android.os.Parcelable.Creator<LocationViewModel$$Parcelable> {
    @Override
    public LocationViewModel$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      return new LocationViewModel$$Parcelable(parcel$$4);
    }

    @Override
    public LocationViewModel$$Parcelable[] newArray(int size) {
      return new LocationViewModel$$Parcelable[size];
    }
  }
}
