/*
 * Loads the generic policy for the client policy id held in FSRepository.mFs and keeps it in
 * mGenericPolicy. It also stores the eSouq flag in preferences. FSRepository triggers this fetch
 * after it assigns the financial standing. Each successful response replaces the stored policy.
 * GETGENERICPOLICY_NOTIFICATION is posted only when eSouq is enabled. Because mGenericPolicy is
 * lateinit, readers should check isPolicyInitialized first.
 */
package com.lanredor.ParasnathCommodity.data.repository

import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RetrofitClient
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.GenericPolicy
import com.lanredor.ParasnathCommodity.data.model.response.GenericPolicyResponse
import com.lanredor.ParasnathCommodity.utils.NotificationService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Use this class to fetch, manage, store, retrieve etc operations related to Generic Policy
 */

object GenericPolicyRepository {

    private lateinit var mGenPolicyCall: Call<GenericPolicyResponse>
    lateinit var mGenericPolicy: GenericPolicy

    fun getGenericPolicy() {
        // The policy id is read when the request is built, so a later change to mFs does not
        // affect this call.
        mGenPolicyCall = RetrofitClient.apiInterface.getGenericPolicy("1", FSRepository.mFs.clientGenericPolicyId.toString())
        mGenPolicyCall.enqueue(object : Callback<GenericPolicyResponse> {
            override fun onResponse(call: Call<GenericPolicyResponse>, response: Response<GenericPolicyResponse>) {
                when (response.code()) {
                    200, 201 -> {
                        mGenericPolicy = response.body()!!.data
                        // The flag is stored whether it is true or false, so a disabled policy
                        // overwrites an earlier enabled value.
                        ATraderApp.prefs.push(Constants.IS_ESOUQ_ENABLED, mGenericPolicy.enableESouq)

                        if (mGenericPolicy.enableESouq) {
                            NotificationService.getInstance()
                                    .postNotification(Constants.GETGENERICPOLICY_NOTIFICATION, "")
                        }
                    }
                    else -> {
                        // No callback is passed here, so the caller is not told about the error.
                        AppManager.sharedInstance().showError(response.errorBody()!!.string())
                    }
                }
            }

            override fun onFailure(call: Call<GenericPolicyResponse>, t: Throwable) {
                AppManager.sharedInstance().showError(t, null)
            }

        })
    }

    /**
     * Returns false until the first successful response. Reading mGenericPolicy before then throws
     * UninitializedPropertyAccessException.
     */
    fun isPolicyInitialized(): Boolean {
        return this::mGenericPolicy.isInitialized
    }
}
