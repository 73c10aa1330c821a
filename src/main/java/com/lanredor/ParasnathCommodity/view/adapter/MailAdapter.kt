/*
 * Lists mails as subject, date and body; assigning mails replaces the list and redraws every row.
 */
package com.lanredor.ParasnathCommodity.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.ParasnathCommodity.data.model.Mail
import com.lanredor.ParasnathCommodity.databinding.MailItemBinding

class MailAdapter : RecyclerView.Adapter<MailAdapter.Holder>() {

    class Holder(val binding: MailItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The setter calls notifyDataSetChanged, so each assignment rebinds every visible row.
     */
    var mails: List<Mail> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(MailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.tvSubject.text = mails[position].subject
        holder.binding.tvDate.text = mails[position].date
        holder.binding.tvBody.text = mails[position].body
    }

    override fun getItemCount() = mails.size
}
