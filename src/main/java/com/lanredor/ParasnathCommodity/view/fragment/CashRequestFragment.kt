/*
 * Cash-request screen built on RequestFragment: rows come from CashRequestRepository's cached
 * list. The list is rebuilt whenever the GET_CASH_REQ notification fires or a load succeeds.
 * Creating, updating and deleting requests each call the repository with a form, or a single form
 * or id wrapped in a list.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.DataModel
import com.lanredor.ParasnathCommodity.data.repository.CashRequestRepository
import com.lanredor.ParasnathCommodity.utils.NotificationService
import com.lanredor.ParasnathCommodity.view.adapter.RequestAdapter
import java.util.Observer

class CashRequestFragment : RequestFragment(R.string.cash_request) {
    /**
     * Kept as a field so onDestroyView removes the same observer it added.
     */
    private val getCashReqObserver = Observer { _, _ -> showList() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view is built first; registering and filling the list come after it.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        NotificationService.getInstance().addObserver(Constants.GET_CASH_REQ_NOTIFICATION, getCashReqObserver)
        showList()
        // Cached rows show every time, but the server is asked only while the repository hasn't
        // fetched.
        if (!CashRequestRepository.isFetched) load()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotificationService.getInstance().removeObserver(Constants.GET_CASH_REQ_NOTIFICATION, getCashReqObserver)
    }

    private fun showList() {
        adapter.rows = CashRequestRepository.mCashRequests.map {
            RequestAdapter.Row(it.requestId, it.amount, it.comment, it.status, it.date)
        }
    }

    override fun load() = CashRequestRepository.getCashRequests(object : RequestCallBack {
        override fun onSuccess(message: String) = showList()
        // On failure the list keeps the rows it had.
        override fun onFailure(t: Throwable) {}
    })

    override fun newRequest(amount: Double, comment: String, callback: RequestCallBack) =
        CashRequestRepository.newCashRequest(arrayListOf(DataModel.CashRequestForm(amount, comment)), callback)

    override fun updateRequest(requestId: Long, amount: Double, comment: String, callback: RequestCallBack) =
        CashRequestRepository.updateCashRequest(DataModel.UpdateCashRequestForm(requestId, amount, comment), callback)

    override fun deleteRequest(requestId: Long, callback: RequestCallBack) =
        CashRequestRepository.deleteCashRequests(arrayListOf(requestId), callback)

    companion object {
        fun newInstance() = CashRequestFragment()
    }
}
