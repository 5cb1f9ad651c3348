/*
 * Wraps a Page for Android parceling, the form in which PagedRequestHandler stores it in a Bundle.
 * The layout is a flat sequence: a presence marker, the last-page flag, the view models through
 * ViewModelParcelConverter, the optional index, then an optional error made of its kind name, its
 * message and an optional response with headers and status. Each read method consumes values in
 * exactly the order its write method produced them, so a change to one side needs the same change
 * to the other. Every nullable value is preceded by a marker int: -1 for null, and 1 or a count
 * otherwise.
 */
package com.welletec.ui.shared.pagination;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.repository.source.network.ParcelableRetrofitError;
import com.welletec.repository.source.network.ParcelableRetrofitError$$PackageHelper;
import com.welletec.repository.source.network.ParcelableRetrofitError$ParcelableResponse$$PackageHelper;
import com.welletec.repository.source.network.RetrofitError;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.ui.shared.adapter.ViewModelParcelConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;

public class Page$$Parcelable
    implements Parcelable, ParcelWrapper<com.welletec.ui.shared.pagination.Page>
{

  private com.welletec.ui.shared.pagination.Page page$$1;
  /**
   * Android finds this static CREATOR field by name to rebuild the wrapper from a parcel.
   */
  @SuppressWarnings("UnusedDeclaration")
  public final static Creator$$3 CREATOR = new Creator$$3();

  public Page$$Parcelable(Parcel parcel$$0) {
    // The first int says whether a page follows at all; -1 restores null without reading further.
    page$$1 = (parcel$$0.readInt()==-1)?null:readPage(parcel$$0);
  }

  public Page$$Parcelable(com.welletec.ui.shared.pagination.Page page) {
    page$$1 = page;
  }

  public void writeToParcel(Parcel parcel$$1, int flags) {

    if (page$$1 == null) {

      parcel$$1.writeInt(-1);

    } else {

      parcel$$1.writeInt(1);

      writePage(page$$1, parcel$$1, flags);

    }
  }

  private com.welletec.ui.shared.pagination.Page readPage(Parcel parcel$$2) {
    com.welletec.ui.shared.pagination.Page page$$4;
    page$$4 = new com.welletec.ui.shared.pagination.Page();
    // The flag was written as 1 or 0, so any other value reads as false.
    page$$4.isLastPageReached = parcel$$2 .readInt()==1;
    page$$4.viewModels = (List<ViewModel>) new ViewModelParcelConverter().fromParcel(parcel$$2);
    // The marker is read first, and the value only when the marker is not negative; for example,
    // index 3 is stored as 1 then 3, and a null index as -1 alone.
    page$$4.index = ((parcel$$2 .readInt()<0)?null:parcel$$2 .readInt());
    page$$4.error = ((parcel$$2 .readInt()==(-1))?null:readParcelableRetrofitError(parcel$$2));
    return page$$4;
  }

  private ParcelableRetrofitError readParcelableRetrofitError(Parcel parcel$$3) {
    ParcelableRetrofitError parcelableRetrofitError$$3;
    parcelableRetrofitError$$3 = new ParcelableRetrofitError();
    // The kind is stored by its constant name and looked up with Enum.valueOf, which throws if the
    // name is not a RetrofitError.Kind constant.
    ParcelableRetrofitError$$PackageHelper.accessParcelableRetrofitError$FS$kind(parcelableRetrofitError$$3, Enum.valueOf(RetrofitError.Kind.class, parcel$$3 .readString()));
    ParcelableRetrofitError$$PackageHelper.accessParcelableRetrofitError$FS$throwableMessage(parcelableRetrofitError$$3, parcel$$3 .readString());
    ParcelableRetrofitError$$PackageHelper.accessParcelableRetrofitError$FS$parcelableResponse(parcelableRetrofitError$$3, ((parcel$$3 .readInt()==(-1))?null:readParcelableResponse(parcel$$3)));
    return parcelableRetrofitError$$3;
  }

  private ParcelableRetrofitError.ParcelableResponse readParcelableResponse(Parcel parcel$$4) {
    ParcelableRetrofitError.ParcelableResponse parcelableResponse$$3;
    parcelableResponse$$3 = new ParcelableRetrofitError.ParcelableResponse();
    Map<String, String> headers$FS$$4;
    int int$$3;
    // A negative count stands for a null header map; otherwise that many key and value string
    // pairs follow.
    int$$3 = parcel$$4 .readInt();
    if (int$$3< 0) {
      headers$FS$$4 = null;
    } else {
      headers$FS$$4 = new HashMap<String, String>();
      int int$$4 = 0;
      for (int$$4 = 0; int$$4<int$$3; int$$4++) {
        headers$FS$$4.put(parcel$$4 .readString(), parcel$$4 .readString());
      }
    }
    ParcelableRetrofitError$ParcelableResponse$$PackageHelper.accessParcelableRetrofitError$ParcelableResponse$FS$headers(parcelableResponse$$3, headers$FS$$4);
    ParcelableRetrofitError$ParcelableResponse$$PackageHelper.accessParcelableRetrofitError$ParcelableResponse$FS$status(parcelableResponse$$3, parcel$$4 .readInt());
    return parcelableResponse$$3;
  }

  private void writePage(com.welletec.ui.shared.pagination.Page page, Parcel parcel$$5, int flags$$4) {
    parcel$$5 .writeInt(page.isLastPageReached ? 1 : 0);
    new ViewModelParcelConverter().toParcel(page.viewModels, parcel$$5);
    if (page.index == null) {
      parcel$$5 .writeInt(-1);
    } else {
      parcel$$5 .writeInt(1);
      parcel$$5 .writeInt(page.index);
    }
    if (page.error == null) {
      parcel$$5 .writeInt(-1);
    } else {
      parcel$$5 .writeInt(1);
      writeParcelableRetrofitError(page.error, parcel$$5, flags$$4);
    }
  }

  private void writeParcelableRetrofitError(ParcelableRetrofitError parcelableRetrofitError, Parcel parcel$$6, int flags$$5) {
    // The kind is written through name(), so the error must carry a kind.
    parcel$$6 .writeString(ParcelableRetrofitError$$PackageHelper.accessParcelableRetrofitError$FG$kind(parcelableRetrofitError).name());
    parcel$$6 .writeString(ParcelableRetrofitError$$PackageHelper.accessParcelableRetrofitError$FG$throwableMessage(parcelableRetrofitError));
    if (ParcelableRetrofitError$$PackageHelper.accessParcelableRetrofitError$FG$parcelableResponse(parcelableRetrofitError) == null) {
      parcel$$6 .writeInt(-1);
    } else {
      parcel$$6 .writeInt(1);
      writeParcelableResponse(ParcelableRetrofitError$$PackageHelper.accessParcelableRetrofitError$FG$parcelableResponse(parcelableRetrofitError), parcel$$6, flags$$5);
    }
  }

  private void writeParcelableResponse(ParcelableRetrofitError.ParcelableResponse parcelableResponse, Parcel parcel$$7, int flags$$6) {
    if (ParcelableRetrofitError$ParcelableResponse$$PackageHelper.accessParcelableRetrofitError$ParcelableResponse$FG$headers(parcelableResponse) == null) {
      parcel$$7 .writeInt(-1);
    } else {
      // The entry count goes first so the reader knows how many pairs to consume; pair order does
      // not matter because the pairs are read back into a HashMap.
      parcel$$7 .writeInt(ParcelableRetrofitError$ParcelableResponse$$PackageHelper.accessParcelableRetrofitError$ParcelableResponse$FG$headers(parcelableResponse).size());
      Set<Map.Entry<String, String>> set$$3;
      set$$3 = ParcelableRetrofitError$ParcelableResponse$$PackageHelper.accessParcelableRetrofitError$ParcelableResponse$FG$headers(parcelableResponse).entrySet();
      for (Map.Entry<String, String> entry$$3 : set$$3) {
        parcel$$7 .writeString(((String) entry$$3 .getKey()));
        parcel$$7 .writeString(((String) entry$$3 .getValue()));
      }
    }
    // Status comes after the headers, matching where readParcelableResponse reads it.
    parcel$$7 .writeInt(ParcelableRetrofitError$ParcelableResponse$$PackageHelper.accessParcelableRetrofitError$ParcelableResponse$FG$status(parcelableResponse));
  }

  @Override
  public Page getParcel() {
    return page$$1;
  }

  @Override
  public int describeContents() {
    // 0 because no file descriptors are written.
    return  0;
  }

  private final static class Creator$$3
      implements android.os.Parcelable.Creator<Page$$Parcelable>
  {


    @Override
    public Page$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new Page$$Parcelable(parcel$$0);
    }

    @Override
    public Page$$Parcelable[] newArray(int size) {
      return new Page$$Parcelable[size];
    }
  }
}
