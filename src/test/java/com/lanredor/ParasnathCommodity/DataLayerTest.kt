/*
 * Exercises the data layer against the running server. Response models must survive a Parcel round
 * trip, the login chain must fill policies and positions, history must be refetched only when
 * forced or empty, and a refused request must surface the server's message. callback turns a
 * success into a counter or flag and any failure into an assertion error.
 */
package com.lanredor.ParasnathCommodity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.Alert
import com.lanredor.ParasnathCommodity.data.model.SoukItem
import com.lanredor.ParasnathCommodity.data.model.Symbol
import com.lanredor.ParasnathCommodity.data.model.Trade
import com.lanredor.ParasnathCommodity.data.model.User
import com.lanredor.ParasnathCommodity.data.model.response.GetPriceAlertsResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetSoukItemsResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetSymbolsResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetTradesResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetUserResponse
import com.lanredor.ParasnathCommodity.data.repository.FSRepository
import com.lanredor.ParasnathCommodity.data.repository.GenericPolicyRepository
import com.lanredor.ParasnathCommodity.data.repository.HistoryRepository
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository
import com.lanredor.ParasnathCommodity.data.repository.TradesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class DataLayerTest : AppTestBase() {

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Rewinds to the start, because reading from the write position would find no data.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the copy has been read from it.
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    private fun assertSurvives(value: Parcelable, creator: Parcelable.Creator<out Parcelable>) {
        @Suppress("UNCHECKED_CAST")
        val copy = roundTrip(value, creator as Parcelable.Creator<Parcelable>)
        // Comparing the Gson JSON of both sides checks every serialised field without relying on
        // the models' equals.
        assertEquals(Gson().toJson(value), Gson().toJson(copy))
    }

    @Test
    fun responsesSurviveAParcelRoundTrip() {
        // Each response wraps one item with its fields set, including negative numbers and, for
        // SoukItem, a null field and a list.
        assertSurvives(GetSymbolsResponse(listOf(Symbol(1, "GOLD", 1, 2, 1850.0, 1850.5, 1860.0, 1840.0, 1845.0, 1848.0, 1850.2, "t", "s")), 200, true, "ok"), GetSymbolsResponse.CREATOR)
        assertSurvives(GetTradesResponse(listOf(Trade(5001, 1, 2, 1.5, 1850.0, 1851.0, -1.5, 1860.0, 1840.0, "2026-12-01", "c", 2)), 200, true, ""), GetTradesResponse.CREATOR)
        assertSurvives(GetUserResponse(listOf(User("1001", "Demo", true, true, false, 50.0, true)), 200, true, ""), GetUserResponse.CREATOR)
        assertSurvives(GetPriceAlertsResponse(listOf(Alert(901, 1, 1900.0, 2, "c")), 200, true, ""), GetPriceAlertsResponse.CREATOR)
        assertSurvives(GetSoukItemsResponse(listOf(SoukItem(1, "Bar", "GB", "d", null, 5.0, -2.0, 5.0, 1.0, 10.0, 1, mutableListOf(1, 2))), 200, true, ""), GetSoukItemsResponse.CREATOR)
    }

    @Test
    fun theStandingChainFillsPoliciesAndPositions() {
        // The gold user's GOLD symbol must get a currency policy with an ask spread of 0.2.
        login("gold", "gold")
        val gold = SymbolsRepository.symbolsList.first { it.name == "GOLD" }
        waitFor { gold.currencyPolicy != null && GenericPolicyRepository.isPolicyInitialized() }
        assertEquals(0.2, gold.currencyPolicy!!.askSpread, 0.0)
        assertTrue(GenericPolicyRepository.mGenericPolicy.enableESouq)
        // The generic policy's eSouq flag is also stored in the prefs.
        assertTrue(ATraderApp.prefs.pull(Constants.IS_ESOUQ_ENABLED, false))

        var answered = false
        // Opens a position with amount 2.0 on GOLD and waits for the answer before fetching the
        // standing.
        TradesRepository.newMarket(0.0, "", "", 2.0, "c", gold.id, 1, 2001, callback { answered = true })
        waitFor { answered }
        FSRepository.getFinancialStanding(callback {})
        waitFor { TradesRepository.mPositions.size == 1 }
        assertEquals(2.0, TradesRepository.mPositions[0].amount, 0.0)
        assertEquals(20000.0, FSRepository.mFs.balance, 0.0)
        // Margin is expected to equal the used margin with this single position.
        assertEquals(FSRepository.mFs.usedMargin, FSRepository.mFs.margin, 0.0)
    }

    @Test
    fun historyIsRefetchedOnlyWhenForcedOrEmpty() {
        login()
        var first = 0
        var second = 0
        HistoryRepository.getHistories("2000-01-01", "2100-01-01", true, callback { first++ })
        waitFor { first == 1 }
        assertEquals(1, HistoryRepository.mHistories.size)
        // A deposit adds to the server's history, and an unforced fetch over a non-empty list must
        // not pick it up.
        server.deposit("1001", 500.0)
        HistoryRepository.getHistories("2000-01-01", "2100-01-01", false, callback { second++ })
        // The unforced call answers at once from the cached list, so its callback has already run
        // without any wait and first is untouched.
        assertEquals(1, first)
        assertEquals(1, second)
        assertEquals(1, HistoryRepository.mHistories.size)
        // A forced fetch picks up the deposit as a second entry.
        HistoryRepository.getHistories("2000-01-01", "2100-01-01", true, callback { second++ })
        waitFor { second == 2 }
        assertEquals(2, HistoryRepository.mHistories.size)
    }

    @Test
    fun aRefusedRequestShowsTheServersMessage() {
        login()
        // An id the server does not know, so the standing request is refused.
        AppManager.sharedInstance().loggedInUserId = "9999"
        // The refusal reaches the caller as "failed" plus the server's text, and the same text is
        // shown in an alert dialog.
        assertEquals("failed Unknown account", request { FSRepository.getFinancialStanding(it) })
        assertEquals("Unknown account", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    private fun callback(onSuccess: () -> Unit) = object : RequestCallBack {
        override fun onSuccess(message: String) = onSuccess()
        // Any failure becomes an AssertionError rather than passing silently.
        override fun onFailure(t: Throwable) = throw AssertionError(t)
    }
}
