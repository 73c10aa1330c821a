/*
 * Drives the deals and net-deals tabs against the server. It covers position and SL/TP order rows,
 * the manage, close, close-by-hedge and close-all actions, and checks that a gone deals screen's
 * view model stops posting. Rows are read as text lines, and row 0 is the header, so positions
 * start at row 1.
 */
package com.lanredor.ParasnathCommodity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.repository.TradesRepository
import com.lanredor.ParasnathCommodity.view.DoTradeActivity
import com.lanredor.ParasnathCommodity.view.fragment.DealsFragment
import com.lanredor.ParasnathCommodity.view.fragment.NetDealsFragment
import com.lanredor.ParasnathCommodity.view.viewmodel.DealsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class DealsTest : AppTestBase() {
    /**
     * The header, empty-positions line, orders header and empty-orders line of a screen with
     * nothing open.
     */
    private val empty = listOf("0 Positions Close all", "No open positions", "Orders", "No pending orders")

    private fun DealsFragment.lines() = rows(binding.root).map { it.texts() }

    /** Taps a row and then one of its popup's actions; returns the popup. */
    private fun DealsFragment.popup(row: Int, action: Int) = rows(binding.root)[row].let { it.performClick() }
        .let { ShadowAlertDialog.getLatestAlertDialog() }.also { it.requireViewById<View>(action).performClick() }

    /** Waits for n positions on the server and in the app, and until the refresh that brought them has ended. */
    private fun waitPositions(n: Int) {
        waitFor { server.positionsOf("1001").size == n && TradesRepository.mPositions.size == n }
        settle()
    }

    @Test
    fun rowsWithAndWithoutPositionsAndOrdersAndManage() {
        val main = login()
        waitFor { AppManager.sharedInstance().isJedisRunning }
        val deals = showTab(main, R.id.item_deals) as DealsFragment
        assertEquals(empty, deals.lines())

        open(1, 1, 1.0)
        waitPositions(1)
        // Setting 1800 and 1900 on the position yields one SL/TP order.
        request { TradesRepository.updatePosition(TradesRepository.mPositions[0], 1800.0, 1900.0, it) }
        waitFor { TradesRepository.mSltpOrders.size == 1 }
        settle()
        // In each position row the last figure is the price difference times the lots: (1850.00 −
        // 1850.50) × 1.00 = −0.50.
        assertEquals(listOf("1 Positions Close all", "GOLD Buy 1.00 1850.50 1850.00 -0.50", "Orders",
            "GOLD SL/TP 1.00 1800.00 1850.00"), deals.lines())

        val popup = deals.popup(1, R.id.ll_manage)
        assertEquals(View.GONE, popup.requireViewById<View>(R.id.ll_close_hedge).visibility)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DoTradeActivity::class.java.name, intent.component?.className)
        // Manage opens DoTradeActivity for ticket 5001 on symbol 1 with action type 2.
        assertEquals("2 5001 1", "${intent.getIntExtra("ActionType", 0)} ${intent.getLongExtra("TicketId", 0)} ${intent.getIntExtra("SymbolId", 0)}")

        // The header row's close button closes everything, the SL/TP order included.
        rows(deals.binding.root)[0].requireViewById<View>(R.id.tv_close).performClick()
        waitFor { TradesRepository.mPositions.isEmpty() && TradesRepository.mSltpOrders.isEmpty() }
        assertEquals(empty, deals.lines())

        // the model of a screen that has gone no longer follows ticks, positions and orders
        var posts = 0
        ViewModelProvider(deals).get(DealsViewModel::class.java).tradesList.observeForever { posts++ }
        showTab(main, R.id.item_quotes)
        // Counting starts here, so posts caused by switching tabs are excluded.
        posts = 0
        open(1, 1, 1.0)
        waitPositions(1)
        // The new position reaches both server and app, yet nothing is posted to the old screen's
        // tradesList.
        assertEquals(0, posts)
    }

    @Test
    fun closeByHedgeCloseAndCloseAllChangeTheServerAndTheList() {
        val main = login()
        waitFor { AppManager.sharedInstance().isJedisRunning }
        open(1, 1, 1.0); open(1, 2, 1.0); open(2, 1, 1.0); open(2, 1, 2.0)
        waitPositions(4)
        val deals = showTab(main, R.id.item_deals) as DealsFragment

        // Row 4 is the last of the four positions, and close by hedge leaves 2 positions.
        deals.popup(4, R.id.ll_close_hedge)
        waitPositions(2)
        waitFor { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("Close By Hedge Done") }
        // The same rule holds here: (22.500 − 22.550) × 2 = −0.10, and × 1 gives −0.05.
        assertEquals(listOf("2 Positions Close all", "SILVER Buy 2.00 22.550 22.500 -0.10", "SILVER Buy 1.00 22.550 22.500 -0.05",
            "Orders", "No pending orders"), deals.lines())

        assertEquals(View.GONE, deals.popup(1, R.id.ll_close).requireViewById<View>(R.id.ll_close_hedge).visibility)
        waitPositions(1)
        // Closing row 1 leaves ticket 5003.
        assertEquals(5003L, TradesRepository.mPositions[0].ticketID)
        assertEquals("1 Positions Close all", deals.lines()[0])

        deals.popup(1, R.id.ll_close_all)
        waitPositions(0)
        assertEquals(empty, deals.lines())
    }

    @Test
    fun netDealsPerSymbolAndSide() {
        val main = login()
        waitFor { AppManager.sharedInstance().isJedisRunning }
        val net = showTab(main, R.id.item_net_deals) as NetDealsFragment
        assertTrue(rows(net.binding.root).isEmpty())
        open(1, 1, 1.0); open(1, 1, 2.0); open(1, 2, 1.0); open(2, 2, 3.0)
        // Waits only for the app's positions, and the net list follows through the open-positions
        // notification.
        waitFor { TradesRepository.mPositions.size == 4 }
        // Buy rows precede sell rows, and the two GOLD buys sum to one 3.00 row from 2 positions.
        assertEquals(listOf("GOLD Buy 3.00 Positions: 2", "GOLD Sell 1.00 Positions: 1", "SILVER Sell 3.00 Positions: 1"),
            rows(net.binding.root).map { it.texts() })
    }
}
