package com.lanredor.ParasnathCommodity

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.repository.SoukItemRepository
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository
import com.lanredor.ParasnathCommodity.data.repository.TradesRepository
import com.lanredor.ParasnathCommodity.view.DoTradeActivity
import com.lanredor.ParasnathCommodity.view.ESoukImageActivity
import com.lanredor.ParasnathCommodity.view.MainActivity
import com.lanredor.ParasnathCommodity.view.adapter.ESoukAdapter
import com.lanredor.ParasnathCommodity.view.viewmodel.ESoukViewModel
import com.mikepenz.materialdrawer.util.getDrawerItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class ESoukTest : AppTestBase() {
    private lateinit var main: MainActivity
    private val rv get() = main.requireViewById<RecyclerView>(R.id.rv_souk)
    private val fmt = AppManager.sharedInstance()::formatPrice

    /** Logs in as gold (e-souq on); the e-souk opens from the drawer item the policy adds, or as the quotes popup opens it. */
    private fun openSouk(fromDrawer: Boolean, before: () -> Unit = {}) {
        main = login("gold", "gold")
        before()
        waitFor { main.binding.slider.getDrawerItem(6L) != null }
        if (fromDrawer) main.binding.slider.setSelection(6L, true) else main.switchToEsouk()
        waitFor { main.findViewById<RecyclerView>(R.id.rv_souk)?.adapter?.itemCount == 7 }
    }

    private fun row(i: Int): View {
        rv.scrollToPosition(i)
        waitFor { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun text(i: Int, id: Int) = row(i).requireViewById<TextView>(id).text.toString()

    private fun addGoldBar() {
        row(1).requireViewById<View>(R.id.btn_add).performClick()
        waitFor { rv.adapter!!.itemCount == 6 && text(4, R.id.tv_name) == "Gold Bar 10 g" }
    }

    private fun checkout(): String? {
        main.requireViewById<View>(R.id.btn_checkout).performClick()
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message?.toString()
    }

    private fun pay(index: Int) {
        main.requireViewById<Spinner>(R.id.sp_payment).setSelection(index)
        waitFor { row(5).requireViewById<View>(R.id.cl_goods).visibility == if (index == 0) View.VISIBLE else View.GONE }
    }

    @Test
    fun catalogueCartCountBranchAndTotalsOfBothPayments() {
        openSouk(true) {
            TradesRepository.newMarket(0.0, "", "r1", 10.0, "", 1, 1, 2001, object : RequestCallBack {
                override fun onSuccess(message: String) = TradesRepository.getPositions()
                override fun onFailure(t: Throwable) {}
            })
            waitFor { AppManager.sharedInstance().buyNetDeals.any { it.symbol?.id == 1 && it.amount == 10.0 } }
        }
        val symbols = SymbolsRepository.symbolsList
        assertEquals(listOf(true, true, false), (1..3).map { id -> SoukItemRepository.availableSouk(symbols.first { it.id == id }) })
        assertEquals(listOf("Gold Bar 10 g", "Silver Bar 1 kg", "Gold Coin 1 oz"), (1..3).map { text(it, R.id.tv_name) })
        // a row's view bound at 3 and recycled at 1 shows item 1's price after a tick
        val adapter = rv.adapter as ESoukAdapter
        val holder = adapter.onCreateViewHolder(rv, adapter.getItemViewType(3))
        adapter.onBindViewHolder(holder, 3)
        adapter.onBindViewHolder(holder, 1)
        adapter.update(null, null)
        assertEquals(text(1, R.id.tv_price), holder.itemView.requireViewById<TextView>(R.id.tv_price).text.toString())
        assertEquals(main.getString(R.string.cart_empty), checkout())

        addGoldBar()
        row(4).requireViewById<EditText>(R.id.et_amount).setText("2")
        row(4).requireViewById<MaterialSpinner>(R.id.sp_branch).listView.performItemClick(null, 0, 0)
        assertEquals(2, SoukItemRepository.soukList[0].itemCount)
        assertEquals(1, SoukItemRepository.soukList[0].selectedBranch)
        assertEquals("Airport Branch", text(4, R.id.sp_branch))

        // Opened deals: 20 lots, 10 covered by the open deal; the total is the charges (2 * (2 + 5) + 5% VAT)
        val ask = SoukItemRepository.soukList[0].currency.ask
        val deal = TradesRepository.mPositions.first { it.symbolId == 1 }.posPrice * 10
        waitFor { text(5, R.id.tv_total) == fmt(14.7) }
        assertEquals(fmt(deal), text(5, R.id.tv_open_deals))
        assertEquals(fmt(10 * ask + deal), text(5, R.id.tv_total_goods))
        pay(0)
        assertEquals(fmt(20 * ask + 14.7), text(5, R.id.tv_total))
        assertEquals(fmt(20 * ask), text(5, R.id.tv_total_goods))

        // a reloaded catalogue leaves out what is in the cart; the model of a screen that has gone no longer follows it
        var posts = 0
        ViewModelProvider(main.supportFragmentManager.findFragmentById(R.id.container)!!).get(ESoukViewModel::class.java)
            .soukList.observeForever { posts++ }
        SoukItemRepository.getSoukItems()
        settle()
        assertEquals(6, rv.adapter!!.itemCount)
        main.switchToQuotes()
        posts = 0
        SoukItemRepository.getSoukItems()
        settle()
        assertEquals(0, posts)
    }

    @Test
    fun checkoutPaysAndClearsTheCartOrOffersToBuyMore() {
        openSouk(false)
        addGoldBar()
        pay(0)
        checkout()
        waitFor { rv.adapter!!.itemCount == 7 }
        assertEquals(20000 - 10 * 1850.5 - 7.35, server.balanceOf("2001"), 0.001)

        addGoldBar()
        pay(1)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        checkout()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != dialog }
        val offer = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Opened deals are insufficient for this checkout", shadowOf(offer).message.toString().trim())
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val trade = shadowOf(main).nextStartedActivity
        assertEquals(DoTradeActivity::class.java.name, trade.component!!.className)
        assertEquals(1, trade.getIntExtra("SymbolId", 0))

        // the server's picture of the item shows in its row and on the image screen
        val thumb = row(1).requireViewById<ImageView>(R.id.img_thumb)
        waitFor { thumb.drawable != null }
        thumb.performClick()
        val image = shadowOf(main).nextStartedActivity
        assertEquals(ESoukImageActivity::class.java.name, image.component!!.className)
        assertTrue(image.getStringExtra("imgURL")!!.endsWith("/images/SB1K.png"))
        val picture = start(ESoukImageActivity::class.java, image).requireViewById<ImageView>(R.id.img_thumb)
        waitFor { picture.drawable != null }
    }
}
