package com.lanredor.ParasnathCommodity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.ParasnathCommodity.AppTestBase.Companion.waitFor
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.model.DataModel
import com.lanredor.ParasnathCommodity.data.model.History
import com.lanredor.ParasnathCommodity.data.model.Trade
import com.lanredor.ParasnathCommodity.data.repository.HistoryRepository
import com.lanredor.ParasnathCommodity.data.repository.TradesRepository
import com.lanredor.ParasnathCommodity.view.MainActivity
import com.lanredor.ParasnathCommodity.view.fragment.HistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Sends a request as the screens do and returns the server's words. */
fun request(block: (RequestCallBack) -> Unit): String {
    var result: String? = null
    block(object : RequestCallBack {
        override fun onSuccess(message: String) { result = message }
        override fun onFailure(t: Throwable) { result = "failed ${t.message}" }
    })
    waitFor { result != null }
    return result!!
}

fun open(symbolId: Int, posType: Int, volume: Double) =
    request { TradesRepository.newMarket(0.0, "", "1", volume, "", symbolId, posType, 1001, it) }

fun showTab(main: MainActivity, id: Int): Fragment {
    main.binding.bottomNav.selectedItemId = id
    shadowOf(Looper.getMainLooper()).idle()
    return main.supportFragmentManager.findFragmentById(R.id.container)!!
}

/** The list's rows after a layout pass. */
fun rows(rv: RecyclerView): List<View> {
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 8000)
    return (0 until rv.childCount).map { rv.getChildAt(it) }
}

/** The visible texts of a row, in view order. */
fun View.texts(): String = when {
    visibility != View.VISIBLE -> ""
    this is TextView -> text.toString().trim()
    this is ViewGroup -> (0 until childCount).map { getChildAt(it).texts() }.filter { it.isNotEmpty() }.joinToString(" ")
    else -> ""
}

fun View.text(id: Int) = requireViewById<TextView>(id).text.toString().trim()

class HistoryTest : AppTestBase() {
    private fun HistoryFragment.lines() = rows(binding.rvHistory).dropLast(1)
        .map { listOf(R.id.tv_name, R.id.tv_pl, R.id.tv_sl, R.id.tv_tp).joinToString(" | ") { id -> it.text(id) } }

    private fun HistoryFragment.totals() = rows(binding.rvHistory).last()
        .let { f -> listOf(R.id.tv_deposit, R.id.tv_withdrawal, R.id.tv_credit, R.id.tv_profit, R.id.tv_commission).map { f.text(it) } }

    @Test
    fun rowsOfEachKindTheFilterAndTheTotals() {
        val main = login()
        open(1, 1, 1.0)
        request { TradesRepository.closePosition(Trade(ticketID = 5001, amount = 1.0), it) }
        open(2, 2, 2.0)
        request { TradesRepository.updatePosition(Trade(ticketID = 5002), 23.0, 22.0, it) }
        request { TradesRepository.transferMoney(DataModel.TransferMoneyForm(1002, 1001, "demo", 1, 100.0, ""), it) }
        request { TradesRepository.transferMoney(DataModel.TransferMoneyForm(1002, 1001, "demo", 2, 50.0, ""), it) }
        server.deposit("1001", 500.0)

        val history = showTab(main, R.id.item_history) as HistoryFragment
        waitFor { history.historyAdapter.itemCount == 9 }
        assertEquals(listOf(
            "Deposit | 10,000.00 | --- | ---",
            "GOLD, New Buy 1.00/1.00 |  | 1850.50 | ---",
            "GOLD, Close Buy 1.00 | -0.50 | 1850.50 | 1850.00",
            "SILVER, New Sell 2.00/0.00 |  | 22.500 | ---",
            "SILVER, Sell 2.00 |  | 23.000 | 22.000",
            "Withdrawal | -100.00 | --- | ---",
            "Credit out | -50.00 | --- | ---",
            "Deposit | 500.00 | --- | ---"), history.lines())
        assertEquals(listOf("10,500.00", "-100.00", "-50.00", "-0.50", "0.00"), history.totals())

        history.binding.searchHistory.setQuery("gold", false)
        waitFor { history.historyAdapter.itemCount == 3 }
        assertEquals(listOf("GOLD, New Buy 1.00/1.00", "GOLD, Close Buy 1.00"), history.lines().map { it.substringBefore(" |") })
        assertEquals(listOf("0.00", "0.00", "0.00", "-0.50", "0.00"), history.totals())

        history.binding.searchHistory.setQuery("", false)
        waitFor { history.historyAdapter.itemCount == 9 }
        // new data shows in place of a filtered list
        history.binding.searchHistory.setQuery("gold", false)
        waitFor { history.historyAdapter.itemCount == 3 }
        history.historyAdapter.setData(listOf(History(historyType = 4, currencyName = "GOLD", type = "Buy Limit", amount = 1.0,
            openPrice_2 = "1840.00", orderSLPrice = 1830.0, orderSLPrice_2 = "1830.00", deleted = true, comment = "filled")))
        assertEquals(listOf("GOLD, Buy Limit 1.00 @1840.00 | Filled | 1830.00 | ---"), history.lines())
    }

    @Test
    fun aRangeWithNothingShowsOnlyZeroTotals() {
        val history = showTab(login(), R.id.item_history) as HistoryFragment
        assertEquals("History", AppManager.sharedInstance().toolBarText?.text)
        waitFor { history.historyAdapter.itemCount == 2 }
        assertEquals("failed Bad request", request { HistoryRepository.getHistories("2000-01-01", "2000-12-", true, it) })
        history.binding.etFrom.setText("2000-01-01")
        history.binding.etTo.setText("2000-12-31")
        history.binding.btnSearch.performClick()
        waitFor { history.historyAdapter.itemCount == 1 }
        assertEquals(listOf("0.00", "0.00", "0.00", "0.00", "0.00"), history.totals())
    }
}
