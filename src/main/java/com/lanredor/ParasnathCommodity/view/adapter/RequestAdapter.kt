/*
 * Lists request rows with an id, amount, status, comment and date. Assigning rows redraws every
 * row, and a tap hands that row's Row to onClick. Callers build Row from their own request models.
 */
package com.lanredor.ParasnathCommodity.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.ParasnathCommodity.databinding.RequestItemBinding

/**
 * Rows of cash requests or credit loans; a tap hands the row to onClick.
 */
class RequestAdapter(private val onClick: (Row) -> Unit) : RecyclerView.Adapter<RequestAdapter.Holder>() {

    class Row(val requestId: Long, val amount: Double, val comment: String, val status: String, val date: String)

    class Holder(val binding: RequestItemBinding) : RecyclerView.ViewHolder(binding.root)

    var rows: List<Row> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RequestItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        // Ids are shown with a leading "#", e.g. "#42".
        holder.binding.tvId.text = "#${row.requestId}"
        // Double.toString is used as is, so 1500 shows as "1500.0", with no locale or digit rules.
        holder.binding.tvAmount.text = row.amount.toString()
        holder.binding.tvStatus.text = row.status
        holder.binding.tvComment.text = row.comment
        holder.binding.tvDate.text = row.date
        holder.binding.root.setOnClickListener { onClick(row) }
    }

    override fun getItemCount() = rows.size
}
