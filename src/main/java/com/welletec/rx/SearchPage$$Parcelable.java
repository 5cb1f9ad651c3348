/*
 * Writes a SearchPage into an Android Parcel and reads it back. The Parcel constructor reads a
 * null marker and then calls readSearchPage, while writeToParcel writes the marker and then calls
 * writeSearchPage. Both walk the fields in the same order: last-page flag, error flag, search
 * term, view models, empty-text id, index. A change to one order must be matched in the other.
 */
package com.welletec.rx;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.adapter.ViewModelParcelConverter;

import java.util.List;

import org.parceler.ParcelWrapper;

public class SearchPage$$Parcelable implements Parcelable, ParcelWrapper<SearchPage> {

    public static final Parcelable.Creator<SearchPage$$Parcelable> CREATOR = new Parcelable.Creator<SearchPage$$Parcelable>() {
        public SearchPage$$Parcelable createFromParcel(Parcel parcel$$) {
            return new SearchPage$$Parcelable(parcel$$);
        }

        public SearchPage$$Parcelable[] newArray(int size) {
            return new SearchPage$$Parcelable[size];
        }
    };

    private SearchPage searchPage$$0;

    public SearchPage$$Parcelable(Parcel parcel$$) {
        SearchPage searchPage$$2;
        // A marker of -1 means a null page was wrapped.
        if (parcel$$.readInt() == -1) {
            searchPage$$2 = null;
        } else {
            searchPage$$2 = readSearchPage(parcel$$);
        }
        searchPage$$0 = searchPage$$2;
    }

    public SearchPage$$Parcelable(SearchPage searchPage$$2) {
        searchPage$$0 = searchPage$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$, int flags) {
        if (searchPage$$0 == null) {
            parcel$$.writeInt(-1);
        } else {
            parcel$$.writeInt(1);
            writeSearchPage(searchPage$$0, parcel$$, flags);
        }
    }

    /**
     * Starts from the no-argument SearchPage and overwrites each field in write order.
     */
    private SearchPage readSearchPage(Parcel parcel$$) {
        SearchPage searchPage$$1 = new SearchPage();
        // Flags travel as ints; only 1 reads back as true.
        searchPage$$1.isLastPageReached = (parcel$$.readInt() == 1);
        searchPage$$1.isError = (parcel$$.readInt() == 1);
        // The search term goes through SearchTermParcelConverter, whose read must consume exactly
        // what its toParcel wrote.
        searchPage$$1.searchTerm = new SearchTermParcelConverter().fromParcel(parcel$$);
        searchPage$$1.viewModels = (List) new ViewModelParcelConverter().fromParcel(parcel$$);
        searchPage$$1.emptyTextResId = parcel$$.readInt();
        // A negative marker means a null index; otherwise the index follows.
        int int$$1 = parcel$$.readInt();
        Integer val$$0;
        if (int$$1 < 0) {
            val$$0 = null;
        } else {
            val$$0 = parcel$$.readInt();
        }
        searchPage$$1.index = val$$0;
        return searchPage$$1;
    }

    private void writeSearchPage(SearchPage searchPage$$2, Parcel parcel$$, int flags$$) {
        parcel$$.writeInt(searchPage$$2.isLastPageReached ? 1 : 0);
        parcel$$.writeInt(searchPage$$2.isError ? 1 : 0);
        new SearchTermParcelConverter().toParcel(searchPage$$2.searchTerm, parcel$$);
        new ViewModelParcelConverter().toParcel(searchPage$$2.viewModels, parcel$$);
        parcel$$.writeInt(searchPage$$2.emptyTextResId);
        // A null index writes -1; e.g. index 4 writes 1 then 4.
        if (searchPage$$2.index == null) {
            parcel$$.writeInt(-1);
        } else {
            parcel$$.writeInt(1);
            parcel$$.writeInt(searchPage$$2.index);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SearchPage getParcel() {
        return searchPage$$0;
    }

}
