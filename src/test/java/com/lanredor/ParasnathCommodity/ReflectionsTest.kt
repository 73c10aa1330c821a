/*
 * Tests how the app reacts to server pushes on the Redis channel "clients_reflection", sent either
 * directly through Jedis or through the test server's helpers. The pushes cover new positions,
 * balance and credit moves, notes, decimal digits and kick-outs. Each test logs in live first. It
 * then checks the repositories, the dialogs, the snackbar or the activity stack while the pushes
 * arrive.
 */
package com.lanredor.ParasnathCommodity

import android.content.Intent
import android.widget.TextView
import com.lanredor.ParasnathCommodity.LiveRatesTest.Companion.loginLive
import com.lanredor.ParasnathCommodity.LiveRatesTest.Companion.symbol
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.repository.FSRepository
import com.lanredor.ParasnathCommodity.data.repository.TradesRepository
import com.lanredor.ParasnathCommodity.view.DoTradeActivity
import com.lanredor.ParasnathCommodity.view.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import redis.clients.jedis.Jedis

class ReflectionsTest : AppTestBase() {

    /**
     * Builds the message with FUNCTION_TOKEN as a string and splices `data` in raw as the inner
     * object's members; `use` closes the connection after the publish.
     */
    private fun publish(token: Int, account: String, data: String) = Jedis("127.0.0.1", redis.bindPort).use {
        it.publish("clients_reflection", """{"FUNCTION_TOKEN":"$token","AFFECTED_ID":"$account","data":{$data}}""")
    }

    @Test
    fun aMarketOrderReflectionShowsItsNoticeAndRefreshesPositionsThatTicksReprice() {
        val main = loginLive(this)
        // The callbacks are empty; the test learns of the new position only through the reflection
        // that follows, as ticket 5001.
        TradesRepository.newMarket(0.0, "", "r1", 2.0, "", 1, 1, 1001, object : RequestCallBack {
            override fun onSuccess(message: String) {}
            override fun onFailure(t: Throwable) {}
        })
        waitFor { TradesRepository.getPositionById(5001) != null }
        waitFor {
            main.findViewById<TextView>(R.id.snackbar_text)?.text.toString() ==
                main.getString(R.string.new_position_notification, "5001")
        }
        server.tick(1, 1870.0, 1846.0, 1849.0, 1869.5)
        val position = TradesRepository.getPositionById(5001)!!
        // After the tick the position must be repriced at the symbol's shown bid.
        waitFor { position.currentPrice == symbol(1).bidShown && symbol(1).bid == 1.0 }
        // The position was bought at 1850.5 with volume 2, so profit is (bidShown − 1850.5) × 2.
        assertEquals((symbol(1).bidShown - 1850.5) * 2, position.profit, 1e-9)
    }

    @Test
    fun moneyReflectionsChangeBalanceOrCreditOfTheLoggedInAccountOnly() {
        loginLive(this)
        server.deposit("1001", 250.0)
        // A deposit of 250 takes the balance from 10000 to 10250.
        waitFor { FSRepository.mFs.balance == 10250.0 }
        // Aimed at account 1002, so it must not change the logged-in account 1001.
        publish(12, "1002", """"trxAmount":"900","trxPrevousAmount":"100","":"1"""")
        // The balance moves by trxAmount minus trxPrevousAmount: 10250 + (300 − 250) = 10300.
        publish(12, "1001", """"trxAmount":"300","trxPrevousAmount":"250","":"1"""")
        // A token 13 push with amount 100 is expected to take the credit down to 900.
        publish(13, "1001", """"trxAmount":"100","":"3"""")
        waitFor { FSRepository.mFs.credit == 900.0 }
        assertEquals(10300.0, FSRepository.mFs.balance, 1e-9)
        publish(34, "1001", """"noteSubject":"Note","noteBody":"Margin is low"""")
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val note = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Note", shadowOf(note).title)
        assertNotNull("the note is shown in the main screen's window", note.window!!.attributes.token)
    }

    @Test
    fun digitsAreRecordedAndAKickOutOfThisAccountReturnsToLogin() {
        val main = loginLive(this)
        // Kicking out a different account must start no activity; this is checked at the next
        // assertion.
        server.kickOut("1002")
        server.publishDecimalDigits(2, 4)
        waitFor { symbol(2).getDecimalDigits() == 4 }
        // After the push, symbol 2 formats prices with four decimals.
        assertEquals("22.5000", symbol(2).formatPrice(22.5))
        assertNull(shadowOf(main).peekNextStartedActivity())
        // a kick-out with the trade screen on top closes it and the main screen under it
        val trade = start(DoTradeActivity::class.java, Intent(main, DoTradeActivity::class.java).putExtra("SymbolId", 1))
        server.kickOut("1001")
        // Both activities must be finishing and the login screen must be started.
        waitFor { shadowOf(main).peekNextStartedActivity() != null && trade.isFinishing && main.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // A fresh live login is run after the kick-out.
        loginLive(this)
    }
}
