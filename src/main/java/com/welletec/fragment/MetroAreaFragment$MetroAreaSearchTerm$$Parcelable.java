/*
 * Writes a MetroAreaFragment.MetroAreaSearchTerm to an Android Parcel and reads it back, so the
 * search term can be restored. Each nullable object is preceded by an int marker: -1 for null and
 * 1 otherwise. The read methods consume values in exactly the order the write methods produce
 * them. A term carries only its metro area view model, whose fields are reached through the
 * MetroAreaViewModel$$PackageHelper accessors rather than directly.
 */
package com.welletec.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class MetroAreaFragment$MetroAreaSearchTerm$$Parcelable implements Parcelable, ParcelWrapper<com.welletec.fragment.MetroAreaFragment.MetroAreaSearchTerm> {

    private com.welletec.fragment.MetroAreaFragment.MetroAreaSearchTerm metroAreaSearchTerm$$0;

    /**
     * Rebuilds the wrapped term from a parcel written by writeToParcel. A leading -1 restores a
     * null term; any other marker leads to reading the term's fields.
     */
    public MetroAreaFragment$MetroAreaSearchTerm$$Parcelable(Parcel parcel$$6) {
        if (parcel$$6.readInt() == -1) {
            metroAreaSearchTerm$$0 = null;
        } else {
            metroAreaSearchTerm$$0 = readcom_welletec_fragment_MetroAreaFragment$MetroAreaSearchTerm(parcel$$6);
        }
    }

    /**
     * Stores the reference as given. Null is allowed and is written as the single -1 marker.
     */
    public MetroAreaFragment$MetroAreaSearchTerm$$Parcelable(com.welletec.fragment.MetroAreaFragment.MetroAreaSearchTerm metroAreaSearchTerm$$2) {
        metroAreaSearchTerm$$0 = metroAreaSearchTerm$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Layout is an int marker, followed by the term's fields only when the marker is 1. For a
        // null term the parcel holds just -1.
        if (metroAreaSearchTerm$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writecom_welletec_fragment_MetroAreaFragment$MetroAreaSearchTerm(metroAreaSearchTerm$$0, parcel$$0, flags);
        }
    }

    private void writecom_welletec_fragment_MetroAreaFragment$MetroAreaSearchTerm(com.welletec.fragment.MetroAreaFragment.MetroAreaSearchTerm metroAreaSearchTerm, Parcel parcel$$1, int flags) {
        // Uses the same marker scheme one level down, so a term whose view model is null
        // round-trips to a term with a null view model.
        if (metroAreaSearchTerm.metroAreaViewModel == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writecom_welletec_adapter_metroarea_MetroAreaViewModel(metroAreaSearchTerm.metroAreaViewModel, parcel$$1, flags);
        }
    }

    /**
     * Field order is name, isSelected as 1 or 0, then id.
     * readcom_welletec_adapter_metroarea_MetroAreaViewModel reads in the same order. Reordering
     * either side corrupts restored terms.
     */
    private void writecom_welletec_adapter_metroarea_MetroAreaViewModel(com.welletec.adapter.metroarea.MetroAreaViewModel metroAreaViewModel, Parcel parcel$$2, int flags) {
        parcel$$2.writeString(com.welletec.adapter.metroarea.MetroAreaViewModel$$PackageHelper.accessMetroAreaViewModel$FG$name(metroAreaViewModel));
        parcel$$2.writeInt(com.welletec.adapter.metroarea.MetroAreaViewModel$$PackageHelper.accessMetroAreaViewModel$FG$isSelected(metroAreaViewModel) ? 1 : 0);
        parcel$$2.writeString(com.welletec.adapter.metroarea.MetroAreaViewModel$$PackageHelper.accessMetroAreaViewModel$FG$id(metroAreaViewModel));
    }

    @Override
    public com.welletec.fragment.MetroAreaFragment.MetroAreaSearchTerm getParcel() {
        return metroAreaSearchTerm$$0;
    }

    /**
     * Android uses this to recreate wrappers from a parcel; createFromParcel delegates to the
     * parcel constructor.
     */
    public static final Parcelable.Creator<com.welletec.fragment.MetroAreaFragment$MetroAreaSearchTerm$$Parcelable> CREATOR = new Parcelable.Creator<com.welletec.fragment.MetroAreaFragment$MetroAreaSearchTerm$$Parcelable>() {
        @Override
        public com.welletec.fragment.MetroAreaFragment$MetroAreaSearchTerm$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new com.welletec.fragment.MetroAreaFragment$MetroAreaSearchTerm$$Parcelable(parcel$$3);
        }

        @Override
        public com.welletec.fragment.MetroAreaFragment$MetroAreaSearchTerm$$Parcelable[] newArray(int size) {
            return new com.welletec.fragment.MetroAreaFragment$MetroAreaSearchTerm$$Parcelable[size];
        }
    };

    /**
     * Consumes the marker written by the matching write method. The term is built with its
     * no-argument constructor and its field is filled afterwards.
     */
    private com.welletec.fragment.MetroAreaFragment.MetroAreaSearchTerm readcom_welletec_fragment_MetroAreaFragment$MetroAreaSearchTerm(Parcel parcel$$4) {
        com.welletec.fragment.MetroAreaFragment.MetroAreaSearchTerm metroAreaSearchTerm = new com.welletec.fragment.MetroAreaFragment.MetroAreaSearchTerm();
        if (parcel$$4.readInt() == -1) {
            metroAreaSearchTerm.metroAreaViewModel = null;
        } else {
            metroAreaSearchTerm.metroAreaViewModel = readcom_welletec_adapter_metroarea_MetroAreaViewModel(parcel$$4);
        }
        return metroAreaSearchTerm;
    }

    /**
     * isSelected becomes true only when the stored int is exactly 1, matching the 1 or 0 written
     * for it.
     */
    private com.welletec.adapter.metroarea.MetroAreaViewModel readcom_welletec_adapter_metroarea_MetroAreaViewModel(Parcel parcel$$5) {
        com.welletec.adapter.metroarea.MetroAreaViewModel metroAreaViewModel = new com.welletec.adapter.metroarea.MetroAreaViewModel();
        com.welletec.adapter.metroarea.MetroAreaViewModel$$PackageHelper.accessMetroAreaViewModel$FS$name(metroAreaViewModel, parcel$$5.readString());
        com.welletec.adapter.metroarea.MetroAreaViewModel$$PackageHelper.accessMetroAreaViewModel$FS$isSelected(metroAreaViewModel, parcel$$5.readInt() == 1);
        com.welletec.adapter.metroarea.MetroAreaViewModel$$PackageHelper.accessMetroAreaViewModel$FS$id(metroAreaViewModel, parcel$$5.readString());
        return metroAreaViewModel;
    }
}
