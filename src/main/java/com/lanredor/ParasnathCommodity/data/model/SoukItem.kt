/*
 * Shop item model decoded from server JSON and passed between screens as a Parcelable; its
 * transient fields hold client-side cart and list state.
 */
package com.lanredor.ParasnathCommodity.data.model

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.ParasnathCommodity.data.global.SoukItemType
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository

class SoukItem(
    var id: Int = 0,
    var itemName: String = "",
    var itemCode: String = "",
    var itemDescription: String = "",
    var itemImageURL: String? = null,
    var itemMakingCharges: Double = 0.0,
    var itemPremium: Double = 0.0,
    var itemVAT: Double = 0.0,
    var itemDeliveryCharges: Double = 0.0,
    var itemWeight: Double = 0.0,
    var currencyId: Int = 0,
    var availableBranchesId: MutableList<Int> = ArrayList(),
    @Transient var itemCount: Int = 0,
    @Transient var selectedBranch: Int = 0,
    @Transient var itemType: SoukItemType = SoukItemType.TYPE_CATALOGUE
) : Parcelable {

    /** The symbol the item is priced in, live from the symbols list. */
    val currency: Symbol
        get() = SymbolsRepository.symbolsList.find { it.id == currencyId } ?: Symbol(id = currencyId)

    override fun describeContents() = 0

    /**
     * Only the server fields are written, so itemCount, selectedBranch and itemType come back from
     * a parcel as 0, 0 and TYPE_CATALOGUE.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(itemName)
        dest.writeString(itemCode)
        dest.writeString(itemDescription)
        // itemImageURL may be null; writeString accepts null, and the matching readString keeps it
        // null.
        dest.writeString(itemImageURL)
        // The five doubles go in this fixed order, and createFromParcel reads them back by
        // position.
        for (v in doubleArrayOf(itemMakingCharges, itemPremium, itemVAT, itemDeliveryCharges, itemWeight)) dest.writeDouble(v)
        dest.writeInt(currencyId)
        dest.writeIntArray(availableBranchesId.toIntArray())
    }

    companion object CREATOR : Parcelable.Creator<SoukItem> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The arguments follow the write order, and only the image URL is read without a
            // non-null assertion.
            SoukItem(readInt(), readString()!!, readString()!!, readString()!!, readString(), readDouble(), readDouble(),
                readDouble(), readDouble(), readDouble(), readInt(), createIntArray()!!.toMutableList())
        }

        override fun newArray(size: Int): Array<SoukItem?> = arrayOfNulls(size)
    }
}
