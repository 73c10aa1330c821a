/*
 * Lists the mails MailRepository holds, showing its cached list at once and then asking it for the
 * last month's mails. The all-mails and new-mails notifications both make one observer copy the
 * repository's list into the adapter, and that observer is added with the view and removed with
 * it.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.repository.MailRepository
import com.lanredor.ParasnathCommodity.databinding.MailsFragmentBinding
import com.lanredor.ParasnathCommodity.utils.NotificationService
import com.lanredor.ParasnathCommodity.view.adapter.MailAdapter
import java.util.Observer

/**
 * The mails of the last month, newest first; pushed mails join the list as they arrive.
 */
class MailsFragment : Fragment() {
    lateinit var binding: MailsFragmentBinding
    val adapter = MailAdapter()
    /**
     * One instance serves both notifications and is kept in a field, so onDestroyView removes the
     * very observer that was added. toList() hands the adapter a copy, so later changes to mMails
     * show only after the next notification.
     */
    private val mailsObserver = Observer { _, _ -> adapter.mails = MailRepository.mMails.toList() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppManager.sharedInstance().toolBarText?.text = getString(R.string.menu_mails)
        binding = MailsFragmentBinding.inflate(inflater, container, false)
        binding.rvMails.layoutManager = LinearLayoutManager(context)
        binding.rvMails.adapter = adapter
        NotificationService.getInstance().addObserver(Constants.GETALLMAILS_NOTIFICATION, mailsObserver)
        NotificationService.getInstance().addObserver(Constants.GETNEWMAILS_NOTIFICATION, mailsObserver)
        // Cached mails appear before the fetch answers.
        adapter.mails = MailRepository.mMails.toList()
        MailRepository.getMailLastMonth()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing both keeps later notifications from updating an adapter whose view is gone.
        NotificationService.getInstance().removeObserver(Constants.GETALLMAILS_NOTIFICATION, mailsObserver)
        NotificationService.getInstance().removeObserver(Constants.GETNEWMAILS_NOTIFICATION, mailsObserver)
    }

    companion object {
        fun newInstance() = MailsFragment()
    }
}
