package com.talroza.wallapersmobile.ui.list

import android.os.Parcel
import android.os.Parcelable

/**
 * image holds a drawable resource id, as the fetch lists pass R.drawable values.
 */
data class Wallpaper(val id: Int, val image: Int) : Parcelable {
    override fun describeContents(): Int = 0

    // Nothing is written to the parcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
