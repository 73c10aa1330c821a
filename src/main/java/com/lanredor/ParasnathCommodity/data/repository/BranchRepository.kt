/*
 * Fetches the branch list from the server and keeps it in a shared in-memory list. On a 200 or 201
 * reply, the list is replaced and a notification is posted so listeners can reread it. Other
 * status codes and transport failures go to AppManager's error display.
 */
package com.lanredor.ParasnathCommodity.data.repository

import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.api.RetrofitClient
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.Branch
import com.lanredor.ParasnathCommodity.data.model.response.GetBranchesResponse
import com.lanredor.ParasnathCommodity.utils.NotificationService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object BranchRepository {

    /**
     * After a successful reply with no body or no data, this list is left empty, but the
     * notification is still posted.
     */
    var branchList: ArrayList<Branch> = ArrayList()
    private lateinit var mGetBranchCall: Call<GetBranchesResponse>

    fun getBranches(callBack: RequestCallBack? = null) {
        mGetBranchCall = RetrofitClient.apiInterface.getBranches()
        mGetBranchCall.enqueue(object : Callback<GetBranchesResponse> {
            override fun onResponse(call: Call<GetBranchesResponse>, response: Response<GetBranchesResponse>) {
                when (response.code()) {
                    200, 201 -> {
                        // Clearing before adding means each successful fetch replaces the previous
                        // branches rather than appending to them.
                        branchList.clear()
                        response.body()?.data?.let {
                            branchList.addAll(it)
                        }
                        NotificationService.getInstance()
                            .postNotification(Constants.GETSOUKITEMS_NOTIFICATION, "")
                    }
                    else -> {
                        AppManager.sharedInstance().showError(response.errorBody()!!.string())
                    }
                }
            }

            override fun onFailure(call: Call<GetBranchesResponse>, t: Throwable) {
                AppManager.sharedInstance().showError(t, null)
            }
        })
    }
}
