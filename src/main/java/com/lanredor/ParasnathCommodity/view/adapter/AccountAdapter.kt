/*
 * Shows users in a RecyclerView, narrowed by a text that must appear, ignoring case, in a user's
 * name or id. The adapter keeps two lists: allUsers is the unfiltered source and users is what is
 * shown. submitList narrows a new source with the stored query. The Filter narrows by whatever
 * constraint it is given, publishes the result on the main thread and scrolls back to the top.
 * Each row is bold and checked only when its id equals AppManager's loggedInUserId.
 */
package com.lanredor.ParasnathCommodity.view.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.model.User
import com.lanredor.ParasnathCommodity.databinding.AccountItemBinding
import com.lanredor.ParasnathCommodity.interfaces.AccountCellClickListener

/**
 * The client's accounts, filtered by name or id; the logged-in one is bold with a check mark.
 */
class AccountAdapter(
    private var users: MutableList<User> = ArrayList(),
    private val recyclerView: RecyclerView,
    private val cellClickListener: AccountCellClickListener
) : RecyclerView.Adapter<AccountAdapter.AccountHolder>(), Filterable {
    /**
     * Starts as the same list object as users, so both name one list until submitList or the
     * filter replaces users.
     */
    private var allUsers: List<User> = users
    private var query = ""

    inner class AccountHolder(val itemBinding: AccountItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Only records the text; nothing is refiltered until the next submitList.
     */
    fun setQuery(q: String) {
        query = q
    }

    fun submitList(list: MutableList<User>) {
        allUsers = list
        users = matching(query)
        notifyDataSetChanged()
    }

    /**
     * A null or empty q keeps every user; "ab" keeps a user named "Abc" and one whose id is
     * "x-AB-1".
     */
    private fun matching(q: CharSequence?): MutableList<User> =
        allUsers.filter { q.isNullOrEmpty() || it.name.contains(q, true) || it.id.contains(q, true) }.toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AccountHolder(AccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AccountHolder, position: Int) {
        val user = users[position]
        val selected = user.id == AppManager.sharedInstance().loggedInUserId
        holder.itemBinding.tvName.text = user.name
        holder.itemBinding.tvName.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        holder.itemBinding.tvId.text = user.id
        holder.itemBinding.tvCheck.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        // The position is the one seen at bind time, so it is passed along as it was then.
        holder.itemView.setOnClickListener { cellClickListener.onCellClickListener(user, position) }
    }

    override fun getItemCount() = users.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply { values = matching(constraint) }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            users = results.values as MutableList<User>
            notifyDataSetChanged()
            // Runs after every filter result so a shorter list doesn't leave the view scrolled
            // past its end.
            recyclerView.scrollToPosition(0)
        }
    }
}
