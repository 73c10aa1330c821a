/*
 * Keeps the account's price alerts in memory and refreshes them from the server. getPriceAlerts
 * asks for the alerts of the logged-in user id. On a 200 or 201 answer it replaces the whole list
 * and posts the alerts notification, so listeners read mAlerts afresh. Any other code, or a
 * network failure, goes to the app's error display and leaves the old list in place. addAlert goes
 * through the shared action handling in TradesRepository.
 */
package com.lanredor.ParasnathCommodity.data.repository

import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.api.RetrofitClient
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.Alert
import com.lanredor.ParasnathCommodity.data.model.DataModel
import com.lanredor.ParasnathCommodity.data.model.response.GetPriceAlertsResponse
import com.lanredor.ParasnathCommodity.utils.NotificationService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The price alerts of the logged-in account.
 */
object AlertRepository {
    /**
     * Replaced rather than changed in place on each successful fetch, so a reference taken earlier
     * keeps the old alerts.
     */
    var mAlerts = ArrayList<Alert>()

    fun getPriceAlerts() {
        RetrofitClient.apiInterface.getPriceAlerts(AppManager.sharedInstance().loggedInUserId)
            .enqueue(object : Callback<GetPriceAlertsResponse> {
                override fun onResponse(call: Call<GetPriceAlertsResponse>, response: Response<GetPriceAlertsResponse>) {
                    if (response.code() == 200 || response.code() == 201) {
                        // A body without data, or no body at all, gives an empty list instead of
                        // keeping the old alerts.
                        mAlerts = ArrayList(response.body()?.data ?: emptyList())
                        NotificationService.getInstance()
                            .postNotification(Constants.GETALERTS_NOTIFICATION, "")
                    } else {
                        AppManager.sharedInstance().showError(response.errorBody()?.string())
                    }
                }

                override fun onFailure(call: Call<GetPriceAlertsResponse>, t: Throwable) {
                    AppManager.sharedInstance().showError(t, null)
                }
            })
    }

    fun addAlert(form: DataModel.AlertForm, callback: RequestCallBack) =
        TradesRepository.action(RetrofitClient.apiInterface.addPriceAlert(form), callback)
}
