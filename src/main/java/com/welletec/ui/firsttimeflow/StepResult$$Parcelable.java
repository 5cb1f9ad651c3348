/*
 * Wraps a StepResult so it can travel in a Parcel. Writing puts a presence marker first, then, if
 * a result is present, its five fields in a fixed order. Reading through CREATOR mirrors that
 * order and rebuilds the object with StepResult's no-argument constructor. A null result goes out
 * as -1 with no fields and comes back as null.
 */
package com.welletec.ui.firsttimeflow;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class StepResult$$Parcelable implements Parcelable, ParcelWrapper<StepResult> {

  private StepResult stepResult$$0;

  public StepResult$$Parcelable(StepResult stepResult) {
    stepResult$$0 = stepResult;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // -1 marks an absent result, so the reader stops after this int; 1 means five field values
    // follow.
    if (stepResult$$0 == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writecom_welletec_ui_firsttimeflow_StepResult(stepResult$$0, parcel, i);
    }
  }

  /**
   * The order here must match the read order below exactly; adding a field means adding it in both
   * places at the same position.
   */
  private void writecom_welletec_ui_firsttimeflow_StepResult(StepResult stepResult, Parcel parcel, int i) {
    parcel.writeInt(stepResult.titleRes);
    parcel.writeString(stepResult.state.name());
    parcel.writeString(stepResult.message);
    // The boolean goes out as an int: 1 for true, 0 for false.
    parcel.writeInt(stepResult.isCancelable ? 1 : 0);
    parcel.writeInt(stepResult.status);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public StepResult getParcel() {
    return stepResult$$0;
  }

  public static final Creator$$10 CREATOR = new Creator$$10();
  /**
   * Android finds this through the public static CREATOR field when it rebuilds wrappers from a
   * Parcel.
   */
  private static final class Creator$$10 implements Parcelable.Creator<StepResult$$Parcelable> {
    @Override 
    public StepResult$$Parcelable createFromParcel(Parcel parcel) {
      return new StepResult$$Parcelable(parcel);
    }

    @Override 
    public StepResult$$Parcelable[] newArray(int size) {
      return new StepResult$$Parcelable[size];
    }
  }

  public StepResult$$Parcelable(Parcel parcel) {
    // Consumes the marker first, so the field reads happen only when the writer wrote them.
    stepResult$$0 = parcel.readInt() == -1 ? null : readcom_welletec_ui_firsttimeflow_StepResult(parcel);
  }

  private StepResult readcom_welletec_ui_firsttimeflow_StepResult(Parcel parcel) {
    StepResult stepResult = new StepResult();
    stepResult.titleRes = parcel.readInt();
    // The state is stored by enum name, so renaming a State constant makes older parcels throw
    // IllegalArgumentException here.
    stepResult.state = Enum.valueOf(FirstTimeFlowManager.State.class, parcel.readString());
    stepResult.message = parcel.readString();
    stepResult.isCancelable = parcel.readInt() == 1;
    stepResult.status = parcel.readInt();
    return stepResult;
  }
}
