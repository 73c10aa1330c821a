/*
 * Shows the quotes screen: a list of symbols the user can reorder by dragging, drawn by one of two
 * adapters chosen by the advanced-view flag. onActivityCreated creates the view model, may start
 * JedisClient, then calls setUpViews and setUpObservers in that order, because the observer writes
 * into the lateinit adapters. The switches save their flags to prefs, and refreshView then builds
 * new adapters and subscribes them to viewModel.symbolsList again. setMenu must run before
 * setEditing. A tap on a row opens an action popup, and a one-click quote sends a market order
 * through TradesRepository.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.JedisClient
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.global.ActionType
import com.lanredor.ParasnathCommodity.data.global.AlertActionType
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.global.PosType
import com.lanredor.ParasnathCommodity.data.model.Symbol
import com.lanredor.ParasnathCommodity.data.repository.GenericPolicyRepository
import com.lanredor.ParasnathCommodity.data.repository.ServersRepository
import com.lanredor.ParasnathCommodity.data.repository.SoukItemRepository
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository
import com.lanredor.ParasnathCommodity.data.repository.TradesRepository
import com.lanredor.ParasnathCommodity.data.repository.UserRepository
import com.lanredor.ParasnathCommodity.databinding.PopupQuotesBinding
import com.lanredor.ParasnathCommodity.databinding.QuotesFragmentBinding
import com.lanredor.ParasnathCommodity.interfaces.OneClickListener
import com.lanredor.ParasnathCommodity.interfaces.QuotesItemClickListener
import com.lanredor.ParasnathCommodity.interfaces.RecyclerViewTouchListener
import com.lanredor.ParasnathCommodity.utils.NotificationService
import com.lanredor.ParasnathCommodity.view.AddAlertActivity
import com.lanredor.ParasnathCommodity.view.DetailsActivity
import com.lanredor.ParasnathCommodity.view.DoTradeActivity
import com.lanredor.ParasnathCommodity.view.adapter.QuotesAdapter
import com.lanredor.ParasnathCommodity.view.adapter.QuotesSimpleAdapter
import com.lanredor.ParasnathCommodity.view.viewmodel.QuotesViewModel
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener

import java.util.Observable
import java.util.Observer

/**
 * The adapters call back into onCellClickListener and onQuoteOneClicked because this fragment
 * passes itself to them as both listeners.
 */
class QuotesFragment : BaseFragment(), QuotesItemClickListener, OneClickListener {

    private lateinit var binding: QuotesFragmentBinding
    /**
     * Both adapters are kept and given the query and the one-click flag, but only the one picked
     * by bIsAdvancedView is attached to rvSymbols and is sent data and notifications.
     */
    private lateinit var mAdapter: QuotesAdapter
    private lateinit var mSimpleAdapter: QuotesSimpleAdapter
    lateinit var viewModel: QuotesViewModel

    private lateinit var menuAdd: MenuItem
    private lateinit var menuFavor: MenuItem
    private lateinit var menuEdit: MenuItem
    private lateinit var menuCheckAll: MenuItem
    private lateinit var menuUncheckAll: MenuItem
    private lateinit var menuDone: MenuItem
    /**
     * Flipped by setFavList and handed to the view model before the list is reloaded.
     */
    var isFavList = false
    /**
     * Read from prefs in init, where the default is false for a physical user and true otherwise.
     * It is then changed only by the swAdvanced switch, which also saves it.
     */
    private var bIsAdvancedView : Boolean
    private var bIsOneClickTrade : Boolean
    /**
     * True while edit mode is on. Row clicks are ignored in that state, and the switch listeners
     * call setEditing to leave it.
     */
    private var mEditing = false

    init {
            // This runs when the fragment is constructed, so AppManager must already return a
            // current user before newInstance is called.
            bIsAdvancedView = if (AppManager.sharedInstance().currentUser().isPhysical) ATraderApp.prefs.pull(Constants.IS_ADVANCED,false)
                                            else ATraderApp.prefs.pull(Constants.IS_ADVANCED,true)
        bIsOneClickTrade = ATraderApp.prefs.pull(Constants.IS_ONE_CLICK,false)
    }

    companion object {
        fun newInstance(): QuotesFragment {
            return QuotesFragment()
        }
    }

    /**
     * It is registered only between onResume and onPause, and re-applies the Sell/Buy header
     * labels when the accounts notification fires.
     */
    private val getAccountsObserver = Observer { _: Observable?, _: Any? ->
        setPhysicalLabel()
    }

    private val onItemSwipeListener = object : OnItemSwipeListener<String> {
        override fun onItemSwiped(position: Int, direction: OnItemSwipeListener.SwipeDirection, item: String): Boolean {
            return false
        }
    }
    /**
     * A drag only logs the position. The reorder is applied and saved once, when the item is
     * dropped.
     */
    private val onItemDragListener = object : OnItemDragListener<Symbol> {
        override fun onItemDragged(previousPosition: Int, newPosition: Int, item: Symbol) {
            Log.e("Dropped Item", newPosition.toString())
        }

        // Drop positions index the filtered list, which can differ from the full repository list.
        // This maps each symbol id to its repository index so the move can be applied there. For
        // example, with repository [A,B,C,D] and filtered [B,D], dropping B onto D gives fromIndex=1
        // and toIndex=3. removeAt(1) leaves [A,C,D], and add(3,B) gives [A,C,D,B].
        override fun onItemDropped(initialPosition: Int, finalPosition: Int, item: Symbol) {
            Log.e("Dropped Item", finalPosition.toString())
            val indexById = HashMap<String, Int>()
            for (i in 0 until SymbolsRepository.symbolsList.size) {
                SymbolsRepository.symbolsList[i].let { symbol ->
                    indexById[symbol.id.toString()] = i
                }
            }
            // The positions come from the adapter currently attached, so the symbols are read from
            // that same adapter's filtered list.
            val droppedSymbol = if (bIsAdvancedView)
                mAdapter.filteredSymbols[initialPosition] else
                mSimpleAdapter.filteredSymbols[initialPosition]
            val targetSymbol = if (bIsAdvancedView)
                mAdapter.filteredSymbols[finalPosition] else
                mSimpleAdapter.filteredSymbols[finalPosition]
            val fromIndex = indexById[droppedSymbol.id.toString()]
            val toIndex = indexById[targetSymbol.id.toString()]
            // Both indexes are looked up before the removal, so toIndex is a position in the list as
            // it was before droppedSymbol was taken out. A step whose id is not in the map is skipped.
            fromIndex?.let {
                SymbolsRepository.symbolsList.removeAt(it)
            }
            toIndex?.let {
                SymbolsRepository.symbolsList.add(it, droppedSymbol)
            }
            // The order matters: the list is saved first, then the view model rebuilds its
            // LiveData list from the repository, and then the visible adapter is redrawn.
            SymbolsRepository.setSymbolsToSharedPref()
            viewModel.initSymbolsList()
            if (bIsAdvancedView)
                mAdapter.notifyDataSetChanged()
            else
                mSimpleAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The safe-calls leave the toolbar untouched when either the toolbar text view or the
        // activity is null.
        AppManager.sharedInstance().toolBarText?.text = activity?.getString(R.string.quotes)
        binding = QuotesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The model is scoped to this fragment. onResume, onPause and refreshSymbols check whether
        // it is initialized before using it.
        viewModel = ViewModelProvider(this).get(
            QuotesViewModel::class.java
        )
        // The !! throws if the user list LiveData holds no value. JedisClient starts only when at
        // least one user exists and AppManager reports it as not running.
        if (UserRepository.mUserList.value!!.isNotEmpty() && !AppManager.sharedInstance()
                .isJedisRunning
        ) JedisClient.run()

        setUpViews()
        setUpObservers()
    }

    override fun onStart() {
        super.onStart()
        // The list is reloaded each time the fragment becomes visible, so changes made on other
        // screens show up here.
        viewModel.initSymbolsList()
    }

    override fun onResume() {
        super.onResume()
        // This is paired with the removal in onPause, so the observer is held only while the
        // fragment is resumed.
        NotificationService.getInstance().addObserver(
            Constants.GET_ACCOUNTS_NOTIFICATION,
            getAccountsObserver
        )
        hideKeyboardFrom(ATraderApp.appContext, binding.searchSymbol)
        if (::viewModel.isInitialized)
            // The view model receives JedisClient updates only while resumed, and onPause deletes
            // it again.
            JedisClient.addObserver(viewModel)
    }

    override fun onPause() {
        super.onPause()
        NotificationService.getInstance().removeObserver(
            Constants.GET_ACCOUNTS_NOTIFICATION,
            getAccountsObserver
        )
        if (::viewModel.isInitialized) JedisClient.deleteObserver(viewModel)
    }

    /**
     * CompoundButton skips its listener when isChecked is set to the value it already has. Here
     * the states are only re-applied, so refreshView is called directly to pick the header for the
     * new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        binding.swAdvanced.isChecked = bIsAdvancedView
        binding.swOneClick.isChecked = bIsOneClickTrade

        mAdapter.setOneClick(bIsOneClickTrade)
        mSimpleAdapter.setOneClick(bIsOneClickTrade)

        refreshView()
    }

    //**************** SetUpViews **************************
    @SuppressLint("ClickableViewAccessibility")
    fun setUpViews() {

        mAdapter = QuotesAdapter(listener = this, oneClickListener = this)
        mSimpleAdapter = QuotesSimpleAdapter(fragment = this, listener = this, oneClickListener = this)

        binding.rvSymbols.apply {
            // The item animator is removed, so redraws from notifyDataSetChanged do not animate
            // the rows.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = if (bIsAdvancedView) mAdapter else mSimpleAdapter
            itemAnimator = null
        }

        mAdapter.setOneClick(bIsOneClickTrade)
        mSimpleAdapter.setOneClick(bIsOneClickTrade)

        binding.rvSymbols.setDragListener(onItemDragListener)
        binding.rvSymbols.setOrientation(DragDropSwipeRecyclerView.ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING)
        // With both swipe directions disabled, rows can only be dragged to reorder, never swiped
        // away.
        binding.rvSymbols.disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT)
        binding.rvSymbols.disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.LEFT)

        binding.progressBar.visibility = View.GONE
        // Set order of items in your list could be changed by dragging items
        binding.rvSymbols.setOrientation(DragDropSwipeRecyclerView.ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING)

        binding.swAdvanced.isChecked = bIsAdvancedView
        binding.swOneClick.isChecked = bIsOneClickTrade

        // If edit mode is on, setEditing flips it off and restores the normal menu before
        // refreshView swaps the adapters.
        binding.swAdvanced.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            bIsAdvancedView = isChecked
            ATraderApp.prefs.push(Constants.IS_ADVANCED, bIsAdvancedView)
            if (mEditing)
                setEditing()

            refreshView()
        }

        // The new flag is saved first. refreshView then passes it to freshly built adapters
        // through setOneClick.
        binding.swOneClick.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            bIsOneClickTrade = isChecked
            ATraderApp.prefs.push(Constants.IS_ONE_CLICK, bIsOneClickTrade)
            if (mEditing)
                setEditing()

            refreshView()
        }

        binding.searchSymbol.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // The query is stored on both adapters so it survives a view switch, but only the
            // attached adapter is filtered. A null text still reaches filter.
            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let {
                    mAdapter.query = it
                    mSimpleAdapter.query = it
                }
                if (bIsAdvancedView)
                    mAdapter.filter.filter(newText)
                else
                    mSimpleAdapter.filter.filter(newText)
                return false
            }
        })
        // Taps are forwarded with their MotionEvent to the attached adapter's onClickItem, which
        // decides what the tap hits. Long presses do nothing.
        binding.rvSymbols.addOnItemTouchListener(
            RecyclerViewTouchListener(
                ATraderApp.appContext,
                binding.rvSymbols,
                object : RecyclerViewTouchListener.ClickListener {
                    override fun onClick(view: View, position: Int, e: MotionEvent) {
                        if (mEditing) {
                            return
                        }
                        if (bIsAdvancedView)
                            mAdapter.onClickItem(binding.rvSymbols, position, e)
                        else
                            mSimpleAdapter.onClickItem(binding.rvSymbols, position, e)
                    }

                    override fun onLongClick(view: View, position: Int) {}
                })
        )



        // The divider follows the night-mode pref at setup time. It is not changed again by
        // refreshView.
        val nightMode = ATraderApp.prefs.pull(Constants.IS_Night_Mode,false)
        if (nightMode)
            binding.rvSymbols.setDividerDrawableId(R.drawable.list_divider_night)
        else
            binding.rvSymbols.setDividerDrawableId(R.drawable.list_divider)

        setPhysicalLabel()
    }

    fun refreshView() {
        // The landscape header appears only when landscape is allowed (the default is true), the
        // device is in landscape, and the simple view is active. Every other case shows the
        // portrait header.
        val allowLandscape: Boolean = ATraderApp.prefs.pull(Constants.IS_LANDSCAPE_ALLOWED,true)
        if( allowLandscape &&
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && !bIsAdvancedView) {
            binding.headerPortrait.visibility = View.GONE
            binding.headerLandscape.visibility = View.VISIBLE
        } else {
            binding.headerPortrait.visibility = View.VISIBLE
            binding.headerLandscape.visibility = View.GONE
        }

        // Neither this branch nor setPhysicalLabel sets the header text back. When neither
        // applies, the layout's own header text stays.
        if (ServersRepository.currentServer.commissionAsPremium) {
            binding.headerBid.text = ATraderApp.appContext.getString(R.string.sell)
            binding.headerAsk.text = ATraderApp.appContext.getString(R.string.buy)
            binding.lheaderBid.text = ATraderApp.appContext.getString(R.string.sell)
            binding.lheaderAsk.text = ATraderApp.appContext.getString(R.string.buy)
        }

        setPhysicalLabel()

        // New adapter instances are built on every refresh and are given only the listeners, so
        // the search box's query and the one-click flag have to be set on them again.
        mAdapter = QuotesAdapter(listener = this, oneClickListener = this)
        mSimpleAdapter = QuotesSimpleAdapter(fragment = this, listener = this, oneClickListener = this)
        mAdapter.query = binding.searchSymbol.query.toString()
        mSimpleAdapter.query = mAdapter.query

        mAdapter.setOneClick(bIsOneClickTrade)
        mSimpleAdapter.setOneClick(bIsOneClickTrade)

        // The new adapter starts empty. It is filled by the next symbolsList emission that reaches
        // the observer set up below.
        binding.rvSymbols.adapter = if (bIsAdvancedView) mAdapter else mSimpleAdapter

        // The old observer is removed first. Otherwise each refresh would add another observer to
        // symbolsList.
        viewModel.symbolsList.removeObservers(viewLifecycleOwner)

        setUpObservers()
    }

    /**
     * For physical accounts, the bid and ask headers in both layouts are relabelled Sell and Buy.
     */
    private fun setPhysicalLabel() {
        if (AppManager.sharedInstance().currentUser().isPhysical) {
            binding.headerBid.text = ATraderApp.appContext.getString(R.string.sell)
            binding.headerAsk.text = ATraderApp.appContext.getString(R.string.buy)
            binding.lheaderBid.text = ATraderApp.appContext.getString(R.string.sell)
            binding.lheaderAsk.text = ATraderApp.appContext.getString(R.string.buy)
        }
    }

    /**
     * This can be called from outside before onActivityCreated, so it does nothing until the view
     * model exists.
     */
    fun refreshSymbols() {
        if (::viewModel.isInitialized)
            viewModel.initSymbolsList()
    }

    /**
     * bIsAdvancedView is read on every emission, so data always goes to whichever adapter the flag
     * names at that moment.
     */
    fun setUpObservers() {
        viewModel.symbolsList.observe(viewLifecycleOwner) { updatedData: List<Symbol> ->
            if (bIsAdvancedView)
                mAdapter.setSymbols(updatedData)
            else
                mSimpleAdapter.setSymbols(updatedData)

        }
    }

    /**
     * The menu items are lateinit, so this must run before setEditing touches them.
     */
    fun setMenu(menu: Menu) {
        menuAdd = menu.findItem(R.id.add_symbol)
        menuEdit = menu.findItem(R.id.edit)
        menuFavor = menu.findItem(R.id.favFilter)
        menuCheckAll = menu.findItem(R.id.checkAll)
        menuUncheckAll = menu.findItem(R.id.uncheckAll)
        menuDone = menu.findItem(R.id.done)
    }

    /**
     * Each call flips the mode, so calling it twice restores the original state. Add, favourites
     * and edit are shown outside edit mode; check-all, uncheck-all and done are shown inside it.
     * Leaving edit mode reloads the list before the adapters are told.
     */
    fun setEditing() {
        mEditing = !mEditing
        menuAdd.isVisible = !mEditing
        menuFavor.isVisible = !mEditing
        menuEdit.isVisible = !mEditing
        menuUncheckAll.isVisible = mEditing
        menuCheckAll.isVisible = mEditing
        menuDone.isVisible = mEditing

        if (!mEditing)
            viewModel.initSymbolsList()
        mAdapter.setEditing(mEditing)
        viewModel.setEditing(mEditing)
        mSimpleAdapter.setEditing(mEditing)
        if (bIsAdvancedView)
            mAdapter.notifyDataSetChanged()
        else
            mSimpleAdapter.notifyDataSetChanged()
    }

    /**
     * Working from the last filtered item to the first keeps the checked symbols in order at the
     * front of the repository list. For example, with repository [A,B,C,D] and filtered [B,D], D
     * moves first to give [D,A,B,C], then B gives [B,D,A,C].
     */
    fun setCheckBoxesVal(isChecked: Boolean) {
        val filteredSymbols = if (bIsAdvancedView) mAdapter.filteredSymbols
        else mSimpleAdapter.filteredSymbols

        for (i in filteredSymbols.size - 1 downTo 0) {
            val symbol = filteredSymbols[i]
            symbol.isChecked = isChecked
            if (isChecked) {
                SymbolsRepository.symbolsList.remove(symbol)
                SymbolsRepository.symbolsList.add(0, symbol)
            }
        }
        // When unchecking, the first filtered symbol is left checked, so a non-empty filter never
        // ends with every symbol unchecked.
        if (filteredSymbols.size > 0 && !isChecked) {
            filteredSymbols[0].isChecked = true
        }
        SymbolsRepository.setSymbolsToSharedPref()
        if (bIsAdvancedView)
            mAdapter.notifyDataSetChanged()
        else
            mSimpleAdapter.notifyDataSetChanged()
    }

    /**
     * Flips the favourites filter and reloads the list through the view model.
     */
    fun setFavList() {
        isFavList = !isFavList
        viewModel.setFavList(isFavList)
        viewModel.initSymbolsList()
    }

    /**
     * The dialog is built from the activity. With no activity, builder and dialog are null, and
     * the safe-calls skip every dismiss.
     */
    override fun onCellClickListener(symbol: Symbol, position: Int) {
        val dialogBinding = PopupQuotesBinding.inflate(layoutInflater)
        val builder = activity?.let {
            AlertDialog.Builder(it)
                .setView(dialogBinding.root)
        }
        val dialog: AlertDialog? = builder?.show()
        // The watchlist is stored under the logged-in user id as a "|"-joined list of symbol ids.
        // With an empty id, the popup is closed again and nothing after this point runs.
        val strPrefKey = AppManager.sharedInstance().loggedInUserId
        if (strPrefKey.isEmpty()) { dialog?.dismiss(); return }
        val sIds: String =
            ATraderApp.prefs.pull(strPrefKey, "")
        // An empty stored value splits to [""], which matches no real id, so the label keeps its
        // default text.
        val strArray = sIds.split(Constants.STRING_SEPARATOR).toTypedArray()
        if (strArray.toCollection(ArrayList()).contains(symbol.id.toString())) {
            dialogBinding.tvWatchList.text =
                ATraderApp.appContext.getString(R.string.quotes_menu_watch_remove)
        }
        // A transparent window background lets the rounded background set in setupDialogUI show at
        // the corners.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setupDialogUI(dialogBinding)

        // The Esouk row and its divider stay visible when the policy is not initialized. Otherwise
        // they are hidden if Esouk is disabled or SoukItemRepository reports the symbol
        // unavailable.
        if (GenericPolicyRepository.isPolicyInitialized()) {
            if (!GenericPolicyRepository.mGenericPolicy.enableESouq || !SoukItemRepository.availableSouk(symbol)) {
                dialogBinding.llEsouk.visibility = View.GONE
                dialogBinding.dividerFifth.visibility = View.GONE
            }
        }

        dialogBinding.tvTitle.text  = symbol.name
        // DoTradeActivity receives the action value, the row position, and the symbol id and name.
        // The dialog is dismissed before the activity starts.
        dialogBinding.llTrade.setOnClickListener {
            val intent: Intent = Intent(activity, DoTradeActivity::class.java)
            intent.putExtra("ActionType", ActionType.NEW_TRADE.value)
            intent.putExtra("Index", position)
            intent.putExtra("SymbolId", symbol.id)
            intent.putExtra("SymbolName", symbol.name)
            dialog?.dismiss()
            startActivity(intent)
        }
        // The list is read again at tap time and the id is toggled. For example, with "3|7"
        // stored, tapping id 7 leaves "3" and tapping id 9 gives "3|7|9". A missing key stores the
        // id alone.
        dialogBinding.llWatchlist.setOnClickListener {
            val strPrefKey =
                AppManager.sharedInstance().loggedInUserId
            if (ATraderApp.prefs.exists(strPrefKey)) {
                //Symbol Ids
                val sIds = ATraderApp.prefs.pull(strPrefKey, "")
                val strArray = sIds.split(Constants.STRING_SEPARATOR).toTypedArray()
                val symbolIds: MutableList<String> = strArray.toCollection(ArrayList())
                // An empty string splits to [""]. Clearing it keeps the joined result from
                // starting with the separator.
                if (sIds == "") {
                    symbolIds.clear()
                }
                if (symbolIds.contains(symbol.id.toString())) {
                    symbolIds.remove(symbol.id.toString())
                } else {
                    symbolIds.add(symbol.id.toString())
                }
                ATraderApp.prefs.push(strPrefKey, symbolIds.joinToString(Constants.STRING_SEPARATOR))
            } else {
                ATraderApp.prefs.push(strPrefKey, symbol.id.toString())
            }
            dialog?.dismiss()
            viewModel.initSymbolsList()
        }
        dialogBinding.llDetails.setOnClickListener {
            dialog?.dismiss()
            val intent: Intent = Intent(activity, DetailsActivity::class.java)
            intent.putExtra("SymbolId", symbol.id)
            startActivity(intent)
        }

        dialogBinding.llAlert.setOnClickListener {
            dialog?.dismiss()
            val intent: Intent = Intent(activity, AddAlertActivity::class.java)
            intent.putExtra("SymbolId", symbol.id)
            // The alert type is passed as its enum ordinal, while the trade action above is passed
            // as its value.
            intent.putExtra("AlertActionType", AlertActionType.NEW_ALERT.ordinal)
            startActivity(intent)
        }


        // Flips SHOW_HIDE_EXTRA (default true) and redraws the attached adapter so rows pick up
        // the new setting.
        dialogBinding.llExtra.setOnClickListener {
            dialog?.dismiss()
            val bShowHideExtra = ATraderApp.prefs.pull(Constants.SHOW_HIDE_EXTRA,true)
            ATraderApp.prefs.push(Constants.SHOW_HIDE_EXTRA,!bShowHideExtra)
            if (bIsAdvancedView)
                mAdapter.notifyDataSetChanged()
            else
                mSimpleAdapter.notifyDataSetChanged()
        }

        dialogBinding.llExtra.setOnClickListener {
            dialog?.dismiss()
            val bShowHideExtra = ATraderApp.prefs.pull(Constants.SHOW_HIDE_EXTRA,true)
            ATraderApp.prefs.push(Constants.SHOW_HIDE_EXTRA,!bShowHideExtra)
            if (bIsAdvancedView)
                mAdapter.notifyDataSetChanged()
            else
                mSimpleAdapter.notifyDataSetChanged()
        }

        // Dismisses the popup and asks the main activity to switch to the Esouk screen.
        dialogBinding.llEsouk.setOnClickListener {
            dialog?.dismiss()
            ATraderApp.mainActivity.switchToEsouk()
        }
    }

    /**
     * For Arabic, the row arrows point left and the title is right-aligned. Night mode gives a
     * dark background and white icon tints. The extra label changes when extra is hidden, and the
     * extra row is removed outside advanced view.
     */
    private fun setupDialogUI(dialogBinding: PopupQuotesBinding) {
        if (AppManager.sharedInstance().currentLanguage().equals("ar",true)){
            dialogBinding.imgFavor.setImageResource(R.drawable.arrow_left)
            dialogBinding.imgDetails.setImageResource(R.drawable.arrow_left)
            dialogBinding.imgTrade.setImageResource(R.drawable.arrow_left)
            dialogBinding.imgExtra.setImageResource(R.drawable.arrow_left)
            dialogBinding.imgAlert.setImageResource(R.drawable.arrow_left)
            dialogBinding.imgEsouk.setImageResource(R.drawable.arrow_left)
            dialogBinding.tvTitle.gravity = Gravity.RIGHT
        }
        if(ATraderApp.prefs.pull(Constants.IS_Night_Mode,false)) {
            dialogBinding.clLayout.setBackgroundResource(R.drawable.popup_rounded_bg_night)
            dialogBinding.imgTrade.setColorFilter(ATraderApp.appContext.getColor(R.color.white))
            dialogBinding.imgDetails.setColorFilter(ATraderApp.appContext.getColor(R.color.white))
            dialogBinding.imgFavor.setColorFilter(ATraderApp.appContext.getColor(R.color.white))
            dialogBinding.imgExtra.setColorFilter(ATraderApp.appContext.getColor(R.color.white))
            dialogBinding.imgAlert.setColorFilter(ATraderApp.appContext.getColor(R.color.white))
            dialogBinding.imgEsouk.setColorFilter(ATraderApp.appContext.getColor(R.color.white))
        } else {
            dialogBinding.clLayout.setBackgroundResource(R.drawable.popup_rounded_bg)
        }
        if(!ATraderApp.prefs.pull(Constants.SHOW_HIDE_EXTRA,true))
            dialogBinding.tvExtra.text = ATraderApp.appContext.getString(R.string.quotes_show_extra)

        if (!bIsAdvancedView){
            dialogBinding.llExtra.visibility = View.GONE
            dialogBinding.dividerFourth.visibility = View.GONE
        }
    }

    /**
     * A symbol tap in one-click mode reaches here. The order volume comes from prefs with a
     * default of 1.0.
     */
    override fun onQuoteOneClicked(symbol: Symbol, type: PosType) {

        // a buy deals at the ask price, a sell at the bid price
        val dealPrice = when (type.value) {
            PosType.BUY.value -> symbol.askShown
            PosType.SELL.value -> symbol.bidShown
            else -> 0.0
        }

        val oneClickVolume : Double = ATraderApp.prefs.pull(Constants.ONE_CLICK_DEFAULT_AMOUNT,1.0)

        // Without a logged-in user the method returns before the progress HUD is shown, so no
        // order is sent.
        if (AppManager.sharedInstance().loggedInUserId.isEmpty()) return

        // The HUD is hidden in both callbacks below, whatever the request's outcome.
        ATraderApp.mainActivity.showProgressHUD()

        // A physical account selling sets showCloseAlert before the order is sent.
        if (AppManager.sharedInstance().currentUser().isPhysical && type == PosType.SELL)
            AppManager.sharedInstance().showCloseAlert = true

        // loggedInUserId must be numeric, or toInt throws NumberFormatException. Any type other
        // than BUY or SELL sends a price of 0.0.
        TradesRepository.newMarket(dealPrice, symbol.serverTime, "", oneClickVolume, "OneClick", symbol.id,
            type.value, AppManager.sharedInstance().loggedInUserId.toInt(), object : RequestCallBack {
                override fun onSuccess(message: String) {

                    ATraderApp.mainActivity.hideProgressHUD()

                    // The server message is shown unless it is empty or equals the close-market
                    // text, compared ignoring case. It is shown only while the fragment is
                    // attached, and the !! throws if commonOkDialog returns null.
                    if (message.isNotEmpty() && !message.equals("Close Market Done Successfully.\n", true)) {
                        if (activity != null) {
                            ATraderApp.mainActivity.commonOkDialog(
                                AppManager.sharedInstance().currentServerName,
                                message, null
                            )!!.show()
                        }
                    }
                }

                // The HUD is hidden and the error is handed to AppManager.showError without a
                // callback.
                override fun onFailure(error: Throwable) {
                    ATraderApp.mainActivity.hideProgressHUD()
                    AppManager.sharedInstance().showError(error,null)
                }
            })
    }

}
