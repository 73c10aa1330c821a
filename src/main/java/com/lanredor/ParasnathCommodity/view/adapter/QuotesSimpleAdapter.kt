/*
 * Makes simple quote rows by hiding the range and extra sections when each row is created, so only
 * name, bid and ask stay visible. It inflates with the fragment's layoutInflater rather than one
 * from the parent's context. It doesn't override bindMore, so the hidden fields are never filled.
 */
package com.lanredor.ParasnathCommodity.view.adapter

import android.view.View
import android.view.ViewGroup
import com.lanredor.ParasnathCommodity.data.model.Symbol
import com.lanredor.ParasnathCommodity.databinding.QuotesItemBinding
import com.lanredor.ParasnathCommodity.interfaces.OneClickListener
import com.lanredor.ParasnathCommodity.interfaces.QuotesItemClickListener
import com.lanredor.ParasnathCommodity.view.fragment.QuotesFragment

/** Simple rows: only name, bid and ask, inflated with the quotes screen's own inflater. */
class QuotesSimpleAdapter(
    private val fragment: QuotesFragment,
    symbols: List<Symbol> = emptyList(),
    listener: QuotesItemClickListener,
    oneClickListener: OneClickListener
) : BaseQuotesAdapter(symbols, listener, oneClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(QuotesItemBinding.inflate(fragment.layoutInflater, parent, false).apply {
            llRange.visibility = View.GONE
            llExtra.visibility = View.GONE
        })
}
