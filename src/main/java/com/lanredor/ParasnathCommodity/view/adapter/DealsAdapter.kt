/*
 * Draws the deals screen from one flat list of Trade rows, where each row's type picks its layout:
 * a position header, a deal row shared by positions and orders, or a plain text row for anything
 * else. getItemViewType passes the DealsItemType ordinal, and onCreateViewHolder maps it back to a
 * layout. onBindViewHolder then branches on the binding class it finds. Header and text rows work
 * out their content by scanning the whole list, so they depend on where the other rows sit.
 */
package com.lanredor.ParasnathCommodity.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.global.DealsItemType
import com.lanredor.ParasnathCommodity.data.global.PosType
import com.lanredor.ParasnathCommodity.data.model.Trade
import com.lanredor.ParasnathCommodity.databinding.DealItemBinding
import com.lanredor.ParasnathCommodity.databinding.DealTextItemBinding
import com.lanredor.ParasnathCommodity.databinding.PositionHeaderItemBinding
import java.util.Locale

/**
 * One holder for any ViewBinding, so a single adapter can mix several layouts.
 */
class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * With validLotsLocation 2, an amount of 1.5 gives "1.50"; Locale.US keeps the decimal point a
 * dot.
 */
fun formatLots(amount: Double): String =
    String.format(Locale.US, "%.${AppManager.sharedInstance().validLotsLocation}f", amount)

/**
 * The rows DealsViewModel builds: positions header, positions, orders header, orders, and an empty
 * row where a part has nothing.
 */
class DealsAdapter(private val onPosition: (Trade) -> Unit, private val onCloseAll: () -> Unit) :
    RecyclerView.Adapter<BindingHolder>() {
    private var rows: List<Trade> = emptyList()

    fun setData(list: List<Trade>) {
        // Copied, so later changes to the caller's list don't reach rows without a notify.
        rows = list.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    /**
     * The ordinal goes back through DealsItemType.values() in onCreateViewHolder, so both depend
     * on the same enum order.
     */
    override fun getItemViewType(position: Int) = rows[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BindingHolder(
            when (DealsItemType.values()[viewType]) {
                DealsItemType.TYPE_POSITION_HEADER -> PositionHeaderItemBinding.inflate(inflater, parent, false)
                DealsItemType.TYPE_POSITION, DealsItemType.TYPE_ORDER -> DealItemBinding.inflate(inflater, parent, false)
                else -> DealTextItemBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val trade = rows[position]
        val app = AppManager.sharedInstance()
        when (val b = holder.binding) {
            is PositionHeaderItemBinding -> {
                // The header shows how many position rows the list holds.
                b.tvSelect.text = rows.count { it.type == DealsItemType.TYPE_POSITION }.toString()
                b.tvPosition.setText(R.string.deals_positions)
                b.tvClose.setText(R.string.close_all)
                b.tvClose.setOnClickListener { onCloseAll() }
            }
            is DealItemBinding -> {
                val isPosition = trade.type == DealsItemType.TYPE_POSITION
                val symbol = trade.getSymbol()
                b.tvSymbol.text = symbol?.name ?: trade.symbolId.toString()
                b.tvSide.setText(
                    when {
                        // Positions show buy or sell by comparing posType with PosType.BUY's
                        // value; orders with orderType 1 show the entry label, and any other order
                        // shows the SL/TP label.
                        isPosition -> if (trade.posType == PosType.BUY.value) R.string.buy else R.string.sell
                        trade.orderType == 1 -> R.string.deals_entry
                        else -> R.string.deals_sltp
                    }
                )
                b.tvAmount.text = formatLots(trade.amount)
                // Prices take the symbol's own digits; the profit is money.
                b.tvPrice.text = symbol?.formatPrice(trade.posPrice) ?: app.formatPrice(trade.posPrice)
                // A row whose symbol can't be found falls back to the app-wide price format.
                b.tvCurrent.text = symbol?.formatPrice(trade.currentPrice) ?: app.formatPrice(trade.currentPrice)
                // Order rows leave the profit cell blank.
                b.tvProfit.text = if (isPosition) app.formatPrice(trade.profit) else ""
                // Order rows also get a listener, but it does nothing.
                b.root.setOnClickListener { if (isPosition) onPosition(trade) }
            }
            is DealTextItemBinding -> b.root.setText(
                when {
                    // The order header shows its label; any other text row is an empty-part row.
                    trade.type == DealsItemType.TYPE_ORDER_HEADER -> R.string.deals_orders
                    // An empty row before the order header means no positions, and one after it
                    // means no orders. In [position header, empty, order header, empty], index 1 <
                    // 2 gives no positions and index 3 gives no orders. With no order header,
                    // indexOfFirst returns -1, so every empty row reads as no orders.
                    rows.indexOfFirst { it.type == DealsItemType.TYPE_ORDER_HEADER } > position -> R.string.deals_no_positions
                    else -> R.string.deals_no_orders
                }
            )
        }
    }
}
