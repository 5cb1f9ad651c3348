/*
 * Writes a Page into an Android Parcel and reads it back, including its nested
 * ParcelableRetrofitError and that error's response headers and status. The Parcel constructor
 * drives the read path through readPage, readParcelableRetrofitError and readParcelableResponse,
 * and writeToParcel drives the matching write path. Each reader must therefore consume fields in
 * exactly the order its writer produced them. Each nullable value is preceded by an int marker, -1
 * for null and 1 otherwise, and the error's fields are reached through the package helper
 * accessors. As a ParcelWrapper, it lets Parcels.unwrap get the Page back through getParcel.
 */
package com.welletec.rx;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.adapter.ViewModelParcelConverter;
import com.welletec.network.ParcelableRetrofitError;
import com.welletec.network.ParcelableRetrofitError$$PackageHelper;
import com.welletec.network.ParcelableRetrofitError$ParcelableResponse$$PackageHelper;
import com.welletec.network.RetrofitError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;

public class Page$$Parcelable implements Parcelable, ParcelWrapper<Page> {

    /**
     * Required by Parcelable; Android uses it to rebuild the wrapper from a parcel and to size
     * arrays of it.
     */
    public static final Parcelable.Creator<Page$$Parcelable> CREATOR = new Parcelable.Creator<Page$$Parcelable>() {
        public Page$$Parcelable createFromParcel(Parcel parcel$$) {
            return new Page$$Parcelable(parcel$$);
        }

        public Page$$Parcelable[] newArray(int size) {
            return new Page$$Parcelable[size];
        }
    };

    private Page page$$0;

    public Page$$Parcelable(Parcel parcel$$) {
        Page page$$2;
        // Leading marker: -1 means the wrapped page was null, and any other value means page
        // fields follow.
        if (parcel$$.readInt() == -1) {
            page$$2 = null;
        } else {
            page$$2 = readPage(parcel$$);
        }
        page$$0 = page$$2;
    }

    /**
     * Stores the reference as given, so the page's state at the time writeToParcel runs is what
     * gets written.
     */
    public Page$$Parcelable(Page page) {
        page$$0 = page;
    }

    @Override
    public void writeToParcel(Parcel parcel$$, int flags) {
        if (page$$0 == null) {
            parcel$$.writeInt(-1);
        } else {
            parcel$$.writeInt(1);
            writePage(page$$0, parcel$$, flags);
        }
    }

    /**
     * Starts from the no-argument Page, then overwrites each field in the order writePage wrote
     * them: last-page flag, view models, empty-text id, index, error.
     */
    private Page readPage(Parcel parcel$$) {
        Page page$$1 = new Page();
        // Booleans travel as ints; only 1 reads back as true.
        page$$1.isLastPageReached = (parcel$$.readInt() == 1);
        // The converter must read exactly what its toParcel wrote, or every later field is read
        // from the wrong position.
        page$$1.viewModels = (List) new ViewModelParcelConverter().fromParcel(parcel$$);
        page$$1.emptyTextResId = parcel$$.readInt();
        // Index marker: a negative value means null, otherwise the index follows; e.g. an index of
        // 3 was written as 1 then 3.
        int int$$1 = parcel$$.readInt();
        Integer val$$0;
        if (int$$1 < 0) {
            val$$0 = null;
        } else {
            val$$0 = parcel$$.readInt();
        }
        page$$1.index = val$$0;
        ParcelableRetrofitError parcelableRetrofitError$$1;
        if (parcel$$.readInt() == -1) {
            parcelableRetrofitError$$1 = null;
        } else {
            parcelableRetrofitError$$1 = readParcelableRetrofitError(parcel$$);
        }
        page$$1.error = parcelableRetrofitError$$1;
        return page$$1;
    }

    private ParcelableRetrofitError readParcelableRetrofitError(Parcel parcel$$) {
        ParcelableRetrofitError parcelableRetrofitError$$1 = new ParcelableRetrofitError();
        // The error kind travels as its enum constant name, so Enum.valueOf needs a constant of
        // that name and throws IllegalArgumentException if none exists.
        ParcelableRetrofitError$$PackageHelper.accessParcelableRetrofitError$FS$kind(parcelableRetrofitError$$1, Enum.valueOf(RetrofitError.Kind.class, parcel$$.readString()));
        ParcelableRetrofitError$$PackageHelper.accessParcelableRetrofitError$FS$throwableMessage(parcelableRetrofitError$$1, parcel$$.readString());
        ParcelableRetrofitError.ParcelableResponse reponseParcel$$;
        if (parcel$$.readInt() == -1) {
            reponseParcel$$ = null;
        } else {
            reponseParcel$$ = readParcelableResponse(parcel$$);
        }
        ParcelableRetrofitError$$PackageHelper.accessParcelableRetrofitError$FS$parcelableResponse(parcelableRetrofitError$$1, reponseParcel$$);
        return parcelableRetrofitError$$1;
    }

    private ParcelableRetrofitError.ParcelableResponse readParcelableResponse(Parcel parcel$$) {
        ParcelableRetrofitError.ParcelableResponse reponseParcel$$1 = new ParcelableRetrofitError.ParcelableResponse();
        HashMap<String, String> stringStringHashMap$$1;
        // Header count, or -1 for a null map; an empty map is written as 0 and reads back as an
        // empty, non-null map.
        int int$$0 = parcel$$.readInt();
        if (int$$0 < 0) {
            stringStringHashMap$$1 = null;
        } else {
            stringStringHashMap$$1 = new HashMap<String, String>();
            // Each entry is a key string followed by its value string, matching the loop in
            // writeParcelableResponse.
            for (int count$$ = 0; count$$ < int$$0; count$$++) {
                HashMap<String, String> stringStringMap$$inlined$set$0 = stringStringHashMap$$1;
                String key$$inlined$put$0 = parcel$$.readString();
                String value$$inlined$put$0 = parcel$$.readString();
                stringStringMap$$inlined$set$0.put(key$$inlined$put$0, value$$inlined$put$0);
            }
        }
        ParcelableRetrofitError$ParcelableResponse$$PackageHelper.accessParcelableRetrofitError$ParcelableResponse$FS$headers(reponseParcel$$1, stringStringHashMap$$1);
        // Status always follows the headers, whether or not the map was null.
        ParcelableRetrofitError$ParcelableResponse$$PackageHelper.accessParcelableRetrofitError$ParcelableResponse$FS$status(reponseParcel$$1, parcel$$.readInt());
        return reponseParcel$$1;
    }

    /**
     * The order here defines the layout that readPage reads, so any change must be made there too.
     */
    private void writePage(Page page$$2, Parcel parcel$$, int flags$$) {
        parcel$$.writeInt(page$$2.isLastPageReached ? 1 : 0);
        new ViewModelParcelConverter().toParcel(page$$2.viewModels, parcel$$);
        parcel$$.writeInt(page$$2.emptyTextResId);
        // A null index writes -1; otherwise 1 then the value, which readPage's negative check
        // tells apart.
        if (page$$2.index == null) {
            parcel$$.writeInt(-1);
        } else {
            parcel$$.writeInt(1);
            parcel$$.writeInt(page$$2.index);
        }
        if (page$$2.error == null) {
            parcel$$.writeInt(-1);
        } else {
            parcel$$.writeInt(1);
            writeParcelableRetrofitError(page$$2.error, parcel$$, flags$$);
        }
    }

    private void writeParcelableRetrofitError(ParcelableRetrofitError parcelableRetrofitError$$1, Parcel parcel$$, int flags$$) {
        // Calls name() on the kind, so the error must carry a non-null kind when written.
        parcel$$.writeString(ParcelableRetrofitError$$PackageHelper.accessParcelableRetrofitError$FG$kind(parcelableRetrofitError$$1).name());
        parcel$$.writeString(ParcelableRetrofitError$$PackageHelper.accessParcelableRetrofitError$FG$throwableMessage(parcelableRetrofitError$$1));
        if (ParcelableRetrofitError$$PackageHelper.accessParcelableRetrofitError$FG$parcelableResponse(parcelableRetrofitError$$1) == null) {
            parcel$$.writeInt(-1);
        } else {
            parcel$$.writeInt(1);
            writeParcelableResponse(ParcelableRetrofitError$$PackageHelper.accessParcelableRetrofitError$FG$parcelableResponse(parcelableRetrofitError$$1), parcel$$, flags$$);
        }
    }

    private void writeParcelableResponse(ParcelableRetrofitError.ParcelableResponse reponseParcel$$, Parcel parcel$$, int flags$$) {
        if (ParcelableRetrofitError$ParcelableResponse$$PackageHelper.accessParcelableRetrofitError$ParcelableResponse$FG$headers(reponseParcel$$) == null) {
            parcel$$.writeInt(-1);
        } else {
            // The size goes first so the reader knows how many pairs follow; e.g. two headers
            // write 2, k1, v1, k2, v2.
            parcel$$.writeInt(ParcelableRetrofitError$ParcelableResponse$$PackageHelper.accessParcelableRetrofitError$ParcelableResponse$FG$headers(reponseParcel$$).size());
            for (Map.Entry<String, String> entry$$inlined$int_size$0 : (Set<Map.Entry<String, String>>) ParcelableRetrofitError$ParcelableResponse$$PackageHelper.accessParcelableRetrofitError$ParcelableResponse$FG$headers(reponseParcel$$).entrySet()) {
                parcel$$.writeString(entry$$inlined$int_size$0.getKey());
                parcel$$.writeString(entry$$inlined$int_size$0.getValue());
            }
        }
        parcel$$.writeInt(ParcelableRetrofitError$ParcelableResponse$$PackageHelper.accessParcelableRetrofitError$ParcelableResponse$FG$status(reponseParcel$$));
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so no content flags are set.
        return 0;
    }

    @Override
    public Page getParcel() {
        // Returns the wrapped page, which is null if a null page was wrapped or read.
        return page$$0;
    }

}
