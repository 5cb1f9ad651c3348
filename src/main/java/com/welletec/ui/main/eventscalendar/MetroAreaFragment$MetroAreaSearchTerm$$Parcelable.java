/*
 * Carries a MetroAreaFragment.MetroAreaSearchTerm through an Android Parcel and rebuilds it from
 * one. Fields are written and read back in a fixed order. Each nullable object is preceded by an
 * int marker: -1 for null, 1 for present. The nested MetroAreaViewModel's fields are read and set
 * through MetroAreaViewModel$$PackageHelper accessors rather than directly. Android rebuilds the
 * wrapper through the CREATOR field, and getParcel hands back the wrapped term.
 */
package com.welletec.ui.main.eventscalendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.ui.locationpicker.MetroAreaViewModel;
import com.welletec.ui.locationpicker.MetroAreaViewModel$$PackageHelper;

import org.parceler.ParcelWrapper;

@SuppressWarnings({"unchecked"})
public class MetroAreaFragment$MetroAreaSearchTerm$$Parcelable implements Parcelable, ParcelWrapper<MetroAreaFragment.MetroAreaSearchTerm> {

    // The wrapped term, possibly null; a null term is written as a lone -1 with nothing after it.
    private MetroAreaFragment.MetroAreaSearchTerm metroAreaSearchTerm$$0;

    public MetroAreaFragment$MetroAreaSearchTerm$$Parcelable(android.os.Parcel parcel) {
        // Reading must consume exactly what writeToParcel produced: the marker first, then the
        // term body only when the marker is not -1.
        metroAreaSearchTerm$$0 = parcel.readInt() == -1 ? null : readcom_welletec_ui_main_eventscalendar_MetroAreaFragment$MetroAreaSearchTerm(
                parcel);
    }

    public MetroAreaFragment$MetroAreaSearchTerm$$Parcelable(MetroAreaFragment.MetroAreaSearchTerm searchTerm) {
        metroAreaSearchTerm$$0 = searchTerm;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (metroAreaSearchTerm$$0 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            // Example layout for a term holding a view model: 1 (term present), 1 (view model
            // present), name string, isSelected as 1 or 0, id string.
            writecom_welletec_ui_main_eventscalendar_MetroAreaFragment$MetroAreaSearchTerm(
                    metroAreaSearchTerm$$0, parcel, flags);
        }
    }

    private MetroAreaFragment.MetroAreaSearchTerm readcom_welletec_ui_main_eventscalendar_MetroAreaFragment$MetroAreaSearchTerm(
            android.os.Parcel parcel) {
        MetroAreaFragment.MetroAreaSearchTerm searchTerm;
        searchTerm = new MetroAreaFragment.MetroAreaSearchTerm();
        // The inner marker works like the outer one, so a term whose view model was null comes
        // back as a term with a null metroAreaViewModel, not as a null term.
        searchTerm.metroAreaViewModel = parcel.readInt() == -1 ? null : readcom_welletec_ui_locationpicker_MetroAreaViewModel(
                parcel);
        return searchTerm;
    }

    private MetroAreaViewModel readcom_welletec_ui_locationpicker_MetroAreaViewModel(android.os.Parcel parcel) {
        MetroAreaViewModel metroAreaViewModel;
        metroAreaViewModel = new MetroAreaViewModel();
        // Reads name, isSelected, id in the same order the write method emits them; reordering
        // either side would put the id string into name.
        MetroAreaViewModel$$PackageHelper.accessMetroAreaViewModel$FS$name(metroAreaViewModel,
                parcel.readString());
        MetroAreaViewModel$$PackageHelper.accessMetroAreaViewModel$FS$isSelected(metroAreaViewModel,
                parcel.readInt() == 1);
        MetroAreaViewModel$$PackageHelper.accessMetroAreaViewModel$FS$id(metroAreaViewModel,
                parcel.readString());
        return metroAreaViewModel;
    }

    private void writecom_welletec_ui_main_eventscalendar_MetroAreaFragment$MetroAreaSearchTerm(
            MetroAreaFragment.MetroAreaSearchTerm searchTerm,
            android.os.Parcel parcel,
            int flags) {
        if (searchTerm.metroAreaViewModel == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_ui_locationpicker_MetroAreaViewModel(searchTerm.metroAreaViewModel,
                    parcel, flags);
        }
    }

    private void writecom_welletec_ui_locationpicker_MetroAreaViewModel(
            MetroAreaViewModel metroAreaViewModel,
            android.os.Parcel parcel,
            int flags) {
        parcel.writeString(MetroAreaViewModel$$PackageHelper.accessMetroAreaViewModel$FG$name(
                metroAreaViewModel));
        parcel.writeInt(
                MetroAreaViewModel$$PackageHelper.accessMetroAreaViewModel$FG$isSelected(metroAreaViewModel)
                        ? 1
                        : 0);
        parcel.writeString(MetroAreaViewModel$$PackageHelper.accessMetroAreaViewModel$FG$id(
                metroAreaViewModel));
    }

    @Override
    public int describeContents() {
        // 0 declares that the written contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public MetroAreaFragment.MetroAreaSearchTerm getParcel() {
        return metroAreaSearchTerm$$0;
    }

    // Android finds the unparceling factory through this public static field named CREATOR.
    public static final Creator$$19 CREATOR = new Creator$$19();

    private static final class Creator$$19
            implements Parcelable.Creator<MetroAreaFragment$MetroAreaSearchTerm$$Parcelable> {
        @Override
        public MetroAreaFragment$MetroAreaSearchTerm$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new MetroAreaFragment$MetroAreaSearchTerm$$Parcelable(parcel);
        }

        @Override
        public MetroAreaFragment$MetroAreaSearchTerm$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel fills when reading
            // arrays of this wrapper.
            return new MetroAreaFragment$MetroAreaSearchTerm$$Parcelable[size];
        }
    }
}
