/*
 * The adapter is fed by DealsViewModel.tradesList and calls back into the fragment for row taps
 * and close-all. Each close action goes through send: it shows MainActivity's progress HUD and
 * runs a TradesRepository call with a callback. The callback hides the HUD and shows any non-empty
 * reply as an error dialog. Manage starts DoTradeActivity with the action type, ticket and symbol
 * as extras.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.global.ActionType
import com.lanredor.ParasnathCommodity.data.model.Trade
import com.lanredor.ParasnathCommodity.data.repository.TradesRepository
import com.lanredor.ParasnathCommodity.databinding.DealsFragmentBinding
import com.lanredor.ParasnathCommodity.databinding.PopupPositionsBinding
import com.lanredor.ParasnathCommodity.view.DoTradeActivity
import com.lanredor.ParasnathCommodity.view.MainActivity
import com.lanredor.ParasnathCommodity.view.adapter.DealsAdapter
import com.lanredor.ParasnathCommodity.view.viewmodel.DealsViewModel

/**
 * Open positions and pending orders; a position's popup closes it, closes all, closes it against
 * the opposite position of its symbol, or opens it for managing. The server's reflections refresh
 * the list through DealsViewModel.
 */
class DealsFragment : Fragment() {
    lateinit var binding: DealsFragmentBinding
    /**
     * Created with the fragment, so it outlives each view and is reattached in onCreateView.
     */
    val adapter = DealsAdapter({ showPopup(it) }, { closeAll() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppManager.sharedInstance().toolBarText?.text = getString(R.string.menu_deals)
        binding = DealsFragmentBinding.inflate(inflater, container, false)
        // The binding's root is the RecyclerView itself.
        binding.root.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewModelProvider(this).get(DealsViewModel::class.java).tradesList.observe(viewLifecycleOwner) { adapter.setData(it) }
    }

    fun showPopup(trade: Trade) {
        val popup = PopupPositionsBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext()).setView(popup.root).create()
        // The hedge is the first cached position on the same symbol with the other posType, e.g. a
        // SELL on symbol 7 for a BUY on symbol 7.
        val hedge = TradesRepository.mPositions.firstOrNull { it.symbolId == trade.symbolId && it.posType != trade.posType }
        popup.tvTitle.text = trade.positionDetail()
        // Without a hedge, the close-by-hedge option and its divider are gone, so hedge!! below
        // runs only when a hedge was found.
        if (hedge == null) {
            popup.llCloseHedge.visibility = View.GONE
            popup.dividerThird.visibility = View.GONE
        }
        // The dialog is dismissed before the request, so the HUD isn't hidden behind it.
        popup.llClose.setOnClickListener { dialog.dismiss(); send { TradesRepository.closePosition(trade, it) } }
        popup.llCloseAll.setOnClickListener { dialog.dismiss(); closeAll() }
        popup.llCloseHedge.setOnClickListener { dialog.dismiss(); send { TradesRepository.closeByHedge(trade, hedge!!, it) } }
        popup.llManage.setOnClickListener {
            dialog.dismiss()
            startActivity(
                Intent(requireContext(), DoTradeActivity::class.java)
                    .putExtra("ActionType", ActionType.MANAGE_TRADE.value)
                    .putExtra("TicketId", trade.ticketID)
                    .putExtra("SymbolId", trade.symbolId)
            )
        }
        dialog.show()
    }

    fun closeAll() = send { TradesRepository.closeAll(it) }

    private fun send(request: (RequestCallBack) -> Unit) {
        // Precondition: the fragment is hosted by MainActivity, or the cast throws.
        val main = requireActivity() as MainActivity
        main.showProgressHUD()
        request(object : RequestCallBack {
            override fun onSuccess(message: String) {
                main.hideProgressHUD()
                // An empty message means success; any text is shown as an error.
                if (message.isNotEmpty()) main.showErrorDialog(message)
            }

            // Failure only hides the HUD and shows nothing.
            override fun onFailure(t: Throwable) = main.hideProgressHUD()
        })
    }

    companion object {
        fun newInstance() = DealsFragment()
    }
}
