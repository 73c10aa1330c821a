/*
 * Shows the accounts from AccountViewModel in a searchable list and makes a tapped account the
 * selected user. onCreateView sets the toolbar title and inflates the binding. onActivityCreated
 * then gets the view model, builds the adapter in setupViews and only after that starts observing
 * in setupObservers. A tap stores the user id and resets the cash-request and credit-loan fetch
 * flags. It then fetches financial standing behind a progress bar and, on success, switches the
 * main activity to quotes.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.User
import com.lanredor.ParasnathCommodity.data.repository.CashRequestRepository
import com.lanredor.ParasnathCommodity.data.repository.CreditLoanRepository
import com.lanredor.ParasnathCommodity.data.repository.FSRepository
import com.lanredor.ParasnathCommodity.data.repository.GenericPolicyRepository
import com.lanredor.ParasnathCommodity.databinding.AccountFragmentBinding
import com.lanredor.ParasnathCommodity.interfaces.AccountCellClickListener
import com.lanredor.ParasnathCommodity.utils.NotificationService
import com.lanredor.ParasnathCommodity.utils.SoundManager
import com.lanredor.ParasnathCommodity.view.adapter.AccountAdapter
import com.lanredor.ParasnathCommodity.view.viewmodel.AccountViewModel

class AccountFragment : Fragment(),AccountCellClickListener {

    private lateinit var viewModel: AccountViewModel
    private lateinit var binding :AccountFragmentBinding
    /**
     * Assigned only in setupViews; isAdapterInitialized lets outside callers check this before
     * touching it.
     */
    lateinit var mAdapter: AccountAdapter

    companion object {
        fun newInstance() = AccountFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The safe call skips the title update when toolBarText is null.
        AppManager.sharedInstance().toolBarText?.text = getString(R.string.accounts)
        binding= AccountFragmentBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setupViews must come before setupObservers, because the observer calls
        // mAdapter.submitList and would fail on an uninitialized lateinit adapter.
        viewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        setupViews()
        setupObservers()
    }

    fun isAdapterInitialized() = ::mAdapter.isInitialized

    fun setupViews() {
        // The adapter's first constructor argument keeps its default value
        mAdapter= AccountAdapter(recyclerView = binding.rvAccount, cellClickListener = this)
        binding.rvAccount.apply {
            setHasFixedSize(true)
            layoutManager= LinearLayoutManager(activity)
            adapter=mAdapter
            // A null itemAnimator turns off change animations, so notifyDataSetChanged redraws
            // rows without a fade.
            itemAnimator=null
            addItemDecoration(DividerItemDecoration(context,DividerItemDecoration.VERTICAL))
        }
        binding.searchAccounts.setOnQueryTextListener(object :SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {

                // Returning false leaves the SearchView to do its default action on submit.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // setQuery runs only for non-null text, but the filter runs on every change,
                // including null.
                newText?.let { mAdapter.setQuery(it) }
                mAdapter.filter.filter(newText)
                return false
            }
        })

    }

    fun setupObservers() {
        val userObserver=Observer<MutableList<User>>{
            // Each emission replaces the adapter's whole list.
            mAdapter.submitList(it)
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // observer never touches a dead binding.
        viewModel.getAccounts().observe(viewLifecycleOwner,userObserver)


    }

    override fun onCellClickListener(user: User, position: Int) {
        // The Souk menu is removed only when the generic policy has enableESouq set.
        ATraderApp.mainActivity.drawerManager.removeAdditionalMenus()
        if (GenericPolicyRepository.mGenericPolicy.enableESouq){
            ATraderApp.mainActivity.drawerManager.removeSoukMenu()

        }
        // The id is stored in both the preferences under SELECTED_USER_ID and AppManager before
        // the login notification is posted.
        ATraderApp.prefs.push(Constants.SELECTED_USER_ID,user.id)
        AppManager.sharedInstance().loggedInUserId = user.id
        NotificationService.getInstance().postNotification(Constants.LOGIN_SUCCESS_NOTIFICATION, "")
        // The !! throws NullPointerException if SoundManager has no instance.
        SoundManager.instance!!.playSound(activity, "selectaccount")

        // Both repositories are marked unfetched so their data for the newly selected account
        // counts as not loaded.
        CashRequestRepository.isFetched=false
        CreditLoanRepository.isFetched=false
        binding.progressBar.visibility=View.VISIBLE

        // Both callbacks hide the progress bar, so it only stays visible while the request is
        // pending.
        FSRepository.getFinancialStanding(object :RequestCallBack{
            override fun onSuccess(message: String) {
                binding.progressBar.visibility=View.GONE
                // On success the list is redrawn, the app moves to quotes and the side-menu
                // account list is refilled.
                mAdapter.notifyDataSetChanged()
                ATraderApp.mainActivity.switchToQuotes()
                ATraderApp.mainActivity.fillSideMenuAccountList()

            }

            override fun onFailure(th: Throwable) {
                // The repository has shown the error already.
                binding.progressBar.visibility=View.GONE
            }

        })
    }


}
