/*
 * History screen between two dates typed as yyyy-MM-dd, set at first to one month back through
 * today. The first load and the search button both call loadHistories. It shows the HUD, fetches
 * for the dates in the fields, gives HistoryRepository.mHistories to the adapter, and reapplies
 * the search text so a reload keeps the filter. Typing in the search box filters the adapter at
 * once.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.repository.HistoryRepository
import com.lanredor.ParasnathCommodity.databinding.HistoryFragmentBinding
import com.lanredor.ParasnathCommodity.view.MainActivity
import com.lanredor.ParasnathCommodity.view.adapter.HistoryAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The account's history between two dates (a month back to today at first), filtered by symbol
 * name, with the totals footer HistoryAdapter draws.
 */
class HistoryFragment : Fragment() {
    lateinit var binding: HistoryFragmentBinding
    val historyAdapter = HistoryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppManager.sharedInstance().toolBarText?.text = getString(R.string.menu_history)
        binding = HistoryFragmentBinding.inflate(inflater, container, false)
        // Locale.US keeps the digits and format the same on every device.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val date = Calendar.getInstance()
        binding.etTo.setText(day.format(date.time))
        // Calendar clamps the day, so the 31st goes back to the last day of a shorter previous
        // month.
        date.add(Calendar.MONTH, -1)
        binding.etFrom.setText(day.format(date.time))
        binding.rvHistory.adapter = historyAdapter
        binding.btnSearch.setOnClickListener { loadHistories() }
        binding.searchHistory.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to SearchView's default; filtering already follows
            // each change.
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Null text becomes "", so the filter always gets a constraint.
                historyAdapter.filter.filter(newText.orEmpty())
                return true
            }
        })
        loadHistories()
        return binding.root
    }

    fun loadHistories() {
        val main = requireActivity() as MainActivity
        main.showProgressHUD()
        // The dates go as typed in the fields, with no checks here.
        HistoryRepository.getHistories(binding.etFrom.text.toString(), binding.etTo.text.toString(), true, object : RequestCallBack {
            override fun onSuccess(message: String) {
                main.hideProgressHUD()
                historyAdapter.setData(HistoryRepository.mHistories)
                // The adapter's data is replaced, so the current query is applied again.
                historyAdapter.filter.filter(binding.searchHistory.query)
            }

            // On failure the adapter keeps the rows it had.
            override fun onFailure(t: Throwable) = main.hideProgressHUD()
        })
    }

    companion object {
        fun newInstance() = HistoryFragment()
    }
}
