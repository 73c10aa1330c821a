/*
 * Shows AppManager's buy net deals followed by its sell net deals, one row per entry with symbol,
 * side, lots and the number of positions behind it. refresh takes the list as a snapshot, once
 * when the view is made and again on each open-positions notification, and the inline adapter
 * reads only that snapshot. The observer is added in onCreateView and removed in onDestroyView.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.global.PosType
import com.lanredor.ParasnathCommodity.data.model.NetDeal
import com.lanredor.ParasnathCommodity.databinding.DealItemBinding
import com.lanredor.ParasnathCommodity.databinding.DealsFragmentBinding
import com.lanredor.ParasnathCommodity.utils.NotificationService
import com.lanredor.ParasnathCommodity.view.adapter.BindingHolder
import com.lanredor.ParasnathCommodity.view.adapter.formatLots
import java.util.Observer

/**
 * The account's positions summed per symbol and side: AppManager's buy net deals, then its sell net
 * deals, refreshed whenever the positions are fetched.
 */
class NetDealsFragment : Fragment() {
    lateinit var binding: DealsFragmentBinding
    /**
     * Empty until the first refresh, so the adapter reports no rows.
     */
    private var netDeals: List<NetDeal> = emptyList()
    private val positionsObserver = Observer { _, _ -> refresh() }

    private val adapter = object : RecyclerView.Adapter<BindingHolder>() {
        override fun getItemCount() = netDeals.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingHolder(DealItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BindingHolder, position: Int) {
            val deal = netDeals[position]
            // onCreateViewHolder only ever makes DealItemBinding holders, so this cast holds.
            val b = holder.binding as DealItemBinding
            b.tvSymbol.text = deal.symbol?.name
            // Any posType other than BUY's value is shown as sell.
            b.tvSide.setText(if (deal.posType == PosType.BUY.value) R.string.buy else R.string.sell)
            b.tvAmount.text = formatLots(deal.amount)
            // tvPrice carries the count of source positions here, for example "Positions: 2" when
            // two GOLD buys are summed into one row.
            b.tvPrice.text = getString(R.string.net_deals_count, deal.sourcePositions.size)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppManager.sharedInstance().toolBarText?.text = getString(R.string.menu_net_deals)
        binding = DealsFragmentBinding.inflate(inflater, container, false)
        // The binding's root is itself the RecyclerView.
        binding.root.adapter = adapter
        NotificationService.getInstance().addObserver(Constants.GETOPENPOSITIONS_NOTIFICATION, positionsObserver)
        refresh()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotificationService.getInstance().removeObserver(Constants.GETOPENPOSITIONS_NOTIFICATION, positionsObserver)
    }

    private fun refresh() {
        // Buy entries always come before sell entries, so DealsTest expects GOLD Buy, then GOLD
        // Sell, then SILVER Sell.
        netDeals = AppManager.sharedInstance().buyNetDeals + AppManager.sharedInstance().sellNetDeals
        adapter.notifyDataSetChanged()
    }

    companion object {
        fun newInstance() = NetDealsFragment()
    }
}
