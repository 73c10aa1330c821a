/*
 * Exposes the repository's credit loans to the UI as LiveData and shows a progress flag while they
 * are fetched. At construction it subscribes to the loan-request notification and calls setLoans.
 * setLoans copies the cached loans when the repository holds them, and otherwise starts
 * getRequests. Each later notification repeats that path, and onCleared unregisters the same
 * observer instance.
 */
package com.lanredor.ParasnathCommodity.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.CreditLoan
import com.lanredor.ParasnathCommodity.data.repository.CreditLoanRepository
import com.lanredor.ParasnathCommodity.utils.NotificationService
import java.util.Observer

class CreditLoanViewModel : ViewModel() {

    private var mLoanList : MutableLiveData<List<CreditLoan>>
    val mShowProgressBar = MutableLiveData(false)

    var mRequests: ArrayList<CreditLoan> = ArrayList()

    /**
     * The observer ignores its arguments, so any loan-request notification reruns setLoans.
     */
    private val getRequestsObserver : Observer = Observer { o, arg -> setLoans() }

    init {
        mLoanList = MutableLiveData(emptyList())
        NotificationService.getInstance().addObserver(Constants.GET_LOAN_REQ_NOTIFICATION, getRequestsObserver)
        setLoans()
    }

    override fun onCleared() {
        NotificationService.getInstance().removeObserver(Constants.GET_LOAN_REQ_NOTIFICATION, getRequestsObserver)
    }

    fun setLoans() {
        mRequests.clear()
        // Both conditions must hold, so a cache that is fetched but empty still starts a new
        // network request on every call.
        if(CreditLoanRepository.mCreditLoans.isNotEmpty() && CreditLoanRepository.isFetched) {
            mRequests.addAll(CreditLoanRepository.mCreditLoans)
            mLoanList.value = mRequests
        }
        else
            getRequests()
    }

    fun getRequests() {
        mShowProgressBar.value = true
        CreditLoanRepository.getCreditLoans(object : RequestCallBack {

            override fun onSuccess(message: String) {
                mRequests.clear()
                mShowProgressBar.value = false
                mRequests.addAll(CreditLoanRepository.mCreditLoans)
                mLoanList.value = mRequests
            }

            override fun onFailure(th: Throwable) {
                // On failure only the spinner is hidden, so mLoanList keeps whatever list it last
                // published.
                mShowProgressBar.value = false
            }
        })
    }

    fun requestList(): MutableLiveData<List<CreditLoan>> = mLoanList
}
