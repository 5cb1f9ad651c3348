/*
 * Carries a LocationViewModel through an Android Parcel as a presence marker, then the name as an
 * optional ComposableString, then the id as a string. A ComposableString is written as its
 * argument count (-1 when the array is null), each argument, and then its string resource int,
 * with field access going through package helpers. Reads mirror writes step for step, so both
 * sides must change together.
 */
package com.welletec.ui.shared.adapter.locationsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.ui.shared.adapter.ComposableString;

import org.parceler.ParcelWrapper;

public class LocationViewModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.welletec.ui.shared.adapter.locationsearch.LocationViewModel>
{

  private com.welletec.ui.shared.adapter.locationsearch.LocationViewModel locationViewModel$$273;
  /**
   * Android looks up this static CREATOR by name to rebuild wrappers from parcels and to allocate
   * arrays of them.
   */
  @SuppressWarnings("UnusedDeclaration")
  public final static Creator$$8 CREATOR = new Creator$$8();

  public LocationViewModel$$Parcelable(Parcel parcel$$3) {
    // -1 means a null model was written and nothing else follows.
    locationViewModel$$273 = (parcel$$3.readInt()==-1)?null:readLocationViewModel(parcel$$3);
  }

  public LocationViewModel$$Parcelable(com.welletec.ui.shared.adapter.locationsearch.LocationViewModel locationViewModel) {
    locationViewModel$$273 = locationViewModel;
  }

  public void writeToParcel(Parcel parcel$$4, int flags) {

    if (locationViewModel$$273 == null) {

      parcel$$4.writeInt(-1);

    } else {

      parcel$$4.writeInt(1);

      writeLocationViewModel(locationViewModel$$273, parcel$$4, flags);

    }
  }

  private com.welletec.ui.shared.adapter.locationsearch.LocationViewModel readLocationViewModel(Parcel parcel$$5) {
    com.welletec.ui.shared.adapter.locationsearch.LocationViewModel locationViewModel$$276;
    locationViewModel$$276 = new com.welletec.ui.shared.adapter.locationsearch.LocationViewModel();
    // name is restored before id, matching the order in writeLocationViewModel.
    locationViewModel$$276.name = (parcel$$5.readInt()==-1)?null:readComposableString(parcel$$5);
    locationViewModel$$276.id = parcel$$5 .readString();
    return locationViewModel$$276;
  }

  private ComposableString readComposableString(Parcel parcel$$6) {
    ComposableString composableString$$135;
    composableString$$135 = new ComposableString();
    String[] args$FS$$136;
    int int$$273;
    // Example: args {"a","b"} were written as 2, "a", "b"; a null array was written as -1 and
    // reads back as null, not as an empty array.
    int$$273 = parcel$$6 .readInt();
    if (int$$273< 0) {
      args$FS$$136 = null;
    } else {
      args$FS$$136 = new String[int$$273];
      int int$$274 = 0;
      for (int$$274 = 0; int$$274<int$$273; int$$274++) {
        args$FS$$136[int$$274] = parcel$$6 .readString();
      }
    }
    com.welletec.ui.shared.adapter.ComposableString$$PackageHelper.accessComposableString$FS$args(composableString$$135, args$FS$$136);
    // The resource int comes after the arguments, so it is read only once the whole array has been
    // consumed.
    com.welletec.ui.shared.adapter.ComposableString$$PackageHelper.accessComposableString$FS$stringRes(composableString$$135, parcel$$6 .readInt());
    return composableString$$135;
  }

  private void writeLocationViewModel(com.welletec.ui.shared.adapter.locationsearch.LocationViewModel locationViewModel, Parcel parcel$$7, int flags$$32) {
    // A null name is written as -1 alone; otherwise 1 comes before the string's fields.
    if (locationViewModel.name == null) {
      parcel$$7 .writeInt(-1);
    } else {
      parcel$$7 .writeInt(1);
      writeComposableString(locationViewModel.name, parcel$$7, flags$$32);
    }
    parcel$$7 .writeString(locationViewModel.id);
  }

  private void writeComposableString(ComposableString composableString, Parcel parcel$$8, int flags$$33) {
    if (com.welletec.ui.shared.adapter.ComposableString$$PackageHelper.accessComposableString$FG$args(composableString) == null) {
      parcel$$8 .writeInt(-1);
    } else {
      parcel$$8 .writeInt(com.welletec.ui.shared.adapter.ComposableString$$PackageHelper.accessComposableString$FG$args(composableString).length);
      String[] array$$41;
      array$$41 = com.welletec.ui.shared.adapter.ComposableString$$PackageHelper.accessComposableString$FG$args(composableString);
      for (String s$$37 : array$$41) {
        parcel$$8 .writeString(s$$37);
      }
    }
    parcel$$8 .writeInt(com.welletec.ui.shared.adapter.ComposableString$$PackageHelper.accessComposableString$FG$stringRes(composableString));
  }

  @Override
  public LocationViewModel getParcel() {
    return locationViewModel$$273;
  }

  @Override
  public int describeContents() {
    // 0 because no file descriptors are written.
    return  0;
  }

  private final static class Creator$$8
      implements android.os.Parcelable.Creator<LocationViewModel$$Parcelable>
  {


    @Override
    public LocationViewModel$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new LocationViewModel$$Parcelable(parcel$$1);
    }

    @Override
    public LocationViewModel$$Parcelable[] newArray(int size) {
      return new LocationViewModel$$Parcelable[size];
    }
  }
}
