/*
 * History row model decoded by Gson; call the set methods before a row is shown to fill its
 * display fields.
 */
package com.lanredor.ParasnathCommodity.data.model

import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository

/**
 * One history row. The server sends raw times (openTime, time) and the symbol id; the display
 * fields are filled by setSymbol, setOpenDate and setDateTime.
 */
class History(
    var id: Long = 0,
    var openPositionId: Long = 0,
    var historyType: Int = 0,
    var currencyId: Int = 0,
    var currencyName: String = "",
    var type: String = "",
    var amount: Double = 0.0,
    var closeAmount: Double = 0.0,
    var closeProfit: Double = 0.0,
    var commission: Double = 0.0,
    var openPositionCommission: Double = 0.0,
    var commission_2: String = "0.00",
    var openPositionCommission_2: String = "0.00",
    var openPrice_2: String = "",
    var closePrice_2: String = "",
    var orderSLPrice: Double = 0.0,
    var orderTPPrice: Double = 0.0,
    var orderSLPrice_2: String = "",
    var orderTpPrice: String = "",
    var comment: String = "",
    var deleted: Boolean = false,
    var openTime: String = "",
    var time: String = ""
) {
    var openDate: String = ""
    var dateTime: String = ""
    /**
     * Transient, so Gson neither reads nor writes it; it only tracks the row's expanded state in a
     * list.
     */
    @Transient var isExpanded = false

    fun setSymbol() {
        // If the symbol is not loaded, currencyName keeps whatever value the server sent.
        SymbolsRepository.symbolsList.find { it.id == currencyId }?.let { currencyName = it.name }
    }

    fun setOpenDate() {
        // Every 'T' is replaced by a space, which turns an ISO-style date-time into a date and
        // time separated by a space; an empty string stays empty.
        openDate = openTime.replace('T', ' ')
    }

    fun setDateTime() {
        dateTime = time.replace('T', ' ')
    }
}
