/*
 * Price alert model that can be passed between Android components as a Parcelable.
 */
package com.lanredor.ParasnathCommodity.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A price alert: fires when the symbol's price goes above (condition 1) or below (condition 2) price.
 */
class Alert(
    var id: Long = 0,
    var symbolId: Int = 0,
    var price: Double = 0.0,
    var condition: Int = 1,
    var comment: String = ""
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The field order here must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(symbolId)
        dest.writeDouble(price)
        dest.writeInt(condition)
        dest.writeString(comment)
    }

    companion object CREATOR : Parcelable.Creator<Alert> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // comment is never written as null, so the non-null assertion holds for any parcel
            // made by writeToParcel.
            Alert(readLong(), readInt(), readDouble(), readInt(), readString()!!)
        }

        override fun newArray(size: Int): Array<Alert?> = arrayOfNulls(size)
    }
}
