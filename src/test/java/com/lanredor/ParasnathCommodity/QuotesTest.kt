/*
 * Robolectric tests of the quotes list after a live login, driven through the app's real screens
 * and the test server from AppTestBase. The helper getters look up the RecyclerView, its adapter
 * and the filtered names again on every call, so they follow the list after a search, a view
 * switch or an edit. openQuotes must run first in each test: it sets `main` and waits until the
 * four symbols are listed in server order. tap and popupAction are meant to be used as a pair: tap
 * opens a row's popup dialog, and popupAction clicks one of its entries. The checks then read
 * dialogs, preferences, started activities or the server's positions.
 */
package com.lanredor.ParasnathCommodity

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import com.lanredor.ParasnathCommodity.data.global.ActionType
import com.lanredor.ParasnathCommodity.data.model.Symbol
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository
import com.lanredor.ParasnathCommodity.data.repository.TradesRepository
import com.lanredor.ParasnathCommodity.view.AddAlertActivity
import com.lanredor.ParasnathCommodity.view.DetailsActivity
import com.lanredor.ParasnathCommodity.view.DoTradeActivity
import com.lanredor.ParasnathCommodity.view.MainActivity
import com.lanredor.ParasnathCommodity.view.adapter.BaseQuotesAdapter
import com.lanredor.ParasnathCommodity.view.adapter.QuotesSimpleAdapter
import com.lanredor.ParasnathCommodity.view.fragment.AlertFragment
import com.lanredor.ParasnathCommodity.view.fragment.ChartViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class QuotesTest : AppTestBase() {
    private lateinit var main: MainActivity
    /**
     * The full list in the order the server gives it; the drop test and the filter tests measure
     * their changes against this order.
     */
    private val all = listOf("GOLD", "SILVER", "EURUSD", "GOLD-KG")
    /**
     * A getter, so each access reads the view of the fragment as it is now rather than one cached
     * at setup.
     */
    private val rv get() = main.mQuotesFragment.requireView().requireViewById<RecyclerView>(R.id.rv_symbols)
    private val adapter get() = rv.adapter as BaseQuotesAdapter
    /**
     * Reads filteredSymbols, so search, favourite filtering and edit-mode choices all show up
     * here.
     */
    private fun names() = adapter.filteredSymbols.map { it.name }
    /**
     * The `!!` throws when the position has no bound view holder, which is why tap waits for one
     * first.
     */
    private fun row(i: Int): View = rv.findViewHolderForAdapterPosition(i)!!.itemView
    private fun menu(id: Int) = shadowOf(main).clickMenuItem(id)
    /**
     * Only the most recent alert dialog is read, and null comes back while none has been shown;
     * callers wait for a given text rather than a count.
     */
    private fun message() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() }

    private fun openQuotes() {
        main = LiveRatesTest.loginLive(this)
        waitFor { names() == all }
    }

    /** Taps the row's cell through the RecyclerView's touch listener; a second apart, so no tap reads as a double tap. */
    private fun tap(position: Int, cellId: Int = R.id.tv_name) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { rv.findViewHolderForAdapterPosition(position) != null }
        val cell = row(position).requireViewById<View>(cellId)
        // The rectangle starts in the cell's own coordinates and is mapped into the RecyclerView's
        // coordinates, because dispatchTouchEvent on rv expects points relative to rv.
        val bounds = Rect(0, 0, cell.width, cell.height)
        rv.offsetDescendantRectToMyCoords(cell, bounds)
        // Down and up share one timestamp, so the pair is a zero-length press at the cell's
        // centre.
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, action, bounds.exactCenterX(), bounds.exactCenterY(), 0))
        // The condition is already true, so waitFor is used here only for what it does around its
        // check before the caller looks at the dialog.
        waitFor { true }
    }

    /**
     * Clicks a view in the latest dialog, which is the popup that the last tap opened;
     * requireViewById throws if that popup has no such entry.
     */
    private fun popupAction(id: Int) = ShadowDialog.getLatestDialog().requireViewById<View>(id).performClick().also { waitFor { true } }

    @Test
    fun quotesListSearchAndViewSwitches() {
        openQuotes()
        assertEquals("1850.00", row(0).requireViewById<TextView>(R.id.tv_bid).text)
        assertEquals("High: 1862.40", row(0).requireViewById<TextView>(R.id.tv_high).text)
        // The tick for symbol 1 (GOLD) is expected to raise the shown high from 1862.40 to
        // 1870.00.
        server.tick(1, 1870.0, 1845.0, 1848.2, 1850.0)
        waitFor { row(0).requireViewById<TextView>(R.id.tv_high).text == "High: 1870.00" }
        // A lower-case query still keeps both GOLD rows, so the test expects matching that ignores
        // case.
        main.mQuotesFragment.requireView().requireViewById<SearchView>(R.id.search_symbol).setQuery("gold", false)
        waitFor { names() == listOf("GOLD", "GOLD-KG") }

        // Turning advanced mode off swaps in QuotesSimpleAdapter, and the search filter must carry
        // over to the new adapter.
        main.requireViewById<View>(R.id.sw_advanced).performClick()
        waitFor { adapter is QuotesSimpleAdapter && names() == listOf("GOLD", "GOLD-KG") }
        assertEquals(View.GONE, row(0).requireViewById<View>(R.id.ll_range).visibility)
        main.requireViewById<View>(R.id.sw_one_click).performClick()
        // In one-click mode the ask cell is expected to get a plain colour background in the
        // primary colour.
        waitFor { row(0).requireViewById<View>(R.id.tv_ask).background is ColorDrawable }
        assertEquals(main.getColor(R.color.primary), (row(0).requireViewById<View>(R.id.tv_ask).background as ColorDrawable).color)
        // Each default passed to pull is the opposite of the expected value, so the assertion
        // fails if the preference was never written.
        assertTrue(ATraderApp.prefs.pull("isOneClick", false))
        assertFalse(ATraderApp.prefs.pull("isAdvanced", true))
    }

    @Test
    fun editCheckBoxesCheckAllUncheckAllAndDone() {
        openQuotes()
        menu(R.id.edit)
        waitFor { row(1).requireViewById<View>(R.id.cb_symbol).visibility == View.VISIBLE }
        // Unchecking row 1 (SILVER) and pressing done drops SILVER from the list.
        row(1).requireViewById<View>(R.id.cb_symbol).performClick()
        menu(R.id.done)
        waitFor { names() == listOf("GOLD", "EURUSD", "GOLD-KG") }

        menu(R.id.edit)
        // Edit mode lists every symbol again, including the unchecked SILVER, so it can be checked
        // back.
        waitFor { names() == all }
        // Even after uncheckAll the test expects GOLD to stay listed.
        menu(R.id.uncheckAll)
        menu(R.id.done)
        waitFor { names() == listOf("GOLD") }
        menu(R.id.add_symbol)
        menu(R.id.checkAll)
        menu(R.id.done)
        waitFor { names() == all }
    }

    @Test
    fun watchlistFavouritesDetailsAndExtraRow() {
        openQuotes()
        tap(0)
        popupAction(R.id.ll_watchlist)
        // The watchlist is expected in preferences under the key "1001" with the value "1", the
        // logged-in account and GOLD's symbol id.
        assertEquals("1", ATraderApp.prefs.pull("1001", ""))
        menu(R.id.favFilter)
        waitFor { names() == listOf("GOLD") }
        tap(0)
        // For a symbol already on the watchlist, the popup entry turns into the remove text.
        assertEquals(main.getString(R.string.quotes_menu_watch_remove),
            ShadowDialog.getLatestDialog().requireViewById<TextView>(R.id.tv_watchList).text)
        popupAction(R.id.ll_watchlist)
        waitFor { names().isEmpty() }
        menu(R.id.favFilter)
        waitFor { names() == all }

        // Row 1 is SILVER; its details are expected to show the high with three decimals.
        tap(1)
        popupAction(R.id.ll_details)
        val details = start(DetailsActivity::class.java, shadowOf(main).nextStartedActivity)
        assertTrue(details.requireViewById<TextView>(R.id.tv_details).text.contains("High: 22.710"))

        // The extra row of row 0 starts visible, and the popup's ll_extra entry hides it.
        assertEquals(View.VISIBLE, row(0).requireViewById<View>(R.id.ll_extra).visibility)
        tap(0)
        popupAction(R.id.ll_extra)
        waitFor { row(0).requireViewById<View>(R.id.ll_extra).visibility == View.GONE }
    }

    @Test
    fun droppedRowKeepsItsPlaceAfterRestart() {
        openQuotes()
        // The private dragListener field of DragDropSwipeRecyclerView is read by reflection, so a
        // drop can be delivered without a touch drag.
        val field = DragDropSwipeRecyclerView::class.java.getDeclaredField("dragListener").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(rv) as OnItemDragListener<Symbol>).onItemDropped(0, 2, adapter.filteredSymbols[0])
        val moved = listOf("SILVER", "EURUSD", "GOLD", "GOLD-KG")
        waitFor { names() == moved }

        val before = SymbolsRepository.symbolsList
        SymbolsRepository.getSymbols()
        // An identity check, so the wait ends only once getSymbols has put a new list object in
        // place. The moved order must then survive that reload.
        waitFor { SymbolsRepository.symbolsList !== before }
        assertEquals(moved, SymbolsRepository.symbolsList.map { it.name })
    }

    @Test
    fun oneClickBuysAtAskAndSellsAtBid() {
        openQuotes()
        main.requireViewById<View>(R.id.sw_one_click).performClick()
        // In one-click mode a tap on the ask cell buys and a tap on the bid cell sells, each
        // making one server position.
        tap(0, R.id.tv_ask)
        waitFor { server.positionsOf("1001").size == 1 }
        tap(0, R.id.tv_bid)
        waitFor { server.positionsOf("1001").size == 2 }
        val (buy, sell) = server.positionsOf("1001").sortedBy { it.ticket }
        // Sorting by ticket puts the buy first. The buy has posType 1 at the ask of 1850.50, and
        // the sell has posType 2 at the bid of 1850.00.
        assertEquals(listOf(1, 1850.50, 2, 1850.00), listOf(buy.posType, buy.posPrice, sell.posType, sell.posPrice))
        waitFor { message() == "Market Order Done Successfully.\n" }

        tap(0)
        // Tapping the name cell must still open the popup in one-click mode; requireViewById
        // throws if ll_trade is missing.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.ll_trade)
    }

    @Test
    fun doTradeRefusesZeroVolumeThenTradesAndManages() {
        openQuotes()
        tap(0)
        popupAction(R.id.ll_trade)
        val trade = start(DoTradeActivity::class.java, shadowOf(main).nextStartedActivity)
        val volume = trade.requireViewById<EditText>(R.id.et_volume)
        // Both a zero and an empty volume must be refused with the same message, and neither may
        // reach the server.
        for (v in listOf("0", "")) {
            volume.setText(v)
            trade.requireViewById<View>(R.id.btn_buy).performClick()
            assertEquals(trade.getString(R.string.do_trade_amount), message())
        }
        assertTrue(server.positionsOf("1001").isEmpty())
        volume.setText("2")
        trade.requireViewById<View>(R.id.btn_sell).performClick()
        waitFor { server.positionsOf("1001").isNotEmpty() && message() == "Market Order Done Successfully.\n" }
        val p = server.positionsOf("1001")[0]
        // A sell of volume 2 is expected as posType 2 at the bid of 1850.00.
        assertEquals(listOf(2, 2.0, 1850.00), listOf(p.posType, p.amount, p.posPrice))

        // The manage screen is opened by ticket, so the test first waits until the repository
        // knows that ticket.
        waitFor { TradesRepository.getPositionById(p.ticket) != null }
        val manage = start(DoTradeActivity::class.java, Intent(main, DoTradeActivity::class.java)
            .putExtra("ActionType", ActionType.MANAGE_TRADE.value).putExtra("TicketId", p.ticket))
        manage.requireViewById<EditText>(R.id.et_stop_loss).setText("1900")
        manage.requireViewById<EditText>(R.id.et_take_profit).setText("1800")
        manage.requireViewById<View>(R.id.btn_save).performClick()
        waitFor { message() == "Position Updated Successfully.\n" }
        // Both values must reach the server position unchanged, which shows the save went through.
        assertEquals(listOf(1900.0, 1800.0), server.positionsOf("1001")[0].let { listOf(it.stopLoss, it.takeProfit) })
    }

    @Test
    fun addedAlertAppearsInAlertsScreen() {
        openQuotes()
        tap(0)
        popupAction(R.id.ll_alert)
        val add = start(AddAlertActivity::class.java, shadowOf(main).nextStartedActivity)
        // The alert form starts with the current GOLD bid as its price.
        assertEquals("1850.00", add.requireViewById<EditText>(R.id.et_price).text.toString())
        add.requireViewById<EditText>(R.id.et_price).setText("1900")
        add.requireViewById<View>(R.id.btn_save).performClick()
        waitFor { message() == "Alert Added Successfully.\n" }

        // Drawer item 7 is expected to show AlertFragment.
        main.binding.slider.setSelection(7, true)
        waitFor { main.supportFragmentManager.findFragmentById(R.id.container) is AlertFragment }
        val list = main.requireViewById<ListView>(R.id.lv_alerts)
        waitFor { list.adapter.count == 1 }
        // The alert row text uses two spaces between its parts.
        assertEquals("GOLD  Above  1900.00", list.adapter.getItem(0))
    }

    @Test
    fun chartInitParamsCarryOnlyCurrencyType1Symbols() {
        openQuotes()
        // Drawer item 2 is expected to show ChartViewFragment.
        main.binding.slider.setSelection(2, true)
        waitFor { main.supportFragmentManager.findFragmentById(R.id.container) is ChartViewFragment }
        val web = main.requireViewById<WebView>(R.id.web_view_chart)
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url.contains("theme=Light"))
        // The shadow WebView loads no page, so onPageFinished is called by hand to make the
        // fragment send its InitParams script.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        val js = shadowOf(web).lastEvaluatedJavascript
        assertTrue(js.startsWith("InitParams(\"EURUSD\""))
        // The names sit inside a JS string with escaped quotes, so the check looks for
        // backslash-quote around each name.
        for (name in listOf("GOLD", "SILVER", "EURUSD")) assertTrue(js.contains("\\\"$name\\\""))
        assertFalse(js.contains("GOLD-KG"))
    }
}
