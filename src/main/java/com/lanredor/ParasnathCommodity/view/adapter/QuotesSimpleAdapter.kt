package com.lanredor.ParasnathCommodity.view.adapter

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.ParasnathCommodity.data.model.Symbol
import com.lanredor.ParasnathCommodity.interfaces.OneClickListener
import com.lanredor.ParasnathCommodity.interfaces.QuotesItemClickListener

// SKELETON: replaced under the quotes issue.
class QuotesSimpleAdapter(
    private val fragment: com.lanredor.ParasnathCommodity.view.fragment.QuotesFragment,
    private var symbols: List<Symbol> = emptyList(),
    private val listener: QuotesItemClickListener,
    private val oneClickListener: OneClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    var filteredSymbols: List<Symbol> = symbols
    var query = ""
    fun setOneClick(oneClick: Boolean) {}
    fun setEditing(editing: Boolean) {}
    fun setSymbols(list: List<Symbol>) {}
    fun onClickItem(rv: RecyclerView, position: Int, e: MotionEvent) {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    override fun getItemCount() = filteredSymbols.size
    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults()
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {}
    }
}
