/*
 * Keeps the account's open positions and pending orders, and sends the trading requests.
 * getPositions and getEntryOrders both run through fetch. It stores an answer only if no newer
 * request for the same notification was made meanwhile, then calls back and posts that
 * notification. dealStatus records which of the two lists arrived since the last reset, and
 * reaches FETCHED_ALL once both have, in either order. Every trade request goes through action.
 */
package com.lanredor.ParasnathCommodity.data.repository

import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.api.RetrofitClient
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.global.DealStatus
import com.lanredor.ParasnathCommodity.data.global.DealsItemType
import com.lanredor.ParasnathCommodity.data.model.DataModel
import com.lanredor.ParasnathCommodity.data.model.Trade
import com.lanredor.ParasnathCommodity.data.model.response.ActionResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetTradesResponse
import com.lanredor.ParasnathCommodity.utils.NotificationService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Open positions and pending orders of the logged-in account, and the trading requests.
 */
object TradesRepository {
    /**
     * With a private setter, code outside can change the status only through setDealStatus.
     */
    var dealStatus = DealStatus.FETCHED_NOTHING
        private set
    /**
     * No method here writes newTicketId, closeTicketId or closedPosition except reset, which
     * zeroes the two ids but leaves closedPosition.
     */
    var newTicketId: Long = 0
    var closeTicketId: Long = 0
    var closedPosition = Trade()

    var mPositions = ArrayList<Trade>()
    var mEntryOrders = ArrayList<Trade>()
    /**
     * Fetched orders whose orderType is not 1, split off in getEntryOrders.
     */
    var mSltpOrders = ArrayList<Trade>()

    /** The latest request of each list, by its notification; an answer that a later request overtook is not stored. */
    private val latestCalls = HashMap<String, Call<GetTradesResponse>>()

    /**
     * Recomputed from the current list on each read, newest ticket first; tickets 5, 9 and 7 read
     * as 9, 7 and 5.
     */
    val sortedPositions: List<Trade> get() = mPositions.sortedByDescending { it.ticketID }
    /**
     * Entry and Sltp orders merged into a new list and sorted by descending ticketID on each read.
     */
    val sortedOrders: List<Trade> get() = (mEntryOrders + mSltpOrders).sortedByDescending { it.ticketID }

    fun setDealStatus(status: DealStatus) {
        dealStatus = status
    }

    fun getPositionById(id: Long): Trade? = mPositions.find { it.ticketID == id }

    fun getPositions(callback: RequestCallBack? = null) {
        fetch(RetrofitClient.apiInterface.getPositions(AppManager.sharedInstance().loggedInUserId), callback,
            Constants.GETOPENPOSITIONS_NOTIFICATION) {
            mPositions = ArrayList(it)
            // After orders, this completes the pair and FETCHED_ORDERS becomes FETCHED_ALL; any
            // other status, even FETCHED_ALL, becomes FETCHED_POSITIONS.
            dealStatus = if (dealStatus == DealStatus.FETCHED_ORDERS) DealStatus.FETCHED_ALL else DealStatus.FETCHED_POSITIONS
        }
    }

    fun getEntryOrders() {
        fetch(RetrofitClient.apiInterface.getEntryOrders(AppManager.sharedInstance().loggedInUserId), null,
            Constants.GETORDERS_NOTIFICATION) { orders ->
            orders.forEach { it.type = DealsItemType.TYPE_ORDER }
            // orderType 1 goes to mEntryOrders, and every other value goes to mSltpOrders.
            mEntryOrders = ArrayList(orders.filter { it.orderType == 1 })
            mSltpOrders = ArrayList(orders.filter { it.orderType != 1 })
            dealStatus = if (dealStatus == DealStatus.FETCHED_POSITIONS) DealStatus.FETCHED_ALL else DealStatus.FETCHED_ORDERS
        }
    }

    private fun fetch(request: Call<GetTradesResponse>, callback: RequestCallBack?, notification: String, store: (List<Trade>) -> Unit) {
        // Recorded before enqueueing, so a request started later replaces this one and only the
        // latest answer gets stored.
        latestCalls[notification] = request
        request.enqueue(object : Callback<GetTradesResponse> {
            override fun onResponse(call: Call<GetTradesResponse>, response: Response<GetTradesResponse>) {
                if (response.code() == 200 || response.code() == 201) {
                    // A superseded answer skips storing but still runs the callback and posts the
                    // notification, and listeners then read whatever the latest request stored.
                    if (latestCalls[notification] === request) store(response.body()?.data ?: emptyList())
                    callback?.onSuccess()
                    NotificationService.getInstance().postNotification(notification, "")
                } else {
                    AppManager.sharedInstance().showError(response.errorBody()?.string(), callback)
                }
            }

            override fun onFailure(call: Call<GetTradesResponse>, t: Throwable) {
                AppManager.sharedInstance().showError(t, callback)
            }
        })
    }

    /**
     * Packs the arguments, in this order, into one MarketOrderForm sent through action.
     */
    fun newMarket(
        price: Double, time: String, requestId: String, volume: Double, comment: String,
        symbolId: Int, posType: Int, userId: Int, callback: RequestCallBack
    ) = action(
        RetrofitClient.apiInterface
            .newMarket(DataModel.MarketOrderForm(price, time, requestId, volume, comment, symbolId, posType, userId)),
        callback
    )

    fun closePosition(trade: Trade, callback: RequestCallBack) =
        action(RetrofitClient.apiInterface.closePosition(DataModel.ClosePositionForm(trade.ticketID, trade.amount)), callback)

    fun closeAll(callback: RequestCallBack) =
        action(RetrofitClient.apiInterface.closeAll(DataModel.CloseAllForm()), callback)

    /**
     * Only the two ticket ids are sent.
     */
    fun closeByHedge(trade: Trade, hedge: Trade, callback: RequestCallBack) =
        action(RetrofitClient.apiInterface.closeByHedge(DataModel.CloseByHedgeForm(trade.ticketID, hedge.ticketID)), callback)

    fun updatePosition(trade: Trade, stopLoss: Double, takeProfit: Double, callback: RequestCallBack) =
        action(RetrofitClient.apiInterface.updatePosition(DataModel.UpdatePositionForm(trade.ticketID, stopLoss, takeProfit)), callback)

    fun transferMoney(form: DataModel.TransferMoneyForm, callback: RequestCallBack) =
        action(RetrofitClient.apiInterface.transferMoney(form), callback)

    fun transferPosition(forms: ArrayList<DataModel.TransferPositionForm>, callback: RequestCallBack) =
        action(RetrofitClient.apiInterface.transferPosition(DataModel.TransferPositionModel(forms)), callback)

    /** Hands the server's words to the callback, whether it carried out the request or refused it. */
    fun action(call: Call<ActionResponse>, callback: RequestCallBack) {
        // Also used by AlertRepository.addAlert; only a missing body goes to the error display,
        // and a network failure goes straight to the callback.
        call.enqueue(object : Callback<ActionResponse> {
            override fun onResponse(call: Call<ActionResponse>, response: Response<ActionResponse>) {
                val body = response.body()
                if (body != null) {
                    // When data is present, it is turned into text by AppManager.parseResponse and
                    // the message is not passed on; otherwise the message is.
                    callback.onSuccess(body.data?.let { AppManager.sharedInstance().parseResponse(it) } ?: body.message)
                } else {
                    AppManager.sharedInstance().showError(response.errorBody()?.string(), callback)
                }
            }

            override fun onFailure(call: Call<ActionResponse>, t: Throwable) {
                callback.onFailure(t)
            }
        })
    }

    /**
     * closedPosition and latestCalls are not touched here.
     */
    fun reset() {
        mPositions = ArrayList()
        mEntryOrders = ArrayList()
        mSltpOrders = ArrayList()
        dealStatus = DealStatus.FETCHED_NOTHING
        newTicketId = 0
        closeTicketId = 0
    }
}
