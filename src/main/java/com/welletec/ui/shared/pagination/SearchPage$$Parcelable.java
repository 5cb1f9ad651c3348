/*
 * Writes a SearchPage into an Android Parcel and rebuilds it from one, so it can be stored in a
 * Bundle through Parceler's Parcels.wrap and unwrap. Each object is preceded by an int marker: -1
 * for null and 1 otherwise. The constructor that takes a Parcel reads that marker and then
 * delegates to readSearchPage, while writeToParcel writes the marker and then delegates to
 * writeSearchPage. CREATOR is the hook Android uses to turn parcel data back into this wrapper.
 */
package com.welletec.ui.shared.pagination;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.ui.shared.adapter.ViewModelParcelConverter;

import java.util.List;

import org.parceler.ParcelWrapper;

public class SearchPage$$Parcelable implements Parcelable, ParcelWrapper<SearchPage> {

    @Override
    public int describeContents() {
        return 0;
    }

    private SearchPage searchPage;

    public SearchPage$$Parcelable(Parcel source) {
        searchPage = (source.readInt() == -1) ? null : readSearchPage(source);
    }

    public SearchPage$$Parcelable(SearchPage searchPage) {
        this.searchPage = searchPage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (searchPage == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeSearchPage(searchPage, dest, flags);
        }
    }

    /**
     * Fields must be read in exactly the order writeSearchPage writes them: last-page flag, error
     * flag, search term, view models, index. Any mismatch shifts every later read.
     */
    private SearchPage readSearchPage(Parcel source) {
        SearchPage sp = new SearchPage();
        sp.isLastPageReached = (source.readInt() == 1);
        sp.isError = (source.readInt() == 1);
        sp.searchTerm = new SearchTermParcelConverter().fromParcel(source);
        sp.viewModels = (List) new ViewModelParcelConverter().fromParcel(source);
        // The first readInt consumes the presence marker, and the second readInt runs only when
        // that marker is not negative. So a lone -1 yields a null index, and a 1 followed by 3
        // yields 3.
        sp.index = source.readInt() < 0 ? null : source.readInt();
        return sp;
    }

    private void writeSearchPage(SearchPage searchPage, Parcel dest, int flags) {
        dest.writeInt((searchPage.isLastPageReached) ? 1 : 0);
        dest.writeInt((searchPage.isError) ? 1 : 0);
        new SearchTermParcelConverter().toParcel(searchPage.searchTerm, dest);
        new ViewModelParcelConverter().toParcel(searchPage.viewModels, dest);
        if(searchPage.index == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            dest.writeInt(searchPage.index);
        }
    }

    @Override
    public SearchPage getParcel() {
        return searchPage;
    }

    public static final SearchPageParcelableCreator CREATOR = new SearchPageParcelableCreator();

    private static final class SearchPageParcelableCreator implements Parcelable.Creator<SearchPage$$Parcelable> {

        @Override
        public SearchPage$$Parcelable createFromParcel(Parcel source) {
            return new SearchPage$$Parcelable(source);
        }

        @Override
        public SearchPage$$Parcelable[] newArray(int size) {
            return new SearchPage$$Parcelable[size];
        }
    }
}
