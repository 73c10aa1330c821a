/*
 * Holds a reply with a list of Symbol entries and the usual status, success and message fields,
 * named for Gson and made Parcelable. The write path emits the list size, then each Symbol in list
 * order, then the three scalars. The creator reads them back in exactly that sequence.
 */
package com.lanredor.ParasnathCommodity.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.ParasnathCommodity.data.model.Symbol
import com.google.gson.annotations.SerializedName

data class GetSymbolsResponse(
    @SerializedName("data")
    val `data`: List<Symbol>,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            with(data){
                writeInt(size)
                forEach {
                    it.writeToParcel(this@run, flags)
                }
            }
            writeInt(httpStatus)
            // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats
            // any nonzero value as true.
            writeInt(if(success) 1 else 0)
            writeString(message)
        }
    }

    companion object CREATOR : Parcelable.Creator<GetSymbolsResponse> {
        override fun createFromParcel(parcel: Parcel): GetSymbolsResponse = with(parcel){
            val _data = mutableListOf<Symbol>()
            val dataSize = readInt()
            for (i in 0 until dataSize){
                _data.add(Symbol.createFromParcel(parcel))
            }
            // Arguments are read in the order they were written. A null in the message slot would
            // make the !! throw.
            GetSymbolsResponse(
                _data,
                readInt(),
                readInt() != 0,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<GetSymbolsResponse?> = arrayOfNulls(size)
    }
}
