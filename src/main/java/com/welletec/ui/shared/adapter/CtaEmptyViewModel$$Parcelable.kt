/*
 * Wraps a CtaEmptyViewModel so it can travel in a Parcel, using Parceler's ParcelWrapper and
 * InjectionUtil to reach its private fields. Writing emits a presence marker and then the model's
 * two ints. The Parcel constructor, reached through CREATOR, reads the marker and rebuilds the
 * model through its no-arg constructor. getParcel hands back the wrapped model, which may be null.
 */
package com.welletec.ui.shared.adapter

import android.os.Parcel
import android.os.Parcelable

import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper

class `CtaEmptyViewModel$$Parcelable` : Parcelable, ParcelWrapper<CtaEmptyViewModel> {

    private var ctaEmptyViewModel: CtaEmptyViewModel? = null

    constructor(ctaEmptyViewModel: CtaEmptyViewModel?) {
        this.ctaEmptyViewModel = ctaEmptyViewModel
    }

    constructor(`in`: Parcel) {
        // A -1 marker means a null model was written; any other value means the fields follow.
        ctaEmptyViewModel = if (`in`.readInt() == -1)
            null
        else
            readCtaEmptyViewModel(`in`)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (ctaEmptyViewModel == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(1)
            writeCtaEmptyViewModel(ctaEmptyViewModel!!, dest, flags)
        }
    }

    private fun readCtaEmptyViewModel(parcel: Parcel): CtaEmptyViewModel {
        val ctaEmptyViewModel = CtaEmptyViewModel()
        // Fields are read in the same order writeCtaEmptyViewModel writes them, viewModelType then
        // text; swapping either side would put each value into the other field. Names are looked
        // up as strings, so renaming a model field breaks this.
        InjectionUtil.setField(CtaEmptyViewModel::class.java, ctaEmptyViewModel, "viewModelType", parcel.readInt())
        InjectionUtil.setField(CtaEmptyViewModel::class.java, ctaEmptyViewModel, "text", parcel.readInt())
        return ctaEmptyViewModel
    }

    private fun writeCtaEmptyViewModel(ctaEmptyViewModel: CtaEmptyViewModel, parcel: Parcel, flags: Int) {
        parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, CtaEmptyViewModel::class.java, ctaEmptyViewModel, "viewModelType") as Int)
        parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, CtaEmptyViewModel::class.java, ctaEmptyViewModel, "text") as Int)
    }

    override fun getParcel(): CtaEmptyViewModel? {
        return ctaEmptyViewModel
    }

    override fun describeContents(): Int {
        return 0
    }

    private class Creator : Parcelable.Creator<`CtaEmptyViewModel$$Parcelable`> {
        override fun createFromParcel(parcel: Parcel): `CtaEmptyViewModel$$Parcelable` {
            return `CtaEmptyViewModel$$Parcelable`(parcel)
        }

        override fun newArray(i: Int): Array<`CtaEmptyViewModel$$Parcelable`?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`CtaEmptyViewModel$$Parcelable`> = Creator()
    }
}
