/*
 * Carries a reply holding a list of Trade entries along with status, success and message fields,
 * decoded from JSON via the Gson names and passed as a Parcelable. Serialization writes the count,
 * each Trade, then the scalars. Deserialization reads the count first so it knows how many Trade
 * records come before the status.
 */
package com.lanredor.ParasnathCommodity.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.ParasnathCommodity.data.model.Trade
import com.google.gson.annotations.SerializedName

data class GetTradesResponse(
    @SerializedName("data")
    val `data`: List<Trade>,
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
                forEach{
                    it.writeToParcel(this@run, flags)
                }
            }
            writeInt(httpStatus)
            writeInt(if(success) 1 else 0)
            writeString(message)
        }
    }

    companion object CREATOR : Parcelable.Creator<GetTradesResponse> {
        override fun createFromParcel(parcel: Parcel): GetTradesResponse = with(parcel){
            val _data = mutableListOf<Trade>()
            val dataSize = readInt()
            for(i in 0 until dataSize){
                _data.add(Trade.CREATOR.createFromParcel(parcel))
            }
            // The constructor arguments are evaluated left to right, which matches the write order
            // of httpStatus, success and message. Reordering them would read the wrong slots.
            GetTradesResponse(
                _data,
                readInt(),
                readInt() != 0,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<GetTradesResponse?> = arrayOfNulls(size)
    }
}
