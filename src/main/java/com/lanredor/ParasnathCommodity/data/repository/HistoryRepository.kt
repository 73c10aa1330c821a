/*
 * Fetches the user's history entries between two date strings, caches them in mHistories, and
 * fills in each entry's derived fields before calling the callback. For ENTRY, SLTP, OPEN and
 * CLOSE entries it sets the symbol. For OPEN and CLOSE entries it also sets the open date. It sets
 * the date-time on every entry. When forceFetch is false, a non-empty cached list is reused and no
 * request is made.
 */
package com.lanredor.ParasnathCommodity.data.repository

import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.api.RetrofitClient
import com.lanredor.ParasnathCommodity.data.global.HistoryType
import com.lanredor.ParasnathCommodity.data.model.History
import com.lanredor.ParasnathCommodity.data.model.response.GetHistoryResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object HistoryRepository {
    private lateinit var mGetHistoriesCall: Call<GetHistoryResponse>


    var mHistories = ArrayList<History>()

    fun getHistories(fromDate: String, toDate: String, forceFetch: Boolean = true, callback: RequestCallBack) {
        // The cache check ignores the dates. For example, after loading one range, a call for a
        // different range with forceFetch false returns the old list at once. An empty cache
        // always triggers a request.
        if (mHistories.isNotEmpty() && !forceFetch) {
            callback.onSuccess()
            return
        }

        mGetHistoriesCall = RetrofitClient.apiInterface
                .getHistories(AppManager.sharedInstance().loggedInUserId, fromDate, toDate, true)
        mGetHistoriesCall.enqueue(object : Callback<GetHistoryResponse> {
            override fun onResponse(call: Call<GetHistoryResponse>, response: Response<GetHistoryResponse>) {
                when (response.code()) {
                    200, 201 -> {

                        response.body()?.let { responseBody ->
                            responseBody.data?.let {
                                // Replaces the cached list instead of merging, so entries from
                                // earlier ranges are dropped.
                                mHistories = it as ArrayList<History>
                                mHistories.forEach { history ->
                                    if (
                                        history.historyType == HistoryType.ENTRY.value
                                        || history.historyType == HistoryType.SLTP.value
                                        || history.historyType == HistoryType.OPEN.value
                                        || history.historyType == HistoryType.CLOSE.value
                                    ) history.setSymbol()

                                    if (
                                        history.historyType == HistoryType.OPEN.value
                                        || history.historyType == HistoryType.CLOSE.value
                                    ) history.setOpenDate()
                                    // Runs for every entry, regardless of its type.
                                    history.setDateTime()
                                }
                            }
                        }
                        // Called even when the body or data was null, in which case the previous
                        // list stays in place.
                        callback.onSuccess()
                    }
                    else -> {
                        AppManager.sharedInstance().showError(response.errorBody()?.string(), callback)
                    }
                }
            }

            override fun onFailure(call: Call<GetHistoryResponse>, t: Throwable) {
                AppManager.sharedInstance().showError(t, callback)
                // A network failure reports through showError and then also calls onFailure
                // directly, while a non-2xx response only goes through showError.
                callback.onFailure(t)
            }
        })

    }
}
