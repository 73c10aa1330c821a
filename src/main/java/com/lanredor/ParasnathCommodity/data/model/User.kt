/*
 * Account model that can be passed between components as a Parcelable.
 */
package com.lanredor.ParasnathCommodity.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A trading account of the logged-in client, with the rights the server grants it.
 */
class User(
    var id: String = "",
    var name: String = "",
    var isPhysical: Boolean = false,
    var canTransferMoney: Boolean = false,
    var canTransferPosition: Boolean = false,
    var creditLoanPercentage: Double = 0.0,
    var enableCashDelivery: Boolean = false
) : Parcelable {

    /**
     * For example, id 7 and name A give 7 - A.
     */
    fun accountString(): String? = "$id - $name"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // Booleans travel as 1 or 0 and are read back as a check for != 0.
        dest.writeInt(if (isPhysical) 1 else 0)
        dest.writeInt(if (canTransferMoney) 1 else 0)
        dest.writeInt(if (canTransferPosition) 1 else 0)
        dest.writeDouble(creditLoanPercentage)
        dest.writeInt(if (enableCashDelivery) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Reads in the same order that writeToParcel writes; id and name are non-null Strings,
            // so they are never written as null.
            User(readString()!!, readString()!!, readInt() != 0, readInt() != 0, readInt() != 0, readDouble(), readInt() != 0)
        }

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
