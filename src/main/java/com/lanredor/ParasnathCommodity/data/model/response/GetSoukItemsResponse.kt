/*
 * Wraps a reply listing SoukItem entries with its HTTP status, success flag and message, mapped
 * from JSON by the Gson names and made Parcelable. writeToParcel and CREATOR.createFromParcel
 * share one field order: count, items, status, flag, message.
 */
package com.lanredor.ParasnathCommodity.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.ParasnathCommodity.data.model.SoukItem
import com.google.gson.annotations.SerializedName

data class GetSoukItemsResponse(
    @SerializedName("data")
    val `data`: List<SoukItem>,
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
                // For two items the parcel holds the int 2 followed by each item's bytes. That
                // count tells the reader how many SoukItem reads to make before it reaches
                // httpStatus.
                writeInt(size)
                forEach{
                    it.writeToParcel(this@run, flags)
                }
            }
            writeInt(httpStatus)
            writeInt(if(success) 1 else 0)
            writeString(message)
        }
    }

    companion object CREATOR : Parcelable.Creator<GetSoukItemsResponse> {
        override fun createFromParcel(parcel: Parcel): GetSoukItemsResponse = with(parcel){
            val _data = mutableListOf<SoukItem>()
            val dataSize = readInt()
            for(i in 0 until dataSize){
                _data.add(SoukItem.createFromParcel(parcel))
            }
            GetSoukItemsResponse(
                _data,
                readInt(),
                readInt() != 0,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<GetSoukItemsResponse?> = arrayOfNulls(size)
    }
}
