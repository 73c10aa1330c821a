/*
 * Either places a market order or edits stop loss and take profit, depending on the intent's
 * action type. In the first case the layout's manage section is hidden; in the second, the
 * new-trade section. While resumed, the activity listens to JedisClient ticks so the buy and sell
 * buttons show live prices. Both actions show the progress HUD and share one callback, which hides
 * it and shows the server's message or error.
 */
package com.lanredor.ParasnathCommodity.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.JedisClient
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.global.ActionType
import com.lanredor.ParasnathCommodity.data.global.AppConfig
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.global.PosType
import com.lanredor.ParasnathCommodity.data.model.Symbol
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository
import com.lanredor.ParasnathCommodity.data.repository.TradesRepository
import com.lanredor.ParasnathCommodity.databinding.ActivityDoTradeBinding
import com.lanredor.ParasnathCommodity.view.viewmodel.DoTradeViewModel
import java.util.Observer

/**
 * A market order for a volume of one symbol at its shown price (NEW_TRADE), or the stop loss and
 * take profit of an open position (MANAGE_TRADE). The server's answer is shown as it comes.
 */
class DoTradeActivity : BaseActivity() {
    private lateinit var binding: ActivityDoTradeBinding
    private var symbol: Symbol? = null
    /**
     * A java.util.Observer. Any notification from JedisClient only redraws the two price buttons
     * from the symbol's current shown prices.
     */
    private val ticks = Observer { _, _ -> showPrices() }

    /**
     * Shared by the order and the update paths. Each path calls showProgressHUD first, so each
     * answer must hide it.
     */
    private val callback = object : RequestCallBack {
        override fun onSuccess(message: String) {
            hideProgressHUD()
            showErrorDialog(message)
        }

        override fun onFailure(t: Throwable) {
            hideProgressHUD()
            AppManager.sharedInstance().showError(t, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppConfig.setActivityModes(this)
        ViewModelProvider(this).get(DoTradeViewModel::class.java)
        binding = ActivityDoTradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any value other than MANAGE_TRADE, including a missing extra, leads to the new trade
        // screen.
        if (intent.getIntExtra("ActionType", ActionType.NEW_TRADE.value) == ActionType.MANAGE_TRADE.value) setUpManage()
        else setUpNewTrade()
    }

    override fun onResume() {
        super.onResume()
        // The observer is registered only between onResume and onPause, so a paused screen gets no
        // ticks. Each add is paired with a delete.
        JedisClient.addObserver(ticks)
    }

    override fun onPause() {
        super.onPause()
        JedisClient.deleteObserver(ticks)
    }

    private fun setUpNewTrade() {
        // The symbol may be null if the id is unknown. showPrices and trade then do nothing.
        symbol = SymbolsRepository.symbolsList.find { it.id == intent.getIntExtra("SymbolId", 0) }
        binding.tvTitle.text = intent.getStringExtra("SymbolName")
        binding.llManage.visibility = View.GONE
        // The volume starts at the saved one-click amount, or 1.0 when none is saved.
        binding.etVolume.setText(ATraderApp.prefs.pull(Constants.ONE_CLICK_DEFAULT_AMOUNT, 1.0).toString())
        showPrices()
        binding.btnBuy.setOnClickListener { trade(PosType.BUY) }
        binding.btnSell.setOnClickListener { trade(PosType.SELL) }
    }

    private fun showPrices() {
        val s = symbol ?: return
        // Sell shows the bid and buy shows the ask, the same prices that trade sends for each
        // side.
        binding.btnSell.text = getString(R.string.quote_field, getString(R.string.sell), s.formatPrice(s.bidShown))
        binding.btnBuy.text = getString(R.string.quote_field, getString(R.string.buy), s.formatPrice(s.askShown))
    }

    private fun trade(type: PosType) {
        val s = symbol ?: return
        // Text such as "abc" or "" becomes 0.0, and so does "0". All of these stop with the amount
        // message before anything is sent.
        val volume = binding.etVolume.text.toString().toDoubleOrNull() ?: 0.0
        if (volume <= 0.0) {
            showErrorDialog(getString(R.string.do_trade_amount))
            return
        }
        // A physical account that sells sets a flag on AppManager before the order goes out.
        if (AppManager.sharedInstance().currentUser().isPhysical && type == PosType.SELL)
            AppManager.sharedInstance().showCloseAlert = true
        showProgressHUD()
        // A buy is priced at the shown ask and a sell at the shown bid, stamped with the symbol's
        // server time.
        TradesRepository.newMarket(
            if (type == PosType.BUY) s.askShown else s.bidShown, s.serverTime, "", volume,
            binding.etComment.text.toString(), s.id, type.value, AppManager.sharedInstance().loggedInUserId.toInt(), callback
        )
    }

    private fun setUpManage() {
        // Without a known position for the ticket, the screen closes at once.
        val trade = TradesRepository.getPositionById(intent.getLongExtra("TicketId", 0)) ?: return finish()
        binding.tvTitle.text = trade.positionDetail()
        binding.llNew.visibility = View.GONE
        binding.etStopLoss.setText(trade.stopLoss.toString())
        binding.etTakeProfit.setText(trade.takeProfit.toString())
        binding.btnSave.setOnClickListener {
            showProgressHUD()
            // Empty or unparsable fields are sent as 0.0.
            TradesRepository.updatePosition(
                trade, binding.etStopLoss.text.toString().toDoubleOrNull() ?: 0.0,
                binding.etTakeProfit.text.toString().toDoubleOrNull() ?: 0.0, callback
            )
        }
    }
}
