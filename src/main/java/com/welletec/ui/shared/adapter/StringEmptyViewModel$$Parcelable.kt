/*
 * Lets a StringEmptyViewModel be put into a Parcel, via Parceler's ParcelWrapper. writeToParcel
 * writes a null marker and then viewModelType, inlineImage and text as ints, reading each private
 * field by name through InjectionUtil. The Parcel constructor, used by CREATOR, reverses this by
 * creating an empty model and setting the same fields. getParcel returns the model, or null if
 * none was wrapped.
 */
package com.welletec.ui.shared.adapter

import android.os.Parcel
import android.os.Parcelable

import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper

class `StringEmptyViewModel$$Parcelable` : Parcelable, ParcelWrapper<StringEmptyViewModel> {

    private var stringEmptyViewModel: StringEmptyViewModel? = null

    constructor(stringEmptyViewModel: StringEmptyViewModel?) {
        this.stringEmptyViewModel = stringEmptyViewModel
    }

    constructor(`in`: Parcel) {
        // -1 stands for a null model; otherwise the three field ints follow.
        stringEmptyViewModel = if (`in`.readInt() == -1)
            null
        else
            readStringEmptyViewModel(`in`)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (stringEmptyViewModel == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(1)
            writeStringEmptyViewModel(stringEmptyViewModel!!, dest, flags)
        }
    }

    private fun readStringEmptyViewModel(parcel: Parcel): StringEmptyViewModel {
        val stringEmptyViewModel = StringEmptyViewModel()
        // Order must match writeStringEmptyViewModel exactly, since the Parcel holds bare ints
        // with no names; adding a field means adding it to both methods at the same position.
        InjectionUtil.setField(StringEmptyViewModel::class.java, stringEmptyViewModel, "viewModelType", parcel.readInt())
        InjectionUtil.setField(StringEmptyViewModel::class.java, stringEmptyViewModel, "inlineImage", parcel.readInt())
        InjectionUtil.setField(StringEmptyViewModel::class.java, stringEmptyViewModel, "text", parcel.readInt())
        return stringEmptyViewModel
    }

    private fun writeStringEmptyViewModel(stringEmptyViewModel: StringEmptyViewModel, parcel: Parcel, flags: Int) {
        // The cast to Int assumes each named field is an Int; a renamed or retyped field makes the
        // lookup or cast fail at runtime.
        parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, StringEmptyViewModel::class.java, stringEmptyViewModel, "viewModelType") as Int)
        parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, StringEmptyViewModel::class.java, stringEmptyViewModel, "inlineImage") as Int)
        parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, StringEmptyViewModel::class.java, stringEmptyViewModel, "text") as Int)
    }

    override fun getParcel(): StringEmptyViewModel? {
        return stringEmptyViewModel
    }

    override fun describeContents(): Int {
        return 0
    }

    private class Creator : Parcelable.Creator<`StringEmptyViewModel$$Parcelable`> {
        override fun createFromParcel(parcel: Parcel): `StringEmptyViewModel$$Parcelable` {
            return `StringEmptyViewModel$$Parcelable`(parcel)
        }

        override fun newArray(i: Int): Array<`StringEmptyViewModel$$Parcelable`?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`StringEmptyViewModel$$Parcelable`> = Creator()
    }
}
