/*
 * Parceler wrapper that lets a WelletecError travel in a Parcel. writeToParcel writes -1 for a
 * null value, or 1 followed by errorState as an int. The Parcel constructor reads the marker and,
 * unless it is -1, builds a fresh WelletecError and fills errorState from the next int.
 */
package com.welletec.ui.shared;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("unchecked")
public class WelletecError$$Parcelable implements Parcelable, ParcelWrapper<com.welletec.ui.shared.WelletecError> {

  private com.welletec.ui.shared.WelletecError welletecError$$0;

  public WelletecError$$Parcelable(Parcel parcel$$0) {
    com.welletec.ui.shared.WelletecError welletecError$$1;
    // For example, a null value is written as the single int -1 and read back here as null.
    if (parcel$$0.readInt() == -1) {
      welletecError$$1 = null;
    } else {
      welletecError$$1 = readcom_welletec_ui_shared_WelletecError(parcel$$0);
    }
    welletecError$$0 = welletecError$$1;
  }

  /**
   * Wraps the given instance itself; getParcel hands back that same reference, which may be null.
   */
  public WelletecError$$Parcelable(com.welletec.ui.shared.WelletecError WelletecError$$2) {
    welletecError$$0 = WelletecError$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    if (welletecError$$0 == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writecom_welletec_ui_shared_WelletecError(welletecError$$0, parcel$$1, flags);
    }
  }

  /**
   * Reads errorState in the order it is written. A new WelletecError field needs matching writes
   * and reads at the same position.
   */
  private com.welletec.ui.shared.WelletecError readcom_welletec_ui_shared_WelletecError(Parcel parcel$$2) {
    com.welletec.ui.shared.WelletecError welletecError$$3 = new com.welletec.ui.shared.WelletecError();
    welletecError$$3.errorState = parcel$$2.readInt();
    return welletecError$$3;
  }

  private void writecom_welletec_ui_shared_WelletecError(com.welletec.ui.shared.WelletecError WelletecError$$4, Parcel parcel$$3, int flags$$0) {
    parcel$$3.writeInt(WelletecError$$4.errorState);
  }

  @Override
  public int describeContents() {
    // 0 because the contents are a single int and hold no file descriptors.
    return 0;
  }

  @Override
  public com.welletec.ui.shared.WelletecError getParcel() {
    return welletecError$$0;
  }

  /**
   * Android recreates the wrapper from a Parcel through this public static CREATOR, so the field
   * name is fixed.
   */
  public static final Creator$$9 CREATOR = new Creator$$9();

  private static final class Creator$$9 implements Parcelable.Creator<WelletecError$$Parcelable> {
    @Override
    public WelletecError$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new WelletecError$$Parcelable(parcel$$4);
    }

    @Override
    public WelletecError$$Parcelable[] newArray(int size) {
      // newArray only allocates, so every slot starts null.
      return new WelletecError$$Parcelable[size];
    }
  }
}
