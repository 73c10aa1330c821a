/*
 * Shows the price alerts as one text line each in a ListView. When the view is created, it
 * registers for the GETALERTS notification, shows whatever alerts are already cached, and then
 * asks AlertRepository to fetch. Each notification rebuilds the list from AlertRepository.mAlerts.
 * The observer is removed in onDestroyView.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.repository.AlertRepository
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository
import com.lanredor.ParasnathCommodity.databinding.AlertFragmentBinding
import com.lanredor.ParasnathCommodity.utils.NotificationService
import java.util.Observer

/** The account's price alerts: symbol, above/below and price, reloaded whenever the alerts are fetched. */
class AlertFragment : Fragment() {
    lateinit var binding: AlertFragmentBinding
    /**
     * Held in a field so removeObserver gets the same instance that addObserver registered.
     */
    private val alertsObserver = Observer { _, _ -> showAlerts() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppManager.sharedInstance().toolBarText?.text = getString(R.string.menu_alerts)
        binding = AlertFragmentBinding.inflate(inflater, container, false)
        NotificationService.getInstance().addObserver(Constants.GETALERTS_NOTIFICATION, alertsObserver)
        // Cached alerts appear at once, before the fetch replies.
        showAlerts()
        AlertRepository.getPriceAlerts()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotificationService.getInstance().removeObserver(Constants.GETALERTS_NOTIFICATION, alertsObserver)
    }

    private fun showAlerts() {
        // Each alert looks up its symbol by id; if none is found, the raw id and price.toString()
        // are shown instead.
        val rows = AlertRepository.mAlerts.map { alert ->
            val symbol = SymbolsRepository.symbolsList.find { it.id == alert.symbolId }
            listOf(
                symbol?.name ?: alert.symbolId.toString(),
                getString(if (alert.condition == 1) R.string.alert_above else R.string.alert_below),
                symbol?.formatPrice(alert.price) ?: alert.price.toString()
            ).joinToString("  ")
        }
        // A new ArrayAdapter is set on each refresh rather than updating the old one.
        binding.lvAlerts.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
    }

    companion object {
        fun newInstance() = AlertFragment()
    }
}
