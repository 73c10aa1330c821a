/*
 * Wraps a reply whose data is a list of User entries, with HTTP status, success flag and message
 * bound to JSON by Gson names. It is made Parcelable for passing between Android components, and
 * writeToParcel and createFromParcel mirror each other field by field.
 */
package com.lanredor.ParasnathCommodity.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.ParasnathCommodity.data.model.User
import com.google.gson.annotations.SerializedName

data class GetUserResponse(
    @SerializedName("data")
    val `data`: List<User>,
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
            // Because message is a non-null String, the reader's readString()!! gets a value back
            // as long as the field order matches.
            writeString(message)
        }
    }

    companion object CREATOR : Parcelable.Creator<GetUserResponse> {
        override fun createFromParcel(parcel: Parcel): GetUserResponse = with(parcel){
            val _data = mutableListOf<User>()
            val dataSize = readInt()
            for(i in 0 until dataSize){
                _data.add(User.createFromParcel(parcel))
            }
            GetUserResponse(
                _data,
                readInt(),
                readInt() != 0,
                readString()!!
            )
        }

        /**
         * Gives the framework an array of the requested size filled with nulls, used when
         * unmarshalling arrays of this type.
         */
        override fun newArray(size: Int): Array<GetUserResponse?> = arrayOfNulls(size)
    }
}
