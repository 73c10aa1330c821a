/*
 * Keeps the logged-in user's cash requests in a shared list and sends create, update and delete
 * requests to the server through Retrofit. Each method builds a call, stores it in its own field
 * and enqueues it. Replies with code 200 or 201 are unpacked and passed to the caller's
 * RequestCallBack, and other codes go to AppManager.showError with the error body. getCashRequests
 * also fills mCashRequests, newest id first, and sets isFetched, and reset returns both to their
 * empty starting state.
 */
package com.lanredor.ParasnathCommodity.data.repository

import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.api.RetrofitClient
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.CashRequest
import com.lanredor.ParasnathCommodity.data.model.DataModel
import com.lanredor.ParasnathCommodity.data.model.response.DeleteCashResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetCashRequestsResponse
import com.lanredor.ParasnathCommodity.data.model.response.NewCashRequestResponse
import com.lanredor.ParasnathCommodity.data.model.response.UpdateCashResponse
import com.lanredor.ParasnathCommodity.utils.NotificationService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CashRequestRepository {

    /**
     * Overwritten on each fetch, so it holds only the most recently enqueued call.
     */
    private lateinit var mGetCashRequestCall: Call<GetCashRequestsResponse>
    /**
     * Sorted by requestId, descending, after each successful fetch, and replaced as a whole rather
     * than appended to.
     */
    var mCashRequests: ArrayList<CashRequest> = ArrayList()
    /**
     * Set true after any 200 or 201 fetch, even one with no data. Only reset sets it back to
     * false.
     */
    var isFetched: Boolean = false

    private lateinit var mNewCashRequestCall: Call<NewCashRequestResponse>
    private lateinit var mUpdateCashRequestCall: Call<UpdateCashResponse>
    private lateinit var mDeleteCashRequestCall: Call<DeleteCashResponse>

    /**
     * Queries with the user id held by AppManager. With a callback, success goes to
     * callback.onSuccess and a transport failure to callback.onFailure. Without one, success posts
     * GET_CASH_REQ_NOTIFICATION instead.
     */
    fun getCashRequests(callback: RequestCallBack? = null) {
        mGetCashRequestCall = RetrofitClient.apiInterface.getCashRequests(AppManager.sharedInstance().loggedInUserId)
        mGetCashRequestCall.enqueue(object : Callback<GetCashRequestsResponse> {

            override fun onResponse(
                call: Call<GetCashRequestsResponse>, response: Response<GetCashRequestsResponse>
            ) {
                when (response.code()) {
                    200, 201 -> {
                        mCashRequests.clear()
                        response.body()?.data?.let {
                            mCashRequests.addAll(it)
                            mCashRequests.sortWith(object : Comparator<CashRequest> {
                                override fun compare(o: CashRequest, o1: CashRequest): Int {
                                    // The arguments are swapped so larger ids come first, for
                                    // example ids 3, 7, 5 sort to 7, 5, 3.
                                    return compareValues(o1.requestId, o.requestId)
                                }
                            })
                        }
                        isFetched = true
                        callback?.onSuccess()
                        // The notification is posted only when no callback was given, so a result
                        // is delivered one way or the other, never both.
                        callback ?: run {
                            NotificationService.getInstance()
                                .postNotification(Constants.GET_CASH_REQ_NOTIFICATION, "")
                        }
                    }
                    else -> AppManager.sharedInstance().showError(response.errorBody()!!.string(), callback)
                }
            }

            override fun onFailure(call: Call<GetCashRequestsResponse>, t: Throwable) {
                callback?.onFailure(t)
            }
        })
    }

    /**
     * Wraps all forms into one NewCashRequestModel so they are sent in a single call. On success
     * the caller gets the data parsed by AppManager.parseResponse, or an empty string when the
     * body or its data is null.
     */
    fun newCashRequest(cashRequestForms: ArrayList<DataModel.CashRequestForm>, callBack: RequestCallBack) {
        val newCashRequest = DataModel.NewCashRequestModel(
            request = cashRequestForms
        )

        mNewCashRequestCall = RetrofitClient.apiInterface.newCashRequest(newCashRequest)
        mNewCashRequestCall.enqueue(object : Callback<NewCashRequestResponse> {

            override fun onResponse(
                call: Call<NewCashRequestResponse>, response: Response<NewCashRequestResponse>
            ) {
                when (response.code()) {
                    200, 201 -> {
                        callBack.onSuccess(
                            response.body()?.data?.let {
                                AppManager.sharedInstance().parseResponse(it)
                            } ?: ""
                        )
                    }
                    else -> AppManager.sharedInstance().showError(response.errorBody()?.string(), callBack)
                }
            }

            override fun onFailure(call: Call<NewCashRequestResponse>, t: Throwable) {
                callBack.onFailure(t)
            }
        })
    }

    fun updateCashRequest(updateCashForm: DataModel.UpdateCashRequestForm, callback: RequestCallBack) {

        // The single form is wrapped in a one-item list, because the update model's request field
        // holds a list.
        val updateRequestModel = DataModel.UpdateCashRequestModel(
            request = arrayListOf(updateCashForm)
        )
        mUpdateCashRequestCall = RetrofitClient.apiInterface.updateCashRequest(updateRequestModel)
        mUpdateCashRequestCall.enqueue(object : Callback<UpdateCashResponse> {

            override fun onResponse(
                call: Call<UpdateCashResponse>,
                response: Response<UpdateCashResponse>
            ) {
                when (response.code()) {
                    200, 201 -> {
                        callback.onSuccess(
                            response.body()?.data?.let {
                                AppManager.sharedInstance().parseResponse(it)
                            } ?: ""
                        )
                    }
                    else -> {
                        AppManager.sharedInstance().showError(response.errorBody()?.string(), callback)
                    }
                }
            }

            override fun onFailure(call: Call<UpdateCashResponse>, t: Throwable) {
                // Transport failures here are routed through showError together with the callback.
                AppManager.sharedInstance().showError(t, callback)
            }
        })
    }

    /**
     * A successful reply becomes one line per entry, "Ticket <id> : <message>", each ended by a
     * newline, so ids 12 and 13 give two lines. An empty or missing list passes an empty string to
     * onSuccess.
     */
    fun deleteCashRequests(requestIds: ArrayList<Long>, callback: RequestCallBack) {
        mDeleteCashRequestCall = RetrofitClient.apiInterface.deleteCashRequest(
            DataModel.DeleteCashRequestForm(requestIds)
        )
        mDeleteCashRequestCall.enqueue(object : Callback<DeleteCashResponse> {
            override fun onResponse(
                call: Call<DeleteCashResponse>,
                response: Response<DeleteCashResponse>
            ) {
                when (response.code()) {
                    200, 201 -> {
                        var msg: String = ""
                        response.body()?.data?.run {
                            if (isNotEmpty()) {
                                this.forEach {
                                    msg += "Ticket ${it.requestId} : ${it.message}\n"
                                }
                            }
                        }
                        callback.onSuccess(msg)
                    }
                    else -> {
                        AppManager.sharedInstance().showError(response.errorBody()?.string(), callback)
                    }
                }
            }

            override fun onFailure(call: Call<DeleteCashResponse>, t: Throwable) {
                AppManager.sharedInstance().showError(t, callback)
                callback.onFailure(t)
            }
        })
    }

    /**
     * Empties the cached requests and clears isFetched, so a later check of isFetched reports the
     * data as not yet loaded.
     */
    fun reset() {
        mCashRequests.clear()
        isFetched = false
    }
}
