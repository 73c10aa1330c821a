/*
 * Tests the transfer screen (drawer item 13) for cash, credit and position transfers against the
 * test server. submit fills the form and waits for the expected dialog text. Refusals are checked
 * first, then the balances, credits and positions that the server ends up with.
 */
package com.lanredor.ParasnathCommodity

import android.view.View
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.repository.TradesRepository
import com.lanredor.ParasnathCommodity.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class TransferTest : AppTestBase() {
    private lateinit var main: MainActivity

    private fun open() {
        // Waits for the submit button, which shows the transfer screen is in place.
        main.binding.slider.setSelection(13L, true)
        waitFor { main.findViewById<View>(R.id.bSubmit) != null }
    }

    /** Fills the form, submits it and waits for the dialog showing the expected text. */
    private fun submit(receiver: String, amount: String, password: String, expected: String) {
        main.requireViewById<EditText>(R.id.et_receiver).setText(receiver)
        main.requireViewById<EditText>(R.id.et_amount).setText(amount)
        main.requireViewById<EditText>(R.id.et_password).setText(password)
        main.requireViewById<View>(R.id.bSubmit).performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } == expected }
    }

    @Test
    fun moneyMovesBetweenAccountsOnTheServerAndEachRefusalIsShown() {
        main = login()
        open()
        // The four refusals cover an empty receiver, a zero amount, the sender's own account and
        // an empty second password.
        submit("", "5", "demo", main.getString(R.string.fill_receiver))
        submit("1002", "0", "demo", main.getString(R.string.do_trade_amount))
        submit("1001", "5", "demo", main.getString(R.string.transfer_sender_error))
        submit("1002", "5", "", main.getString(R.string.fill_second_password))

        submit("1002", "100", "demo", "Transfer Done Successfully.\n")
        // Transferring 100 takes 1001 from 10000 to 9900 and 1002 from 50000 to 50100.
        assertEquals(listOf(9900.0, 50100.0), listOf(server.balanceOf("1001"), server.balanceOf("1002")))
        main.requireViewById<View>(R.id.rCredit).performClick()
        submit("1002", "50", "demo", "Transfer Done Successfully.\n")
        // With credit chosen, 50 moves from 1001's credit of 1000 to 1002's credit of 0.
        assertEquals(listOf(950.0, 50.0), listOf(server.creditOf("1001"), server.creditOf("1002")))
    }

    @Test
    fun positionVolumeIsSplitOverTheNetDealLowestTicketFirst() {
        main = login()
        listOf(2.0, 1.0).forEachIndexed { i, volume ->
            TradesRepository.newMarket(0.0, "", "r$volume", volume, "", 1, 1, 1001, object : RequestCallBack {
                override fun onSuccess(message: String) {}
                override fun onFailure(t: Throwable) {}
            })
            // Waiting after each order keeps ticket order equal to creation order: the 2.0
            // position first, then the 1.0.
            waitFor { server.positionsOf("1001").size == i + 1 }
        }
        val tickets = server.positionsOf("1001").map { it.ticket }
        TradesRepository.getPositions()
        waitFor { TradesRepository.mPositions.map { it.ticketID } == tickets }
        settle()
        // The local list is reversed, so the split order must come from the screen sorting by
        // ticket itself.
        TradesRepository.mPositions.reverse()
        open()
        main.requireViewById<TabLayout>(R.id.tab_transfer_option).getTabAt(1)!!.select()
        // 5 is more than the total volume of 3.00, which the error message quotes.
        submit("1002", "5", "demo", main.getString(R.string.bigger_amount_transfer_error, "3.00"))

        // 2.5 takes all 2.0 from the lowest ticket and 0.5 from the next, giving one success line
        // per position.
        submit("1002", "2.5", "demo", "Transfer Position Done Successfully.\n".repeat(2))
        // The second position keeps 1.0 − 0.5 = 0.5.
        assertEquals(listOf(tickets[1] to 0.5), server.positionsOf("1001").map { it.ticket to it.amount })
        assertEquals(listOf(2.0, 0.5), server.positionsOf("1002").map { it.amount })

        // a screen that has gone no longer rebuilds its lists when positions come
        val spinner = main.requireViewById<MaterialSpinner>(R.id.sp_position)
        val shown = ArrayList(spinner.getItems<String>())
        main.switchToQuotes()
        open(2, 1, 1.0)
        TradesRepository.getPositions()
        settle()
        // The spinner must still hold the items it showed before the screen was left.
        assertEquals(shown, spinner.getItems<String>())
    }
}
