/*
 * Shows the current server's online deposit page in a WebView built in code, with JavaScript on.
 * The toolbar title is chosen by the server's commissionAsPremium flag.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.repository.ServersRepository

/**
 * The server's online deposit page.
 */
class DepositFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppManager.sharedInstance().toolBarText?.text = getString(
            if (ServersRepository.currentServer.commissionAsPremium) R.string.advance_fund else R.string.deposit_fund
        )
        return WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to a browser.
            webViewClient = WebViewClient()
            loadUrl(ServersRepository.currentServer.onlineDepositURL)
        }
    }

    companion object {
        fun newInstance() = DepositFragment()
    }
}
