/*
 * Tradable symbol holding raw server prices and client-computed prices. The spread-adjusted values
 * are derived from the attached currency policy, and the symbol can be passed as a Parcelable.
 */
package com.lanredor.ParasnathCommodity.data.model

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.ParasnathCommodity.data.JedisClient
import java.util.Locale

class Symbol(
    var id: Int = 0,
    var name: String = "",
    var currencyTypeId: Int = 1,
    private var decimalDigits: Int = 2,
    var bid: Double = 0.0,
    var ask: Double = 0.0,
    var high: Double = 0.0,
    var low: Double = 0.0,
    var open: Double = 0.0,
    var close: Double = 0.0,
    var lastPrice: Double = 0.0,
    var time: String = "",
    var serverTime: String = ""
) : Parcelable {
    /**
     * Transient fields are skipped by both Gson and writeToParcel, so they reset to their defaults
     * after decoding or unparceling.
     */
    @Transient var bidWithSpread = 0.0
    @Transient var askWithSpread = 0.0
    @Transient var bidShown = 0.0
    @Transient var askShown = 0.0
    @Transient var currencyPolicy: CurrencyPolicy? = null
    @Transient var isChecked = true

    /** Digits pushed by the server (reflection 31) win over the ones the symbol was loaded with. */
    fun getDecimalDigits(): Int = JedisClient.decimalDigitMap[id] ?: decimalDigits

    /** Applies the currency policy spread to the raw prices. */
    fun refreshBidAskValues() {
        // For example, bid 100 with bidSpread 0.5 gives 99.5, and ask 101 with askSpread 0.25
        // gives 101.25; without a policy, both equal the raw prices.
        bidWithSpread = bid - (currencyPolicy?.bidSpread ?: 0.0)
        askWithSpread = ask + (currencyPolicy?.askSpread ?: 0.0)
    }

    /**
     * Uses the effective digits, so with 3 digits, 1.5 formats as 1.500.
     */
    fun formatPrice(price: Double): String = String.format(Locale.US, "%.${getDecimalDigits()}f", price)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(currencyTypeId)
        // Writes the stored field rather than getDecimalDigits, so a pushed override is not copied
        // into the parcel.
        dest.writeInt(decimalDigits)
        for (v in doubleArrayOf(bid, ask, high, low, open, close, lastPrice)) dest.writeDouble(v)
        dest.writeString(time)
        dest.writeString(serverTime)
    }

    companion object CREATOR : Parcelable.Creator<Symbol> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            Symbol(readInt(), readString()!!, readInt(), readInt(), readDouble(), readDouble(), readDouble(),
                readDouble(), readDouble(), readDouble(), readDouble(), readString()!!, readString()!!)
        }

        override fun newArray(size: Int): Array<Symbol?> = arrayOfNulls(size)
    }
}
