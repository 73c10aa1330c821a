/*
 * Base for a request screen: subclasses supply the title and the four server calls, and this class
 * drives them from a list, a new-or-edit form dialog and a per-row popup. Every submit and delete
 * passes the same refresh callback, which reports any non-empty message and then calls load() so
 * the list shows the server's state.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.databinding.PopupRequestBinding
import com.lanredor.ParasnathCommodity.databinding.RequestFormBinding
import com.lanredor.ParasnathCommodity.databinding.RequestFragmentBinding
import com.lanredor.ParasnathCommodity.view.MainActivity
import com.lanredor.ParasnathCommodity.view.adapter.RequestAdapter

/**
 * A list of the user's requests with a form for a new one; a row's popup updates or deletes it.
 * Each result's message is shown, then the list is fetched again.
 */
abstract class RequestFragment(private val titleRes: Int) : Fragment() {
    lateinit var binding: RequestFragmentBinding
    /**
     * Tapping a row opens its update and delete popup.
     */
    val adapter = RequestAdapter { showPopup(it) }

    abstract fun load()
    abstract fun newRequest(amount: Double, comment: String, callback: RequestCallBack)
    abstract fun updateRequest(requestId: Long, amount: Double, comment: String, callback: RequestCallBack)
    abstract fun deleteRequest(requestId: Long, callback: RequestCallBack)

    private val refresh = object : RequestCallBack {
        override fun onSuccess(message: String) {
            // A message is shown only when the host is MainActivity, and load() runs either way.
            if (message.isNotEmpty()) (activity as? MainActivity)?.showErrorDialog(message)
            load()
        }

        // On failure nothing is shown and the list is not reloaded.
        override fun onFailure(t: Throwable) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppManager.sharedInstance().toolBarText?.text = getString(titleRes)
        binding = RequestFragmentBinding.inflate(inflater, container, false)
        binding.rvRequests.layoutManager = LinearLayoutManager(context)
        binding.rvRequests.adapter = adapter
        binding.btnNew.setOnClickListener { showForm(null) }
        return binding.root
    }

    private fun showForm(row: RequestAdapter.Row?) {
        val form = RequestFormBinding.inflate(layoutInflater)
        // With a row, the form is prefilled for editing, and the amount goes through toString, so
        // 5.0 shows as "5.0". Without a row the form starts blank.
        row?.let {
            form.etAmount.setText(it.amount.toString())
            form.etComment.setText(it.comment)
        }
        // The title is "#" plus the id when editing, else the new-request string. On submit an
        // empty or unparseable amount becomes 0.0 and is still sent, so "abc" gives 0.0 and "12.5"
        // gives 12.5.
        AlertDialog.Builder(requireContext())
            .setTitle(row?.let { "#${it.requestId}" } ?: getString(R.string.new_request))
            .setView(form.root)
            .setPositiveButton(R.string.submit) { _, _ ->
                val amount = form.etAmount.text.toString().toDoubleOrNull() ?: 0.0
                val comment = form.etComment.text.toString()
                // No row means a new request; otherwise the row's id is updated.
                if (row == null) newRequest(amount, comment, refresh)
                else updateRequest(row.requestId, amount, comment, refresh)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun showPopup(row: RequestAdapter.Row) {
        val popup = PopupRequestBinding.inflate(layoutInflater)
        popup.tvTitle.text = row.requestId.toString()
        // show() returns the dialog, which both actions dismiss before acting.
        val dialog = AlertDialog.Builder(requireContext()).setView(popup.root).show()
        popup.llUpdate.setOnClickListener {
            dialog.dismiss()
            // Editing reuses the form dialog with this row's values.
            showForm(row)
        }
        popup.llDelete.setOnClickListener {
            dialog.dismiss()
            deleteRequest(row.requestId, refresh)
        }
    }
}
