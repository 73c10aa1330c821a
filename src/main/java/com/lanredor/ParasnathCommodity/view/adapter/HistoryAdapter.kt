/*
 * Lists account history entries in a RecyclerView and ends the list with one summary row of
 * totals. The adapter keeps the full data in histories and the shown rows in historyFilterList.
 * getItemCount adds one position past the shown rows, getItemViewType maps that position to the
 * footer, and onBindViewHolder gives each item row one History and the footer the whole shown
 * list. setData replaces the full data, and the Filter narrows the shown rows by currency name, so
 * the footer totals follow what is on screen. Item rows format each entry by its historyType, and
 * both view holders change labels and sums when the current server treats commission as a premium.
 */
package com.lanredor.ParasnathCommodity.view.adapter

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.global.HistoryType
import com.lanredor.ParasnathCommodity.data.model.History
import com.lanredor.ParasnathCommodity.data.repository.ServersRepository
import com.lanredor.ParasnathCommodity.databinding.HistoryItemBinding
import com.lanredor.ParasnathCommodity.databinding.HistorySummaryBinding
import java.math.BigDecimal
import java.util.Locale

class HistoryAdapter(private val histories: ArrayList<History> = ArrayList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * View types returned by getItemViewType; onCreateViewHolder throws for any other value.
     */
    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_FOOTER = 1
    }

    /**
     * The rows currently shown. The footer sits at index size, so an empty list still yields one
     * footer row.
     */
    private var historyFilterList = ArrayList<History>()

    init {
        // This holds the same list object as histories, not a copy.
        historyFilterList = histories
    }

    /**
     * Picks the binding by view type; the footer layout is inflated only for the position one past
     * the last shown row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> {
                val binding = HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HistoryItemViewHolder(binding)
            }
            TYPE_FOOTER -> {
                val binding = HistorySummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HistorySummaryViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }


    /**
     * The extra one is the summary footer, present even when nothing matches the filter.
     */
    override fun getItemCount(): Int {
        return historyFilterList.size + 1
    }

    /**
     * With three shown rows, positions 0 to 2 are items and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == historyFilterList.size) TYPE_FOOTER else TYPE_ITEM
    }


    /**
     * The footer receives the shown list, not histories, so its totals cover only the filtered
     * rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HistoryItemViewHolder -> holder.bind(historyFilterList[position])
            is HistorySummaryViewHolder -> holder.bind(historyFilterList)
        }
    }

    /**
     * Replaces the full data in place and resets the shown rows to it.
     */
    fun setData(list: List<History>) {
        // While historyFilterList refers to histories, clearing here also empties the shown rows
        // until the adapter is notified below.
        histories.clear()
        histories.addAll(list)
        // The new data shows whole, also after a non-empty filter, until the filter runs again.
        historyFilterList = histories
        notifyDataSetChanged()
    }

    /**
     * Matching is a case-insensitive substring test on currencyName using Locale.ROOT, so "usd"
     * matches "EURUSD".
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val text = charSequence.toString()
                // This runs off the main thread, so the field is left to publishResults. An empty
                // query returns the full histories list itself.
                val filtered = if (text.isEmpty()) {
                    histories

                } else {
                    val filteredList = ArrayList<History>()

                    // Each query scans the whole histories list, not the previous result, so
                    // widening the query brings rows back.
                    for (history in histories) {
                        if (history.currencyName.lowercase(Locale.ROOT).contains(
                                text.lowercase(
                                    Locale.ROOT
                                )
                            )
                        ) {
                            filteredList.add(history)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }


            /**
             * Runs on the main thread, where the shown list is swapped and every row, including
             * the footer, binds again.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                historyFilterList = results?.values as ArrayList<History>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Binds one history entry. The bottom detail section follows the entry's isExpanded flag, so
     * the state survives view recycling.
     */
    class HistoryItemViewHolder(private val itemBinding: HistoryItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(history: History) {

            itemBinding.clParent.isLongClickable = true
            // A long press toggles the detail section and records the choice on the History object
            // itself; returning true consumes the event.
            itemBinding.clParent.setOnLongClickListener {

                if (itemBinding.layoutBottom.visibility == View.GONE) {
                    itemBinding.layoutBottom.visibility = View.VISIBLE
                    history.isExpanded = true
                } else {
                    itemBinding.layoutBottom.visibility = View.GONE
                    history.isExpanded = false
                }
                true
            }

            // On servers configured with commissionAsPremium, the commission label reads as a
            // premium.
            if (ServersRepository.currentServer.commissionAsPremium) {
                itemBinding.labelComm.text = ATraderApp.appContext.getString(R.string.premium_label)
            } else itemBinding.labelComm.text = ATraderApp.appContext.getString(R.string.label_comm)


            // Reset first because the view may be recycled and only some history types overwrite
            // these.
            itemBinding.tvSl.text = "---"
            itemBinding.tvTp.text = "---"

            // Entries without an open date show only the single time and the plain ticket id.
            if (history.openDate.isEmpty()) {
                itemBinding.tvOpenTime.text = ""
                itemBinding.tvTime.text = history.dateTime
                itemBinding.tvTicket.text = history.id.toString()
                itemBinding.tvCommission.text = history.commission_2

            } else {
                itemBinding.tvOpenTime.text =
                    String.format(
                        "%s: %s",
                        ATraderApp.appContext.getString(R.string.open_time_string),
                        history.openDate
                    )
                itemBinding.tvTime.text =
                    String.format(
                        "%s: %s",
                        ATraderApp.appContext.getString(R.string.close_time_string),
                        history.dateTime
                    )
                // Links to the opening position; for example, id 12 with openPositionId 7 gives
                // "12 (L-#7)".
                itemBinding.tvTicket.text =
                    history.id.toString() + " (L-#" + history.openPositionId + ")"


                // Chooses which commissions to show: both as "close (O: open)", or only the one
                // that is not zero.
                when {
                    history.commission != 0.0 && history.openPositionCommission != 0.0 -> {
                        itemBinding.tvCommission.text =
                            history.commission_2 + " (O: " + history.openPositionCommission_2 + ")"
                    }
                    history.commission == 0.0 && history.openPositionCommission != 0.0 -> {
                        itemBinding.tvCommission.text = history.openPositionCommission_2
                    }
                    history.commission != 0.0 && history.openPositionCommission == 0.0 -> {
                        itemBinding.tvCommission.text = history.commission_2
                    }
                    // Reached when both values compare equal to zero. In a Double comparison 0.0
                    // and -0.0 are equal, so this shows a fixed "0.00".
                    history.commission == -0.0 -> {
                        itemBinding.tvCommission.text = "0.00"
                    }
                    else -> {
                        itemBinding.tvCommission.text = history.commission_2
                    }
                }

            }
            itemBinding.tvComment.text =
                String.format("%s: %s", ATraderApp.appContext.getString(R.string.history_comment), history.comment)
            // The comment line is hidden when there is no comment, although its text is set either
            // way.
            if (history.comment.isEmpty()) {
                itemBinding.tvComment.visibility = View.GONE
            } else {
                itemBinding.tvComment.visibility = View.VISIBLE
            }

            // Lot decimals come from AppManager; with 2 digits an amount of 1.5 formats as "1.50".
            val locMaxDigits: Int = AppManager.sharedInstance().validLotsLocation
            val amount = String.format(Locale.US, "%." + locMaxDigits + "f", history.amount)
            if (history.historyType == HistoryType.OPEN.value) {
                // Open entries show amount and close amount, such as "1.50/0.50". This inner
                // amount shadows the outer one.
                val amount = String.format(Locale.US, "%." + locMaxDigits + "f", history.amount) +
                        "/" + String.format(
                    Locale.US,
                    "%." + locMaxDigits + "f",
                    history.closeAmount
                )
                itemBinding.tvName.text =
                    (history.currencyName + ", " + ATraderApp.appContext.getString(R.string.type_new) + " " + history.type + " "
                            + amount)
                itemBinding.tvSl.text = history.openPrice_2
                itemBinding.tvPl.text = ""
            } else if (history.historyType == HistoryType.CLOSE.value) {
                // On premium servers the profit includes both commissions. A commission shown as
                // "---" is skipped, and any other string is parsed as a number.
                var plValue = history.closeProfit

                if (ServersRepository.currentServer.commissionAsPremium) {
                    if (!history.openPositionCommission_2.equals("---", ignoreCase = true)) plValue += history.openPositionCommission_2.toDouble()
                    if (!history.commission_2.equals("---", ignoreCase = true)) plValue += history.commission_2.toDouble()
                }

                val amount =
                    String.format(Locale.US, "%." + locMaxDigits + "f", history.closeAmount)
                // "%, 5.2f" groups thousands and puts a leading space on non-negative values, so
                // 1234.5 shows as " 1,234.50" and -3 as "-3.00".
                itemBinding.tvPl.text = String.format(Locale.US, "%, 5.2f", BigDecimal(plValue))
                itemBinding.tvName.text =
                    (history.currencyName + ", " + ATraderApp.appContext.getString(R.string.type_close) + " " + history.type + " "
                            + amount)

                itemBinding.tvSl.text = history.openPrice_2
                itemBinding.tvTp.text = history.closePrice_2
            } else if (history.historyType == HistoryType.MONEY.value) {
                // Money entries show their amount; CreditOut and Withdrawal show it negated, so an
                // amount of 100 appears as "-100.00".
                itemBinding.tvPl.text =
                    String.format(Locale.US, "%, 5.2f", BigDecimal(history.amount))
                itemBinding.tvName.text = history.type
                if (history.type.equals("CreditIn", ignoreCase = true)) {
                    itemBinding.tvName.text =
                        ATraderApp.appContext.getString(R.string.history_credit_in)
                } else if (history.type.equals("CreditOut", ignoreCase = true)) {
                    itemBinding.tvName.text =
                        ATraderApp.appContext.getString(R.string.history_credit_out)
                    itemBinding.tvPl.text = String.format(
                        Locale.US,
                        "%, 5.2f",
                        BigDecimal(history.amount * -1)
                    )
                } else if (history.type.equals("Withdrawal", ignoreCase = true)) {
                    itemBinding.tvPl.text = String.format(
                        Locale.US,
                        "%, 5.2f",
                        BigDecimal(history.amount * -1)
                    )
                }

                // On premium servers money types get alternate names, which replace the names set
                // just above.
                if (ServersRepository.currentServer.commissionAsPremium) {
                    if (history.type.equals("Deposit", true)) itemBinding.tvName.text = ATraderApp.appContext.getString(R.string.history_advance)
                    if (history.type.equals("Withdrawal", true)) itemBinding.tvName.text = ATraderApp.appContext.getString(R.string.history_refund)
                    if (history.type.equals("CreditIn", true)) itemBinding.tvName.text = ATraderApp.appContext.getString(R.string.history_trust_in)
                    if (history.type.equals("CreditOut", true)) itemBinding.tvName.text = ATraderApp.appContext.getString(R.string.history_trust_out)
                }
            } else if (history.historyType == HistoryType.ENTRY.value || history.historyType == HistoryType.SLTP.value) {
                // SL and TP show only when positive; zero or below shows "---".
                if (history.orderSLPrice > 0) {
                    itemBinding.tvSl.text = history.orderSLPrice_2
                } else {
                    itemBinding.tvSl.text = "---"
                }
                if (history.orderTPPrice > 0) {
                    itemBinding.tvTp.text = history.orderTpPrice
                } else {
                    itemBinding.tvTp.text = "---"
                }

                // Entry orders add the price after "@" and SL/TP entries leave it out. Both use
                // the lot amount formatted near the top of bind.
                if (history.historyType == HistoryType.ENTRY.value) {
                    itemBinding.tvName.text =
                        (history.currencyName + ", " + history.type + " " + amount + " @"
                                + history.openPrice_2)
                } else {
                    itemBinding.tvName.text = history.currencyName + ", " + history.type + " " + amount
                }


                itemBinding.tvPl.text = ""

                // For deleted orders the P/L column holds a status. "filled" anywhere in the
                // comment, in any case, selects the filled text; otherwise it shows cancelled.
                if (history.deleted) {
                    if (history.comment.lowercase(Locale.ROOT).contains("filled")) {
                        itemBinding.tvPl.text = ATraderApp.appContext.getString(R.string.history_plDesc_filled)
                    } else {
                        itemBinding.tvPl.text =
                            ATraderApp.appContext.getString(R.string.history_PLDesk_cancelled)
                    }
                }

            }
            // When the app language is Arabic, the name aligns to the right.
            if ((AppManager.sharedInstance().currentLanguage().equals("ar", true))) itemBinding.tvName.gravity =
                Gravity.RIGHT

            // Restores the expanded state from the model because the holder may have shown another
            // entry before.
            if (history.isExpanded) {
                itemBinding.layoutBottom.visibility = View.VISIBLE
            } else itemBinding.layoutBottom.visibility = View.GONE
        }
    }

    /**
     * Computes the footer totals from the shown entries, formats each with thousands grouping in a
     * 12-character field, and relabels them on premium servers.
     */
    class HistorySummaryViewHolder(private val itemBinding: HistorySummaryBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(historyList: List<History>) {
            try {
                var credit = 0.0
                var deposit = 0.0
                var withdraw = 0.0
                var profit = 0.0
                var comm = 0.0

                // Closed trades add to profit. Money entries add to deposit (Deposit and
                // Adjustment), withdrawal or credit, and CreditOut subtracts from credit.
                if (historyList.isNotEmpty()) {
                    for (history in historyList) {
                        when (history.historyType) {
                            HistoryType.CLOSE.value -> {
                                profit += history.closeProfit
                            }
                            HistoryType.MONEY.value -> {
                                if (history.type.equals("Deposit", true)) {
                                    deposit += history.amount
                                } else if (history.type.equals("Withdrawal", true)) {
                                    withdraw += history.amount
                                } else if (history.type.equals("Adjustment", true)) {
                                    deposit += history.amount
                                } else if (history.type.equals("CreditIn", true)) {
                                    credit += history.amount

                                } else if (history.type.equals("CreditOut", true)) {
                                    credit -= history.amount

                                }

                            }
                        }


                        // Commission is summed from its string form; on premium servers it also
                        // counts toward profit.
                        if (history.commission != 0.0) {
                            comm += history.commission_2.toDouble()
                            if (ServersRepository.currentServer.commissionAsPremium) profit += history.commission_2.toDouble()
                        }
                        // The lookup below scans the list for each entry, so n entries can cost up
                        // to n squared comparisons.
                        if (history.openPositionCommission != 0.0) {
                            // Count the opening commission only when its position is not in the list
                            val openPosition = historyList.firstOrNull { it.id == history.openPositionId }
                            // For example, an open entry with id 7 and commission -2, plus a close
                            // entry with openPositionId 7 and openPositionCommission -2, add -2
                            // once, from the open entry itself.
                            if (openPosition == null) {
                                comm += history.openPositionCommission_2.toDouble()

                                if (ServersRepository.currentServer.commissionAsPremium) profit += history.openPositionCommission_2.toDouble()

                            }

                        }


                    }

                }
                itemBinding.tvCredit.text = String.format(
                    Locale.US,
                    "%,12.2f",
                    BigDecimal(credit)
                )
                itemBinding.tvDeposit.text = String.format(
                    Locale.US,
                    "%,12.2f",
                    BigDecimal(deposit)
                )
                // Withdrawals are summed as recorded and shown negated.
                itemBinding.tvWithdrawal.text = String.format(
                    Locale.US,
                    "%,12.2f",
                    BigDecimal(-1 * withdraw)
                )
                itemBinding.tvProfit.text = String.format(
                    Locale.US,
                    "%,12.2f",
                    BigDecimal(profit)
                )
                itemBinding.tvCommission.text = String.format(
                    Locale.US,
                    "%,12.2f",
                    BigDecimal(comm)
                )

                // Servers flagged hideTotalCommissions hide the commission total row.
                if (ServersRepository.currentServer.hideTotalCommissions) itemBinding.clCommission.visibility = View.GONE


                if (ServersRepository.currentServer.commissionAsPremium) {
                    itemBinding.lblCredit.text = ATraderApp.appContext.getString(R.string.summary_trust)
                    itemBinding.lblDeposit.text = ATraderApp.appContext.getString(R.string.summary_advance)
                    itemBinding.lblWithdrawal.text = ATraderApp.appContext.getString(R.string.summary_refund)
                    itemBinding.lblCommission.text = ATraderApp.appContext.getString(R.string.premium_full)
                }
            } catch (e: Exception) {
                // Any failure while summing or formatting, such as a commission string that does
                // not parse, replaces all five values with the ticket_id string.
                e.printStackTrace()
                itemBinding.tvCredit.text = ATraderApp.appContext.getString(R.string.ticket_id)
                itemBinding.tvDeposit.text = ATraderApp.appContext.getString(R.string.ticket_id)
                itemBinding.tvWithdrawal.text = ATraderApp.appContext.getString(R.string.ticket_id)
                itemBinding.tvCommission.text = ATraderApp.appContext.getString(R.string.ticket_id)
                itemBinding.tvProfit.text = ATraderApp.appContext.getString(R.string.ticket_id)
            }

        }
    }
}
