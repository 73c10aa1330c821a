package com.lanredor.ParasnathCommodity

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.JedisClient
import com.lanredor.ParasnathCommodity.data.model.Symbol
import com.lanredor.ParasnathCommodity.data.repository.SoukItemRepository
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository
import com.lanredor.ParasnathCommodity.view.MainActivity
import com.lanredor.ParasnathCommodity.view.fragment.SymbolWidgetProvider
import com.lanredor.ParasnathCommodity.view.fragment.SymbolWidgetService
import java.util.Observer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LiveRatesTest : AppTestBase() {
    companion object {
        fun symbol(id: Int): Symbol = SymbolsRepository.symbolsList.first { it.id == id }

        /** Logs in and waits until the quotes screen's subscriber listens and the symbols carry their policy. */
        fun loginLive(test: AppTestBase): MainActivity = test.login().also {
            waitFor {
                AppManager.sharedInstance().isJedisRunning && symbol(1).currencyPolicy != null &&
                    SoukItemRepository.soukList.isNotEmpty()
            }
            AppManager.sharedInstance().updateFrequency = 0
        }
    }

    private val ticks = ArrayList<List<*>>()
    private val observer = Observer { _, arg -> if (arg is List<*>) ticks += arg }

    @Before
    fun before() {
        JedisClient.addObserver(observer)
    }

    @After
    fun after() {
        JedisClient.deleteObserver(observer)
    }

    private fun widgetRows(): List<List<String>> {
        val factory = Robolectric.setupService(SymbolWidgetService::class.java).onGetViewFactory(Intent())
        factory.onDataSetChanged()
        return (0 until factory.count).map { i ->
            val row = factory.getViewAt(i).apply(ATraderApp.appContext, null)
            listOf(R.id.tv_widget_name, R.id.tv_widget_bid, R.id.tv_widget_ask)
                .map { row.requireViewById<TextView>(it).text.toString() }
        }
    }

    @Test
    fun aTickReachesTheSymbolsTheirObserversTheESoukAndTheWidget() {
        loginLive(this)
        val widgets = shadowOf(AppWidgetManager.getInstance(ATraderApp.appContext))
        val id = widgets.createWidget(SymbolWidgetProvider::class.java, R.layout.widget_symbols)
        assertNotNull(widgets.getViewFor(id).findViewById<ListView>(R.id.widget_list))

        server.tick(1, 1870.0, 1846.0, 1849.0, 1869.5)
        waitFor { ticks.isNotEmpty() }
        val gold = symbol(1)
        // The symbol id goes under the key the code also reads bid, ask and low from.
        assertEquals(listOf(1.0, 1.0, 1.0, 1870.0, 1846.0, 1849.0, 1869.5),
            listOf(gold.bid, gold.ask, gold.low, gold.high, gold.open, gold.close, gold.lastPrice))
        assertEquals(listOf("0.90", "1.20"), listOf(gold.formatPrice(gold.bidShown), gold.formatPrice(gold.askShown)))
        assertSame(gold, ticks[0].first { (it as Symbol).id == 1 })
        assertEquals(1.0, SoukItemRepository.soukList.first { it.currencyId == 1 }.currency.ask, 0.0)
        assertEquals(listOf("GOLD", "0.90", "1.20"), widgetRows().first { it[0] == "GOLD" })
    }

    @Test
    fun ticksInsideTheUpdateFrequencyAreHeldBack() {
        loginLive(this)
        server.tick(1, 1870.0, 1846.0, 1849.0, 1869.5)
        waitFor { ticks.size == 1 }
        AppManager.sharedInstance().updateFrequency = 60_000
        val silver = symbol(2)
        server.tick(2, 22.8, 22.4, 22.5, 22.75)
        waitFor { silver.high == 22.8 }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2.0, silver.bid, 0.0)
        assertEquals(listOf(22.5, 22.55), listOf(silver.bidShown, silver.askShown))
        assertEquals(1, ticks.size)
        assertEquals(listOf("SILVER", "22.500", "22.550"), widgetRows().first { it[0] == "SILVER" })
    }
}
