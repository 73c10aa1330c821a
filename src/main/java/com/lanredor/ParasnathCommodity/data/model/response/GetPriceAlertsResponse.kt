/*
 * Carries a server reply holding a list of Alert entries plus its HTTP status, success flag and
 * message, mapped from JSON by the Gson field names and made Parcelable so it can pass between
 * Android components. writeToParcel lays out the element count, each Alert's own bytes, then the
 * status, flag and message. CREATOR.createFromParcel reads them back in that same order, so the
 * two methods must change together.
 */
package com.lanredor.ParasnathCommodity.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.ParasnathCommodity.data.model.Alert
import com.google.gson.annotations.SerializedName

data class GetPriceAlertsResponse(
    @SerializedName("data")
    val `data`: List<Alert>,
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

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            with(data){
                writeInt(size)
                forEach{
                    it.writeToParcel(dest, flags)
                }
            }
            writeInt(httpStatus)
            writeInt(if(success) 1 else 0)
            writeString(message)
        }
    }

    companion object CREATOR : Parcelable.Creator<GetPriceAlertsResponse> {
        override fun createFromParcel(parcel: Parcel): GetPriceAlertsResponse = with(parcel) {
            val _data = mutableListOf<Alert>()
            val dataSize = readInt()
            for(i in 0 until dataSize){
                // Each Alert consumes its own bytes from the shared parcel, which leaves the read
                // position at httpStatus once the loop ends.
                _data.add(Alert.CREATOR.createFromParcel(parcel))
            }
            GetPriceAlertsResponse(
                _data,
                readInt(),
                readInt() != 0,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<GetPriceAlertsResponse?> = arrayOfNulls(size)
    }

}
