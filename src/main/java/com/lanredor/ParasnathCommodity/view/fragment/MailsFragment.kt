package com.lanredor.ParasnathCommodity.view.fragment

import androidx.fragment.app.Fragment

// SKELETON: replaced under its issue.
class MailsFragment : Fragment() {
    companion object {
        fun newInstance() = MailsFragment()
    }
}
