/*
 * Holds the server's catalogue and sends checkouts. getSoukItems replaces soukList with the
 * fetched items, reports success to the optional callback and then posts the souk notification.
 * availableSouk later uses that list to tell whether a symbol has an item. checkout wraps the
 * given forms, which may include nulls, in one CheckoutModel and answers through the callback.
 * Unlike the other fetches here, a network failure in getSoukItems goes only to the callback and
 * not to the error display.
 */
package com.lanredor.ParasnathCommodity.data.repository

import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.api.RetrofitClient
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.DataModel
import com.lanredor.ParasnathCommodity.data.model.SoukItem
import com.lanredor.ParasnathCommodity.data.model.Symbol
import com.lanredor.ParasnathCommodity.data.model.response.ActionResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetSoukItemsResponse
import com.lanredor.ParasnathCommodity.utils.NotificationService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The e-souk catalogue of the server and its checkout.
 */
object SoukItemRepository {
    /**
     * Empty until the first successful fetch, so availableSouk returns false for every symbol
     * before then.
     */
    var soukList = ArrayList<SoukItem>()

    fun getSoukItems(callback: RequestCallBack? = null) {
        RetrofitClient.apiInterface.getSoukItems(AppManager.sharedInstance().loggedInUserId)
            .enqueue(object : Callback<GetSoukItemsResponse> {
                override fun onResponse(call: Call<GetSoukItemsResponse>, response: Response<GetSoukItemsResponse>) {
                    if (response.code() == 200 || response.code() == 201) {
                        soukList = ArrayList(response.body()?.data ?: emptyList())
                        // The callback hears of success before the notification is posted.
                        callback?.onSuccess()
                        NotificationService.getInstance()
                            .postNotification(Constants.GETSOUKITEMS_NOTIFICATION, "")
                    } else {
                        AppManager.sharedInstance().showError(response.errorBody()?.string(), callback)
                    }
                }

                override fun onFailure(call: Call<GetSoukItemsResponse>, t: Throwable) {
                    // With a null callback nothing reports this failure.
                    callback?.onFailure(t)
                }
            })
    }

    /** An empty message means the checkout went through; otherwise it is the server's refusal. */
    fun checkout(items: ArrayList<DataModel.CheckoutForm?>, callback: RequestCallBack) {
        RetrofitClient.apiInterface.checkout(DataModel.CheckoutModel(items))
            .enqueue(object : Callback<ActionResponse> {
                override fun onResponse(call: Call<ActionResponse>, response: Response<ActionResponse>) {
                    val body = response.body()
                    // Only a missing body counts as an error; a body with success false still
                    // reaches onSuccess, carrying its message.
                    if (body == null) AppManager.sharedInstance().showError(response.errorBody()?.string(), callback)
                    else callback.onSuccess(if (body.success) "" else body.message)
                }

                override fun onFailure(call: Call<ActionResponse>, t: Throwable) {
                    callback.onFailure(t)
                }
            })
    }

    /**
     * Compares each item's currencyId with the symbol's id, so an item with currencyId 5 makes the
     * symbol with id 5 available.
     */
    fun availableSouk(symbol: Symbol): Boolean = soukList.any { it.currencyId == symbol.id }
}
