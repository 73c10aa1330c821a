package com.lanredor.ParasnathCommodity.view.fragment

import androidx.fragment.app.Fragment

// SKELETON: replaced under its issue.
class CreditLoanFragment : Fragment() {
    companion object {
        fun newInstance() = CreditLoanFragment()
    }
}
