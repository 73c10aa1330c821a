package com.lanredor.ParasnathCommodity.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.ParasnathCommodity.data.model.User
import com.lanredor.ParasnathCommodity.interfaces.AccountCellClickListener

// SKELETON: replaced under the accounts issue.
class AccountAdapter(
    private var users: MutableList<User> = ArrayList(),
    private val recyclerView: RecyclerView,
    private val cellClickListener: AccountCellClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    fun setQuery(q: String) {}
    fun submitList(list: MutableList<User>) {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    override fun getItemCount() = users.size
    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults()
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {}
    }
}
