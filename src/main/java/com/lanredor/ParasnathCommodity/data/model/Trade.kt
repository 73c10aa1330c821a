/*
 * Position and order model decoded from server JSON. Symbol details are looked up live in
 * SymbolsRepository, and AppManager overwrites currentPrice and profit as prices change.
 */
package com.lanredor.ParasnathCommodity.data.model

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.ParasnathCommodity.data.global.DealsItemType
import com.lanredor.ParasnathCommodity.data.global.PosType
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository

/**
 * An open position or a pending order. Orders carry orderType 1 (entry) or 2 (stop loss / take
 * profit); positions carry 0. Rows built only for the deals list use [type].
 */
class Trade(
    var ticketID: Long = 0,
    var symbolId: Int = 0,
    var posType: Int = PosType.BUY.value,
    var amount: Double = 0.0,
    var posPrice: Double = 0.0,
    var currentPrice: Double = 0.0,
    var profit: Double = 0.0,
    var stopLoss: Double = 0.0,
    var takeProfit: Double = 0.0,
    var openTime: String = "",
    var comment: String = "",
    var orderType: Int = 0,
    @Transient var type: DealsItemType = DealsItemType.TYPE_POSITION
) : Parcelable {

    /**
     * Does a linear search on each call and returns null when the symbol is not loaded, which
     * makes AppManager skip the trade.
     */
    fun getSymbol(): Symbol? = SymbolsRepository.symbolsList.find { it.id == symbolId }

    fun getRemainingAmount(): Double = amount

    /**
     * Falls back to the symbol id when the name is unknown, e.g. #12 7 Sell 1.5 @ 99.0.
     */
    fun positionDetail(): String? =
        "#$ticketID ${getSymbol()?.name ?: symbolId} ${if (posType == PosType.BUY.value) "Buy" else "Sell"} $amount @ $posPrice"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(ticketID)
        dest.writeInt(symbolId)
        dest.writeInt(posType)
        // The six doubles are written in this order, and createFromParcel reads them back by
        // position.
        for (v in doubleArrayOf(amount, posPrice, currentPrice, profit, stopLoss, takeProfit)) dest.writeDouble(v)
        dest.writeString(openTime)
        dest.writeString(comment)
        // type is not written, so an unparceled trade is always TYPE_POSITION.
        dest.writeInt(orderType)
    }

    companion object CREATOR : Parcelable.Creator<Trade> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            Trade(readLong(), readInt(), readInt(), readDouble(), readDouble(), readDouble(), readDouble(),
                readDouble(), readDouble(), readString()!!, readString()!!, readInt())
        }

        override fun newArray(size: Int): Array<Trade?> = arrayOfNulls(size)
    }
}
