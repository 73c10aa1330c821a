/*
 * Shares one session object through sharedInstance. The current account comes from
 * UserRepository's accounts and loggedInUserId, and server settings come from the last login
 * response. Net deals and live prices come from TradesRepository. Messages go to an error dialog
 * on the resumed BaseActivity.
 */
package com.lanredor.ParasnathCommodity.data

import android.widget.TextView
import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.global.PosType
import com.lanredor.ParasnathCommodity.data.model.NetDeal
import com.lanredor.ParasnathCommodity.data.model.ResultMessage
import com.lanredor.ParasnathCommodity.data.model.Trade
import com.lanredor.ParasnathCommodity.data.model.User
import com.lanredor.ParasnathCommodity.data.repository.ServersRepository
import com.lanredor.ParasnathCommodity.data.repository.TradesRepository
import com.lanredor.ParasnathCommodity.data.repository.UserRepository
import com.lanredor.ParasnathCommodity.view.BaseActivity
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Session-wide state of the logged-in client: the selected account and its rights, the server's
 * settings, net deals, and the dialogs shared by all screens.
 */
class AppManager private constructor() {

    /** The selected account; choosing one also records in prefs whether it is physical. */
    var loggedInUserId: String = ""
        set(value) {
            // The field is set before the push so that currentUser() looks up the new id; an id
            // that is not in the accounts list yields a default User, and false is stored.
            field = value
            ATraderApp.prefs.push(Constants.IS_PHYSICAL, currentUser().isPhysical)
        }
    var isJedisRunning = false
    var showCloseAlert = false
    @JvmField var toolBarText: TextView? = null
    var updateFrequency: Long = 500

    /**
     * This is null until a login response arrives, and each getter below then uses its fallback,
     * for example validLotsLocation 2 and a GMT offset of 0.
     */
    private val loginData get() = UserRepository.loginResponse.value?.data
    val isMultiSession: Boolean get() = loginData?.isMultiSession ?: false
    val redisKey: String get() = loginData?.redisKey ?: ""
    val validLotsLocation: Int get() = loginData?.validLotsLocation ?: 2
    fun getServerGmtOffset(): Int = loginData?.gmtOffset ?: 0

    val currentServerName: String get() = ServersRepository.currentServer.name

    fun currentUser(): User = UserRepository.accounts.find { it.id == loggedInUserId } ?: User()
    val canTransferMoney: Boolean get() = currentUser().canTransferMoney
    val canTransferPosition: Boolean get() = currentUser().canTransferPosition
    val creditLoanPercentage: Double get() = currentUser().creditLoanPercentage
    val enableCashDelivery: Boolean get() = currentUser().enableCashDelivery

    val buyNetDeals: List<NetDeal> get() = netDeals(PosType.BUY.value)
    val sellNetDeals: List<NetDeal> get() = netDeals(PosType.SELL.value)

    /**
     * Groups trades by symbolId in first-seen order; each NetDeal takes its symbol from the first
     * trade of its group, which is null if that symbol is not loaded.
     */
    private fun netDeals(posType: Int): List<NetDeal> =
        TradesRepository.mPositions.filter { it.posType == posType }.groupBy { it.symbolId }
            .map { (_, trades) -> NetDeal(trades[0].getSymbol(), posType, trades.toMutableList()) }

    fun currentLanguage(): String = Locale.getDefault().language

    fun formatPrice(price: Double): String = String.format(Locale.US, "%,.2f", price)

    /**
     * A null date gives an empty string; otherwise the pattern is fixed, and the date is formatted
     * in the device's default time zone.
     */
    fun formatSystemDateTime(date: Date?, dateStyle: Int, timeStyle: Int, hideMillis: Boolean): String {
        if (date == null) return ""
        val pattern = if (hideMillis) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd HH:mm:ss.SSS"
        return SimpleDateFormat(pattern, Locale.US).format(date)
    }

    /** Joins the server's messages, one per line, as the screens show them. */
    fun parseResponse(data: List<ResultMessage>): String = data.joinToString("") { it.message + "\n" }

    /**
     * Iterates over a copy of the positions; a trade whose symbol is not in the symbols list keeps
     * its old price and profit.
     */
    fun updatePLCurrentPriceForAllPositions() {
        for (trade in TradesRepository.mPositions.toList()) {
            val symbol = trade.getSymbol() ?: continue
            // Buys are valued at bidShown and sells at askShown, and the sign is flipped for
            // sells: buy 2 at 100 with bid 105 gives (105-100)*2*1 = 10, while sell 2 at 100 with
            // ask 105 gives -10.
            trade.currentPrice = if (trade.posType == PosType.BUY.value) symbol.bidShown else symbol.askShown
            trade.profit = (trade.currentPrice - trade.posPrice) * trade.amount * if (trade.posType == PosType.BUY.value) 1 else -1
        }
    }

    fun updatePLCurrentPriceForAllEntryOrders() = updateOrderPrices(TradesRepository.mEntryOrders.toList())

    fun updatePLCurrentPriceForAllSltpOrders() = updateOrderPrices(TradesRepository.mSltpOrders.toList())

    private fun updateOrderPrices(orders: List<Trade>) {
        for (order in orders) {
            val symbol = order.getSymbol() ?: continue
            // Orders take the opposite sides to positions, so buy orders show the ask and sell
            // orders show the bid; profit is not touched.
            order.currentPrice = if (order.posType == PosType.BUY.value) symbol.askShown else symbol.bidShown
        }
    }

    fun showNewPositionAlert() {
        val ticketId = TradesRepository.newTicketId
        // The ticket is cleared before the dialog is shown, so a second call shows ticket 0.
        TradesRepository.newTicketId = 0
        showDialog(ATraderApp.appContext.getString(R.string.new_position_notification, ticketId.toString()))
    }

    fun showClosePositionAlert() {
        showCloseAlert = false
        showDialog(ATraderApp.appContext.getString(R.string.close_position_notification, TradesRepository.closeTicketId.toString()))
    }

    fun showError(message: String?) = showDialog(serverMessage(message))

    /** Shows the server's message and hands it to the callback as a failure. */
    fun showError(message: String?, callback: RequestCallBack?) {
        val text = serverMessage(message)
        showDialog(text)
        // The callback gets the same text the dialog shows, even when no dialog could be shown.
        callback?.onFailure(Exception(text))
    }

    fun showError(t: Throwable, callback: RequestCallBack?) {
        // A throwable without a message shows the generic text, but the callback still gets the
        // original throwable.
        showDialog(t.message ?: ATraderApp.appContext.getString(R.string.error_unknown))
        callback?.onFailure(t)
    }

    /**
     * A null or empty body gives the unknown-error text. A JSON object body gives its message
     * field. A JSON object without that field, or any body that is not a JSON object, is returned
     * whole.
     */
    private fun serverMessage(body: String?): String {
        if (body.isNullOrEmpty()) return ATraderApp.appContext.getString(R.string.error_unknown)
        return try {
            JSONObject(body).optString("message", body)
        } catch (e: Exception) {
            body
        }
    }

    private fun showDialog(message: String) {
        // Messages are dropped silently when no activity is tracked, when it is not a
        // BaseActivity, or when it is finishing.
        val activity = ATraderApp.currentActivity() as? BaseActivity ?: return
        if (!activity.isFinishing) activity.showErrorDialog(message)
    }

    fun reset() {
        loggedInUserId = ""
        toolBarText = null
        isJedisRunning = false
        showCloseAlert = false
    }

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun sharedInstance(): AppManager = instance
    }
}
