/*
 * Fetches the logged-in user's financial standing with Retrofit and publishes it through LiveData.
 * On success it starts the loads for currency policy, generic policy, positions, entry orders and
 * price alerts, then posts GET_FS_NOTIFICATION. Each assignment to mFs is pushed to
 * mFinancialStanding, so observers get every new standing. GenericPolicyRepository reads
 * mFs.clientGenericPolicyId, so the standing must be stored before that request is built.
 */
package com.lanredor.ParasnathCommodity.data.repository

import androidx.lifecycle.MutableLiveData
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.api.RetrofitClient
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.global.DealStatus
import com.lanredor.ParasnathCommodity.data.model.FinancialStanding
import com.lanredor.ParasnathCommodity.data.model.response.FinancialStandingResponse
import com.lanredor.ParasnathCommodity.utils.NotificationService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object FSRepository {
    /**
     * Holds the most recent request and is replaced on each fetch.
     */
    private lateinit var mFsCall: Call<FinancialStandingResponse>
    var mFinancialStanding = MutableLiveData<FinancialStanding>()
    var mFs = FinancialStanding()
        set(value) {
            field = value
            // Uses postValue rather than setValue, so the assignment can happen off the main
            // thread.
            mFinancialStanding.postValue(field)
        }

    var isFetchedDeals = false

    fun getFinancialStanding(callback: RequestCallBack) {
        // Resets the deal status before every fetch, whether or not it succeeds.
        TradesRepository.setDealStatus(DealStatus.FETCHED_NOTHING)

        mFsCall = RetrofitClient.apiInterface.getFinancialStanding(AppManager.sharedInstance().loggedInUserId)
        mFsCall.enqueue(object : Callback<FinancialStandingResponse> {
            override fun onResponse(call: Call<FinancialStandingResponse>, response: Response<FinancialStandingResponse>) {
                when (response.code()) {
                    200, 201 -> {
                        // If the body or its data is null, mFs keeps its previous value, but the
                        // follow-up loads below still run.
                        response.body()?.data?.let {
                            // Copies usedMargin into margin before assigning, so observers never
                            // see the unadjusted value.
                            it.margin = it.usedMargin
                            mFs = it
                        }

                        // These calls come after mFs is assigned because getGenericPolicy builds
                        // its request from mFs.
                        CurrencyPolicyRepository.getCurrencyPolicy(callback)
                        GenericPolicyRepository.getGenericPolicy()
                        TradesRepository.getPositions(callback)
                        TradesRepository.getEntryOrders()
                        AlertRepository.getPriceAlerts()

                        NotificationService.getInstance()
                                .postNotification(Constants.GET_FS_NOTIFICATION, "")
                    }
                    else -> {
                        // For a non-2xx code, the error body text goes to showError and none of
                        // the follow-up loads start.
                        AppManager.sharedInstance().showError(response.errorBody()?.string(), callback)
                    }
                }
            }

            override fun onFailure(call: Call<FinancialStandingResponse>, t: Throwable) {
                AppManager.sharedInstance().showError(t, callback)
            }
        })
    }
}
