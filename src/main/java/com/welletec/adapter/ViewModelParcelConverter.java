/*
 * Parceler collection converter for lists of ViewModel. Each item is wrapped with Parcels.wrap and
 * written as a Parcelable, then read back and unwrapped using ViewModel's class loader. The read
 * side collects into a new ArrayList.
 */
package com.welletec.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;
import org.parceler.converter.CollectionParcelConverter;

public class ViewModelParcelConverter extends CollectionParcelConverter<ViewModel, List<ViewModel>> {
    @Override
    public void itemToParcel(ViewModel input, Parcel parcel) {
        Parcelable parcelable = Parcels.wrap(input);
        parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public ViewModel itemFromParcel(Parcel parcel) {
        return Parcels.unwrap(parcel.readParcelable(ViewModel.class.getClassLoader()));
    }

    @Override
    public List<ViewModel> createCollection() {
        return new ArrayList<ViewModel>();
    }
}
