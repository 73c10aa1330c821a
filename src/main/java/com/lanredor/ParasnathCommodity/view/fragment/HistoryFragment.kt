package com.lanredor.ParasnathCommodity.view.fragment

import androidx.fragment.app.Fragment

// SKELETON: replaced under its issue.
class HistoryFragment : Fragment() {
    companion object {
        fun newInstance() = HistoryFragment()
    }
}
