/*
 * Wraps the backend's credit-loan endpoints (fetch, create, update, delete) as asynchronous
 * Retrofit calls that report back through a RequestCallBack. Only the fetch changes the shared
 * cache: it refills mCreditLoans with the server's list, newest request id first, and sets
 * isFetched, while reset clears both again. Create, update and delete leave the cached list
 * untouched, so callers wanting current data must call getCreditLoans afterwards. Every request
 * treats only HTTP 200 and 201 as success and hands any other status, with the error body text, to
 * AppManager.showError.
 */
package com.lanredor.ParasnathCommodity.data.repository

import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.api.RetrofitClient
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.CreditLoan
import com.lanredor.ParasnathCommodity.data.model.DataModel
import com.lanredor.ParasnathCommodity.data.model.response.DeleteLoanResponse
import com.lanredor.ParasnathCommodity.data.model.response.GetLoanResponse
import com.lanredor.ParasnathCommodity.data.model.response.NewLoanResponse
import com.lanredor.ParasnathCommodity.data.model.response.UpdateLoanResponse
import com.lanredor.ParasnathCommodity.utils.NotificationService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CreditLoanRepository {
    /**
     * Each Call field is overwritten by every new request of its kind, so it holds only the most
     * recent call.
     */
    private lateinit var mGetCreditLoanCall: Call<GetLoanResponse>
    private lateinit var mUpdateCreditLoanCall: Call<UpdateLoanResponse>
    private lateinit var mDeleteCreditLoanCall: Call<DeleteLoanResponse>
    private lateinit var mNewCreditLoanCall: Call<NewLoanResponse>
    /**
     * getCreditLoans clears and refills this same list object instead of assigning a new one, so
     * code holding a reference to it sees the new contents.
     */
    var mCreditLoans = ArrayList<CreditLoan>()
    /**
     * Set to true only by a successful fetch and back to false only by reset.
     */
    var isFetched = false

    fun getCreditLoans(callback: RequestCallBack? = null) {
        // The user id is read when the request is built, so the fetch is always for whichever user
        // is logged in at that moment.
        val userId = AppManager.sharedInstance().loggedInUserId
        mGetCreditLoanCall = RetrofitClient.apiInterface.getCreditLoans(userId)
        mGetCreditLoanCall.enqueue(object : Callback<GetLoanResponse>{
            override fun onResponse(
                call: Call<GetLoanResponse>,
                response: Response<GetLoanResponse>
            ) {
                if(response.code() == 200 || response.code() == 201) {
                    // Clearing before adding means a successful response with no data leaves an
                    // empty list rather than stale loans.
                    mCreditLoans.clear()
                    response.body()?.data?.let { mCreditLoans.addAll(it) }
                    // Orders newest first by request id: for example, ids 7, 12 and 9 end up as
                    // 12, 9, 7.
                    mCreditLoans.sortByDescending { it.requestId }
                    isFetched = true
                    callback?.onSuccess()
                    // Without a callback, listeners are informed through a notification instead
                    if(callback == null){
                        NotificationService.getInstance().postNotification(Constants.GET_LOAN_REQ_NOTIFICATION, "")
                    }
                } else {
                    AppManager.sharedInstance().showError( response.errorBody()!!.string(), callback)
                }
            }

            // With no callback, a network failure reaches nobody, and both the cache and isFetched
            // keep their previous values.
            override fun onFailure(call: Call<GetLoanResponse>, t: Throwable) {
                callback?.onFailure(t)
            }
        })
    }

    fun newLoanRequest(creditLoanForms: ArrayList<DataModel.CreditLoanForm>, callBack: RequestCallBack) {
        mNewCreditLoanCall = RetrofitClient.apiInterface.newCreditLoan(DataModel.NewCreditLoanModel(creditLoanForms))
        mNewCreditLoanCall.enqueue(object : Callback<NewLoanResponse>{
            override fun onResponse(
                call: Call<NewLoanResponse>,
                response: Response<NewLoanResponse>
            ) {
                if(response.code() == 200 || response.code() == 201) {
                    // onSuccess always receives a String: the parsed data when the body and its
                    // data are both present, otherwise an empty string.
                    val message = if(response.body() != null && response.body()!!.data != null){
                        AppManager.sharedInstance().parseResponse(response.body()!!.data!!)
                    }else ""
                    callBack.onSuccess(message)
                } else {
                    AppManager.sharedInstance().showError( response.errorBody()?.string(), callBack)
                }
            }

            override fun onFailure(call: Call<NewLoanResponse>, t: Throwable) {
                callBack.onFailure(t)
            }
        })
    }

    fun updateLoanRequest(updateLoanForm: DataModel.UpdateCreditLoanForm, callback: RequestCallBack) {
        // The single form is wrapped in a one-element list because the update model takes a list.
        mUpdateCreditLoanCall = RetrofitClient.apiInterface.updateCreditLoan(DataModel.UpdateLoanModel(arrayListOf(updateLoanForm)))
        mUpdateCreditLoanCall.enqueue(object : Callback<UpdateLoanResponse> {
            override fun onResponse(
                call: Call<UpdateLoanResponse>,
                response: Response<UpdateLoanResponse>
            ) {
                if(response.code() == 200 || response.code() == 201) {
                    val message = if(response.body() != null && response.body()!!.data != null){
                        AppManager.sharedInstance().parseResponse(response.body()!!.data!!)
                    }else ""
                    callback.onSuccess(message)
                } else {
                    AppManager.sharedInstance().showError( response.errorBody()?.string(), callback)
                }
            }

            override fun onFailure(call: Call<UpdateLoanResponse>, t: Throwable) {
                // Unlike the fetch and create requests, a network failure here goes through
                // showError with the callback rather than straight to callback.onFailure.
                AppManager.sharedInstance().showError(t, callback)
            }
        })
    }

    fun deleteLoanRequests(requestIds: ArrayList<Long>, callback: RequestCallBack) {
        mDeleteCreditLoanCall = RetrofitClient.apiInterface.deleteCreditLoan(DataModel.DeleteLoanModel(requestIds))
        mDeleteCreditLoanCall.enqueue(object : Callback<DeleteLoanResponse>{
            override fun onResponse(
                call: Call<DeleteLoanResponse>,
                response: Response<DeleteLoanResponse>
            ) {
                if(response.code() == 200 || response.code() == 201) {
                    // Builds one line per result. For example, results (5, "deleted") and (8, "not
                    // found") give "Ticket 5 : deleted\nTicket 8 : not found\n", and absent data
                    // leaves the message empty.
                    var message :String? = ""
                    if(response.body() != null && response.body()!!.data != null){
                        for (result in response.body()!!.data!!){
                            message += "Ticket ${result.requestId} : ${result.message}\n"
                        }
                    }
                    callback.onSuccess(message)
                } else {
                    AppManager.sharedInstance().showError( response.errorBody()?.string(), callback)
                }
            }

            override fun onFailure(call: Call<DeleteLoanResponse>, t: Throwable) {
                // The throwable is passed to showError and then also delivered directly to
                // callback.onFailure.
                AppManager.sharedInstance().showError( t, callback)
                callback.onFailure(t)
            }

        })
    }

    /**
     * Clears the cached loans and the fetched flag, so the next getCreditLoans starts from an
     * empty cache.
     */
    fun reset() {
        mCreditLoans.clear()
        isFetched = false
    }

}
