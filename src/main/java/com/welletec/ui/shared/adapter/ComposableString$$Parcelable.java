/*
 * Wraps a ComposableString so Android can pass it through a Parcel, and gives it back through
 * getParcel. Writing puts a presence flag first: -1 for null and 1 otherwise. It then writes the
 * args length, or -1 for a null array, followed by each string, and finally stringRes. The reading
 * constructor consumes the same ints and strings in the same order, so a change to one side must
 * be made on the other too. Both directions reach the fields through
 * ComposableString$$PackageHelper.
 */
package com.welletec.ui.shared.adapter;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ComposableString$$Parcelable implements Parcelable, ParcelWrapper<com.welletec.ui.shared.adapter.ComposableString> {

  /**
   * The wrapped value; null when the parcel held the -1 flag or when null was wrapped.
   */
  private com.welletec.ui.shared.adapter.ComposableString composableString;

  public ComposableString$$Parcelable(android.os.Parcel parcel$$3) {
    com.welletec.ui.shared.adapter.ComposableString composableString$$0;
    // The leading int is the presence flag: after -1 nothing more was written for this object, so
    // nothing more is read.
    if (parcel$$3.readInt() == -1) {
      composableString$$0 = null;
    } else {
      composableString$$0 = readcom_welletec_ui_shared_adapter_ComposableString(parcel$$3);
    }
    composableString = composableString$$0;
  }

  public ComposableString$$Parcelable(com.welletec.ui.shared.adapter.ComposableString composableString$$2) {
    composableString = composableString$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    if (composableString == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writecom_welletec_ui_shared_adapter_ComposableString(composableString, parcel$$0, flags);
    }
  }

  private com.welletec.ui.shared.adapter.ComposableString readcom_welletec_ui_shared_adapter_ComposableString(android.os.Parcel parcel$$1) {
    com.welletec.ui.shared.adapter.ComposableString composableString$$1 = new com.welletec.ui.shared.adapter.ComposableString();
    int int$$0 = parcel$$1.readInt();
    java.lang.String[] obj$$1;
    // A negative count restores a null args array, and 0 restores an empty one; for example, a
    // count of 2 reads two strings into a new String[2].
    if (int$$0 < 0) {
      obj$$1 = null;
    } else {
      obj$$1 = new java.lang.String[int$$0];
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        java.lang.String str$$0 = parcel$$1.readString();
        obj$$1[int$$1] = str$$0;
      }
    }
    com.welletec.ui.shared.adapter.ComposableString$$PackageHelper.accessComposableString$FS$args(composableString$$1, obj$$1);
    // stringRes is read after the strings because the writer puts it last; swapping the order
    // would read a string slot as the resource id.
    com.welletec.ui.shared.adapter.ComposableString$$PackageHelper.accessComposableString$FS$stringRes(composableString$$1, parcel$$1.readInt());
    return composableString$$1;
  }

  private void writecom_welletec_ui_shared_adapter_ComposableString(com.welletec.ui.shared.adapter.ComposableString composableString$$3, android.os.Parcel parcel$$2, int flags$$0) {
    if (com.welletec.ui.shared.adapter.ComposableString$$PackageHelper.accessComposableString$FG$args(composableString$$3) == null) {
      parcel$$2.writeInt(-1);
    } else {
      parcel$$2.writeInt(com.welletec.ui.shared.adapter.ComposableString$$PackageHelper.accessComposableString$FG$args(composableString$$3).length);
      for (java.lang.String object$$1 : com.welletec.ui.shared.adapter.ComposableString$$PackageHelper.accessComposableString$FG$args(composableString$$3)) {
        parcel$$2.writeString(object$$1);
      }
    }
    parcel$$2.writeInt(com.welletec.ui.shared.adapter.ComposableString$$PackageHelper.accessComposableString$FG$stringRes(composableString$$3));
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special contents are reported.
    return 0;
  }

  @Override
  public com.welletec.ui.shared.adapter.ComposableString getParcel() {
    return composableString;
  }

  /**
   * Android uses this factory to rebuild the wrapper from a Parcel; newArray only allocates an
   * empty array of the requested size.
   */
  public static final Parcelable.Creator<com.welletec.ui.shared.adapter.ComposableString$$Parcelable> CREATOR = new Parcelable.Creator<com.welletec.ui.shared.adapter.ComposableString$$Parcelable>() {
    public com.welletec.ui.shared.adapter.ComposableString$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      return new com.welletec.ui.shared.adapter.ComposableString$$Parcelable(parcel$$4);
    }

    public com.welletec.ui.shared.adapter.ComposableString$$Parcelable[] newArray(int size) {
      return new com.welletec.ui.shared.adapter.ComposableString$$Parcelable[size];
    }
  };
}
