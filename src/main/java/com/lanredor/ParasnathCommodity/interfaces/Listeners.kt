/*
 * Declares four callback interfaces, each taking one of these: a User or Symbol with its position,
 * a Symbol with a PosType, or a position passed to onAddItem or onRemoveItem.
 */
package com.lanredor.ParasnathCommodity.interfaces

import com.lanredor.ParasnathCommodity.data.global.PosType
import com.lanredor.ParasnathCommodity.data.model.Symbol
import com.lanredor.ParasnathCommodity.data.model.User

interface AccountCellClickListener {
    fun onCellClickListener(user: User, position: Int)
}

interface OneClickListener {
    fun onQuoteOneClicked(symbol: Symbol, type: PosType)
}

interface QuotesItemClickListener {
    fun onCellClickListener(symbol: Symbol, position: Int)
}

interface SoukCartChangeListener {
    fun onAddItem(position: Int)
    fun onRemoveItem(position: Int)
}
