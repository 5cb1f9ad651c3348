/*
 * Parcels any SearchTerm subclass: Parcels.wrap picks the wrapper for the object's runtime class,
 * and reading unwraps whatever Parcelable comes back.
 */
package com.welletec.ui.shared.pagination;

import android.os.Parcel;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

/**
 * Writes a search term of any subclass through that subclass's Parcelable wrapper.
 */
public class SearchTermParcelConverter implements ParcelConverter<SearchTerm> {

    @Override
    public void toParcel(SearchTerm input, Parcel parcel) {
        parcel.writeParcelable(Parcels.wrap(input), 0);
    }

    @Override
    public SearchTerm fromParcel(Parcel parcel) {
        // Uses SearchTerm's class loader to load the wrapper class.
        return Parcels.unwrap(parcel.readParcelable(SearchTerm.class.getClassLoader()));
    }
}
