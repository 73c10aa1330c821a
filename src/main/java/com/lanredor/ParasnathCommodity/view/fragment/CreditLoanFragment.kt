/*
 * Credit-loan screen built on RequestFragment; its rows and progress state come from
 * CreditLoanViewModel's LiveData rather than notifications. Both observers use viewLifecycleOwner,
 * so they stop when the view is destroyed. load goes through the view model, while creating,
 * updating and deleting call CreditLoanRepository directly.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.model.DataModel
import com.lanredor.ParasnathCommodity.data.repository.CreditLoanRepository
import com.lanredor.ParasnathCommodity.view.adapter.RequestAdapter
import com.lanredor.ParasnathCommodity.view.viewmodel.CreditLoanViewModel

class CreditLoanFragment : RequestFragment(R.string.credit_loan) {
    /**
     * Set in onViewCreated; using it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CreditLoanViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model outlives view recreation within the fragment.
        viewModel = ViewModelProvider(this).get(CreditLoanViewModel::class.java)
        viewModel.requestList().observe(viewLifecycleOwner) { loans ->
            adapter.rows = loans.map { RequestAdapter.Row(it.requestId, it.amount, it.comment, it.status, it.date) }
        }
        viewModel.mShowProgressBar.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    override fun load() = viewModel.getRequests()

    override fun newRequest(amount: Double, comment: String, callback: RequestCallBack) =
        CreditLoanRepository.newLoanRequest(arrayListOf(DataModel.CreditLoanForm(amount, comment)), callback)

    override fun updateRequest(requestId: Long, amount: Double, comment: String, callback: RequestCallBack) =
        CreditLoanRepository.updateLoanRequest(DataModel.UpdateCreditLoanForm(requestId, amount, comment), callback)

    override fun deleteRequest(requestId: Long, callback: RequestCallBack) =
        CreditLoanRepository.deleteLoanRequests(arrayListOf(requestId), callback)

    companion object {
        fun newInstance() = CreditLoanFragment()
    }
}
