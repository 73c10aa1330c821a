/*
 * Shows quote rows for symbols, filtered by a text that must appear in the symbol's name, ignoring
 * case. BaseQuotesAdapter keeps the full list and the filtered list it displays. It binds name,
 * bid and ask, the edit-mode check box and the one-click colours, then hands the rest of the row
 * to bindMore. Taps reach onClickItem with the RecyclerView, the adapter position and the
 * MotionEvent; it hit-tests the bid and ask cells in the RecyclerView's coordinates. Subclasses
 * supply onCreateViewHolder; QuotesAdapter also fills the range, time and extra fields.
 */
package com.lanredor.ParasnathCommodity.view.adapter

import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.global.PosType
import com.lanredor.ParasnathCommodity.data.model.Symbol
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository
import com.lanredor.ParasnathCommodity.databinding.QuotesItemBinding
import com.lanredor.ParasnathCommodity.interfaces.OneClickListener
import com.lanredor.ParasnathCommodity.interfaces.QuotesItemClickListener

/**
 * What both quotes lists share: the name filter, the check boxes of edit mode, and the bid/ask cells
 * that turn into sell/buy buttons in one-click mode.
 */
abstract class BaseQuotesAdapter(
    private var symbols: List<Symbol>,
    private val listener: QuotesItemClickListener,
    private val oneClickListener: OneClickListener
) : RecyclerView.Adapter<BaseQuotesAdapter.Row>(), Filterable {
    /**
     * The displayed list; it starts as the whole list and is replaced by setSymbols or a filter
     * result.
     */
    var filteredSymbols: List<Symbol> = symbols
    /**
     * Read only by setSymbols; the Filter doesn't store its constraint here.
     */
    var query = ""
    private var oneClick = false
    private var editing = false

    class Row(val binding: QuotesItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This setter redraws at once.
     */
    fun setOneClick(oneClick: Boolean) {
        this.oneClick = oneClick
        notifyDataSetChanged()
    }

    /**
     * Doesn't notify, so check boxes change visibility only when rows are next bound.
     */
    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    fun setSymbols(list: List<Symbol>) {
        symbols = list
        filteredSymbols = matching(query)
        notifyDataSetChanged()
    }

    /**
     * A null text becomes "", which every name contains, so all symbols are kept.
     */
    private fun matching(text: CharSequence?) = symbols.filter { it.name.contains(text ?: "", true) }

    override fun getItemCount() = filteredSymbols.size

    override fun onBindViewHolder(row: Row, position: Int) {
        val symbol = filteredSymbols[position]
        val binding = row.binding
        row.itemView.tag = symbol
        binding.tvName.text = symbol.name
        binding.tvBid.text = symbol.formatPrice(symbol.bidShown)
        binding.tvAsk.text = symbol.formatPrice(symbol.askShown)
        // In one-click mode the bid cell takes the accent colour and the ask cell the primary one,
        // both with white text; otherwise they are transparent and reuse the name's text colours.
        for ((cell, color) in listOf(binding.tvBid to R.color.accent, binding.tvAsk to R.color.primary)) {
            cell.setBackgroundColor(if (oneClick) cell.context.getColor(color) else Color.TRANSPARENT)
            if (oneClick) cell.setTextColor(Color.WHITE) else cell.setTextColor(binding.tvName.textColors)
        }
        binding.cbSymbol.visibility = if (editing) View.VISIBLE else View.GONE
        // The listener is cleared before isChecked is set, so restoring a recycled row doesn't
        // fire the previous symbol's listener and save a wrong state.
        binding.cbSymbol.setOnCheckedChangeListener(null)
        binding.cbSymbol.isChecked = symbol.isChecked
        binding.cbSymbol.setOnCheckedChangeListener { _, checked ->
            symbol.isChecked = checked
            // Each toggle writes the symbol list to shared preferences.
            SymbolsRepository.setSymbolsToSharedPref()
        }
        bindMore(binding, symbol)
    }

    protected open fun bindMore(binding: QuotesItemBinding, symbol: Symbol) {}

    /** In one-click mode a tap on the bid cell sells and one on the ask cell buys; any other tap opens the row's menu. */
    fun onClickItem(rv: RecyclerView, position: Int, e: MotionEvent) {
        // Positions outside the filtered list, as after a filter shrinks it, are ignored.
        val symbol = filteredSymbols.getOrNull(position) ?: return
        // A row that isn't laid out gives null, and the tap falls through to the normal click.
        val row = rv.findViewHolderForAdapterPosition(position) as? Row
        when {
            oneClick && row != null && row.binding.tvBid.isHit(rv, e) -> oneClickListener.onQuoteOneClicked(symbol, PosType.SELL)
            oneClick && row != null && row.binding.tvAsk.isHit(rv, e) -> oneClickListener.onQuoteOneClicked(symbol, PosType.BUY)
            else -> listener.onCellClickListener(symbol, position)
        }
    }

    /**
     * The cell's own bounds are moved into the RecyclerView's coordinates, where e.x and e.y are
     * tested. A cell at left 200 with width 100 spans x 200 to 300, so x 250 hits.
     */
    private fun View.isHit(rv: RecyclerView, e: MotionEvent): Boolean {
        val bounds = Rect(0, 0, width, height)
        rv.offsetDescendantRectToMyCoords(this, bounds)
        return bounds.contains(e.x.toInt(), e.y.toInt())
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply { values = matching(constraint) }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // FilterResults.values is typed Any, hence the unchecked cast.
            filteredSymbols = results.values as List<Symbol>
            notifyDataSetChanged()
        }
    }
}

/** Advanced rows: name, bid, ask, high, low, time, and the open/close/last row that SHOW_HIDE_EXTRA shows. */
class QuotesAdapter(
    symbols: List<Symbol> = emptyList(),
    listener: QuotesItemClickListener,
    oneClickListener: OneClickListener
) : BaseQuotesAdapter(symbols, listener, oneClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(QuotesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindMore(binding: QuotesItemBinding, symbol: Symbol) {
        val context = binding.root.context
        // Each label and value pair goes through the quote_field string resource.
        fun field(label: Int, value: String) = context.getString(R.string.quote_field, context.getString(label), value)
        binding.tvHigh.text = field(R.string.quote_high, symbol.formatPrice(symbol.high))
        binding.tvLow.text = field(R.string.quote_low, symbol.formatPrice(symbol.low))
        binding.tvTime.text = symbol.time
        binding.tvOpen.text = field(R.string.quote_open, symbol.formatPrice(symbol.open))
        binding.tvClose.text = field(R.string.close, symbol.formatPrice(symbol.close))
        binding.tvLast.text = field(R.string.quote_last, symbol.formatPrice(symbol.lastPrice))
        // The extra row follows the SHOW_HIDE_EXTRA preference and shows when it is unset.
        binding.llExtra.visibility = if (ATraderApp.prefs.pull(Constants.SHOW_HIDE_EXTRA, true)) View.VISIBLE else View.GONE
    }
}
