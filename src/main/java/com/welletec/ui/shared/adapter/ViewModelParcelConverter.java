/*
 * Parceler collection converter for lists of ViewModel. Each item is wrapped with Parcels.wrap and
 * written as a Parcelable, then read back with ViewModel's class loader and unwrapped. Reading
 * always yields an ArrayList.
 */
package com.welletec.ui.shared.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;
import org.parceler.converter.CollectionParcelConverter;

public class ViewModelParcelConverter extends CollectionParcelConverter<ViewModel, List<ViewModel>> {

    @Override
    public void itemToParcel(ViewModel input, Parcel parcel) {
        parcel.writeParcelable(Parcels.wrap(input), 0);
    }

    @Override
    public ViewModel itemFromParcel(Parcel parcel) {
        // ViewModel's class loader is passed so the wrapper classes in this package can be found
        // when reading.
        Parcelable parcelable = parcel.readParcelable(ViewModel.class.getClassLoader());
        return Parcels.unwrap(parcelable);
    }

    @Override
    public List<ViewModel> createCollection() {
        return new ArrayList<>();
    }
}
