/*
 * Lets the user move money or open positions from the logged-in account to another account number,
 * with the choice shown as tabs. onCreateView picks the toolbar title and inflates the binding.
 * onActivityCreated then builds the view model, runs setupView (tabs, layout visibility, field
 * reset, spinner data) and subscribes to the open-positions notification, which onDestroyView
 * removes again. The submit click checks the fields and then either sends one money form through
 * TradesRepository.transferMoney or splits the chosen net deal into per-ticket forms for
 * TradesRepository.transferPosition; replies go through showResponseAlert.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.DataModel
import com.lanredor.ParasnathCommodity.data.model.NetDeal
import com.lanredor.ParasnathCommodity.data.model.Symbol
import com.lanredor.ParasnathCommodity.data.model.Trade
import com.lanredor.ParasnathCommodity.data.model.User
import com.lanredor.ParasnathCommodity.data.repository.FSRepository
import com.lanredor.ParasnathCommodity.data.repository.ServersRepository
import com.lanredor.ParasnathCommodity.data.repository.TradesRepository
import com.lanredor.ParasnathCommodity.data.repository.UserRepository
import com.lanredor.ParasnathCommodity.databinding.TransferMoneyFragmentBinding
import com.lanredor.ParasnathCommodity.utils.NotificationService
import com.lanredor.ParasnathCommodity.view.viewmodel.TransferMoneyViewModel
import com.google.android.material.tabs.TabLayout
import gun0912.tedkeyboardobserver.TedKeyboardObserver
import java.math.BigDecimal
import java.util.Locale
import java.util.Observer

class TransferMoneyFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: TransferMoneyFragmentBinding
    private lateinit var viewModel: TransferMoneyViewModel
    /**
     * Assigned only in setupSpinners, and onClick reads its id, so setupSpinners must run before
     * any submit is handled.
     */
    private lateinit var currentUser: User

    /**
     * Maps each account's accountString to its id; built in setupSpinners, where an account string
     * that appears twice keeps the last account's id.
     */
    var mUsersHash: HashMap<String?, Long?> = HashMap()
    var mPositionsHash: Map<String?, Long?> = HashMap()
    /**
     * Maps each net deal's netDealDetail text to the deal; onClick looks up the spinner's selected
     * text here, and a repeated text keeps the last deal.
     */
    var mNetDealsHash: Map<String?, NetDeal?> = HashMap()
    /**
     * Holds the same strings in the same order as the spinner items, so the spinner's selected
     * index indexes this list directly.
     */
    var mNetDealStrings: ArrayList<String?> = ArrayList()

    private var userNames: ArrayList<String?> = ArrayList()
    private var positions: ArrayList<String?> = ArrayList()

    /**
     * Concat two arrays
     *
     * @param first  -> first array
     * @param second -> second array
     */
    fun <T> join(first: Array<T?>, second: Array<T?>): Array<T?> {
        // Returns a new array with the elements of first followed by those of second; neither
        // input array is changed.
        return first.plus(second)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The combined title stays when both kinds of transfer are allowed, and also when neither
        // is.
        var title = activity?.getString(R.string.transfer_m_p)
        if (AppManager.sharedInstance().canTransferMoney && !AppManager.sharedInstance().canTransferPosition) {
            title = activity?.getString(R.string.transfer_money)
        }
        if (!AppManager.sharedInstance().canTransferMoney && AppManager.sharedInstance().canTransferPosition) {
            title = activity?.getString(R.string.transfer_position)
        }

        AppManager.sharedInstance().toolBarText?.setText(title)

        binding = TransferMoneyFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TransferMoneyViewModel::class.java)
        setupView()
        // The observer rebuilds the spinner through the binding, so it is removed in onDestroyView
        // to stop it firing once the view is gone.
        NotificationService.getInstance().addObserver(
                Constants.GETOPENPOSITIONS_NOTIFICATION,
                getOpenPositionsObserver
        )

        activity?.let {
            // Lift the form above the soft keyboard while it is shown
            TedKeyboardObserver(it)
                    .listen { isShow ->
                        if (isShow) {
                            val scale: Float = Resources.getSystem().displayMetrics.density
                            // Converts 220 dp to pixels, rounded to the nearest: at density 2.0,
                            // 220 * 2.0 + 0.5 = 440.5, which truncates to 440.
                            val dpAsPixels = (220 * scale + 0.5f).toInt()
                            binding.llTransfer.setPadding(0, 0, 0, dpAsPixels)
                        } else {
                            // This bottom padding of 10 is in raw pixels, not dp.
                            binding.llTransfer.setPadding(0, 0, 0, 10)
                        }
                    }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotificationService.getInstance().removeObserver(
                Constants.GETOPENPOSITIONS_NOTIFICATION,
                getOpenPositionsObserver
        )
    }

    override fun onResume() {
        super.onResume()
        hideKeyboardFrom(ATraderApp.appContext, binding.etReceiver)
    }

    private fun setupView() {
        // The position tab at index 1 is removed before the money tab is checked, so index 0 still
        // refers to the money tab below.
        if (!AppManager.sharedInstance().canTransferPosition) {
            val positionTab: TabLayout.Tab? = binding.tabTransferOption.getTabAt(1)
            if (positionTab != null) {
                binding.tabTransferOption.removeTab(positionTab)
            }
        } else {
            binding.clPosition.setVisibility(View.VISIBLE)
            binding.rgMoneyType.setVisibility(View.GONE)
        }

        // Runs after the position block and sets both views again, so when money transfers are
        // allowed the money layout is the one shown first.
        if (!AppManager.sharedInstance().canTransferMoney) {
            val moneyTab: TabLayout.Tab? = binding.tabTransferOption.getTabAt(0)
            if (moneyTab != null) {
                binding.tabTransferOption.removeTab(moneyTab)
            }
            binding.rgMoneyType?.setVisibility(View.GONE)
            binding.clPosition?.setVisibility(View.VISIBLE)
        } else {
            binding.clPosition?.setVisibility(View.GONE)
            binding.rgMoneyType?.setVisibility(View.VISIBLE)
        }

        // Tab 0 shows the money layout; the money-type radio group stays hidden for physical users
        // or on servers that allow only credit transfers. Any other tab shows the position layout.
        binding.tabTransferOption.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.getPosition()) {
                    0 -> {
                        binding.clPosition?.setVisibility(View.GONE)
                        binding.rgMoneyType?.setVisibility(View.VISIBLE)
                        if (AppManager.sharedInstance().currentUser().isPhysical || ServersRepository.currentServer.creditTransferOnly) {
                            binding.rgMoneyType?.setVisibility(View.GONE)
                        }
                    }
                    else -> {
                        binding.rgMoneyType?.setVisibility(View.GONE)
                        binding.clPosition?.setVisibility(View.VISIBLE)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Sets the first visibility of the money-type radio group: it is shown only to
        // non-physical users who start on the money tab.
        if (!AppManager.sharedInstance().currentUser().isPhysical && !isPositionTab()) {
            binding.rgMoneyType?.setVisibility(View.VISIBLE)
        } else {
            binding.rgMoneyType?.setVisibility(View.GONE)
        }

        // Physical users already have the group hidden above, so this only hides it for
        // non-physical users on credit-only servers.
        if (ServersRepository.currentServer.creditTransferOnly && !AppManager.sharedInstance().currentUser().isPhysical) {
            binding.rgMoneyType?.setVisibility(View.GONE)
        }

        binding.bSubmit.setOnClickListener(this)
        clearFields()
        setupSpinners()
    }

    /**
     * Clear texts in edit fields
     */
    internal fun clearFields() {
        binding.etAmount.setText("")
        binding.etComment.setText("")
    }

    /**
     * Setup position spinner for position transferring
     */
    private fun setupSpinners() {
        val users = UserRepository.accounts
        // associate keeps the last pair for a repeated key, so two accounts with the same
        // accountString collapse into one entry.
        mUsersHash =
                HashMap(users.associate {it.accountString() to it.id.toLong() })
        val positions = TradesRepository.mPositions
        mPositionsHash =
                positions.associate {it.positionDetail() to it.ticketID}
        userNames = ArrayList(users.map { it.accountString()})
        this.positions = ArrayList(positions.map {it.positionDetail()})
        // Picks the last account whose id equals the logged-in id; when none matches, a blank User
        // fills currentUser so the lateinit field is always set.
        val user = users.lastOrNull { it.id == AppManager.sharedInstance().loggedInUserId }
        if (user == null)
            currentUser = User()
        else
            currentUser = user
        binding.tvSender.setText(currentUser.accountString())

        val buyNetDeals = AppManager.sharedInstance().buyNetDeals
        val sellNetDeals = AppManager.sharedInstance().sellNetDeals
        // Buy deals come before sell deals, and the spinner lists them in that same order.
        val netDeals = buyNetDeals+sellNetDeals
        mNetDealsHash = netDeals.associate {it.netDealDetail() to it  }
        mNetDealStrings = ArrayList(netDeals.map { it.netDealDetail() })
        // Runs again whenever the open-positions notification fires, so the spinner follows the
        // current net deals.
        binding.spPosition.setItems(mNetDealStrings)
    }

    /**
     * Physical users always get 1. Others get the value of the checked radio button, and 1 when
     * nothing is checked.
     */
    private fun getTransferType(): Int {
        // 1 -> balance , 2 -> credit
        val isPhysical: Boolean = AppManager.sharedInstance().currentUser().isPhysical
        if (!isPhysical) {
            val moneyType: Int = binding.rgMoneyType.getCheckedRadioButtonId()
            return when (moneyType) {
                R.id.rBalance -> 1
                R.id.rCredit -> 2
                else -> 1
            }
        } else {
            return 1
        }
    }

    override fun onClick(v: View?) {
        val mainActivity = ATraderApp.mainActivity
        // Disabling the view blocks a second submit while this one is pending; every early return
        // and both callbacks enable it again.
        v?.setEnabled(false)

        val amount = binding.etAmount.getText().toString()
        val fromUserId = currentUser.id.toLong()

        val toUserID: Long
        val password: String
        if (binding.etReceiver.getText().isEmpty()) {
            v?.setEnabled(true)
            mainActivity.showErrorDialog(getString(R.string.fill_receiver))
            return
        } else {
            toUserID = binding.etReceiver.getText().toString().toLong()
            password = binding.etPassword.getText().toString()
        }

        // Checks run in this order: amount empty or zero, sender equal to receiver, then empty
        // second password. The first one that fails shows its error and stops the submit.
        if (amount == "" || amount.toDouble() == 0.0) {
            v?.setEnabled(true)
            mainActivity.showErrorDialog(getString(R.string.do_trade_amount))
            return
        } else if (fromUserId == toUserID) {
            v?.setEnabled(true)
            mainActivity.showErrorDialog(getString(R.string.transfer_sender_error))
            return
        } else if (password.isEmpty()) {
            v?.setEnabled(true)
            mainActivity.showErrorDialog(getString(R.string.fill_second_password))
            return
        }


        // The checks above run for any clicked view, but a request is sent only for the submit
        // button.
        if (v?.id == R.id.bSubmit) {
            if (!isPositionTab()) {
                val type = getTransferType()

                val amountValue = amount.toDouble()
                val message = binding.etComment.getText().toString()
                val transferMoneyForm = DataModel.TransferMoneyForm(
                        toUserID,
                        fromUserId,
                        password,
                        type,
                        amountValue,
                        message
                )
                mainActivity.showProgressHUD()
                TradesRepository.transferMoney(
                        transferMoneyForm,
                        object : RequestCallBack {
                            override fun onSuccess(msg: String) {
                                mainActivity.hideProgressHUD()
                                v?.setEnabled(true)
                                if (msg.isNotEmpty()) {
                                    showResponseAlert(msg)
                                }
                                // Only after a successful reply for a physical user, a second
                                // dialog shows the free funds, balance + credit - usedMargin. For
                                // example, 1000 + 200 - 300 = 900 is shown as "900.00" padded to
                                // 12 characters by %,12.2f.
                                if (msg.contains("done successfully",true) && AppManager.sharedInstance().currentUser().isPhysical) {
                                    val remains: Double =
                                        FSRepository.mFs.balance + FSRepository.mFs.credit - FSRepository.mFs.usedMargin
                                    val remainsFormat: String = String.format(
                                        Locale.US, "%,12.2f",
                                        BigDecimal(remains)
                                    )
                                    val alertFormat: String = ATraderApp.appContext.getString(R.string.alert_after_transfer_money)
                                    val messageAfterTransfer: String =
                                        String.format(alertFormat, remainsFormat)
                                    AlertDialog.Builder(activity)
                                        .setTitle(
                                            AppManager.sharedInstance().currentServerName
                                        )
                                        .setMessage(messageAfterTransfer)
                                        .setPositiveButton(
                                            android.R.string.ok
                                        ) { dialog: DialogInterface, which: Int ->
                                            dialog.cancel()
                                        }
                                        .show()
                                }
                                // Clears only amount and comment; receiver and password stay
                                // filled for the next transfer.
                                clearFields()
                            }

                            override fun onFailure(t: Throwable) {
                                mainActivity.hideProgressHUD()
                                v?.setEnabled(true)
                                t.message?.let { showResponseAlert(it) }
                            }
                        }
                )
            } else {
                // With no net deals loaded there is nothing to pick from the spinner, so the
                // submit stops here.
                if (mNetDealStrings.size == 0) {
                    v?.setEnabled(true)
                    mainActivity.showErrorDialog(getString(R.string.no_position_for_transfer))
                    return
                }
                val selectedPosition: Int = binding.spPosition.getSelectedIndex()
                val netDeal: NetDeal =
                    mNetDealsHash[mNetDealStrings[selectedPosition]] ?: NetDeal()
                // The requested volume may not exceed the deal's amount. The limit is shown with
                // validLotsLocation decimals: with 2 decimals, 1.5 shows as "1.50".
                if (amount.toDouble() > netDeal.amount) {
                    val availVolume = String.format(
                        Locale.US,
                        "%." + AppManager.sharedInstance().validLotsLocation + "f",
                        netDeal.amount
                    )
                    val errorFormat: String =
                        getString(R.string.bigger_amount_transfer_error)
                    val message: String = String.format(errorFormat, availVolume)
                    mainActivity.showErrorDialog(message)
                    v?.setEnabled(true)
                    return
                }
                val transferPositionForms: ArrayList<DataModel.TransferPositionForm> =
                    transferPositionForms(netDeal, amount.toDouble())

                // The stored physical flag sets showCloseAlert before the request is sent.
                if(ATraderApp.prefs.pull( Constants.IS_PHYSICAL, false)){
                    AppManager.sharedInstance().showCloseAlert = true
                }

                mainActivity.showProgressHUD()
                TradesRepository.transferPosition(
                        transferPositionForms,
                        object : RequestCallBack {
                            override fun onSuccess(msg: String) {
                                mainActivity.hideProgressHUD()
                                v?.setEnabled(true)
                                if (msg.length > 0) {
                                    showResponseAlert(msg)
                                }
                                clearFields()
                            }

                            override fun onFailure(t: Throwable) {
                                mainActivity.hideProgressHUD()
                                v?.setEnabled(true)
                                t.message?.let { showResponseAlert(it) }
                            }
                        }
                )
            }
        }
    }

    /**
     * Split the requested volume over the source positions of the net deal, lowest ticket first
     */
    private fun transferPositionForms(
        netDeal: NetDeal,
        volume: Double
    ): ArrayList<DataModel.TransferPositionForm> {
        val transferPositionForms: ArrayList<DataModel.TransferPositionForm> =
            ArrayList<DataModel.TransferPositionForm>()
        val sortedSourcePositions = netDeal.sourcePositions
        if (sortedSourcePositions.size > 1)
            // sortBy reorders netDeal.sourcePositions in place, so the deal's own list stays
            // sorted by ticket after this call.
            sortedSourcePositions.sortBy { it.ticketID }

        var i = 0
        var remainingVolume: BigDecimal = BigDecimal.valueOf(volume)
        // Receiver and password are read from the fields again here; onClick has already checked
        // that both are filled.
        val toUserId : Long = binding.etReceiver.getText().toString().toLong()
        val password: String = binding.etPassword.getText().toString()
        // Each pass takes up to one trade's remaining amount, lowest ticket first, until the
        // requested volume is used up or the trades run out; a trade whose symbol is not loaded
        // is passed over. For volume 5 over remaining amounts 3 and 4 this yields forms for 3 and
        // then 2. BigDecimal keeps lot fractions such as 0.1 from drifting during the subtraction.
        while (remainingVolume.compareTo(BigDecimal.ZERO) > 0 && i < sortedSourcePositions.size) {
            val trade: Trade = sortedSourcePositions.get(i)
            val symbol: Symbol? = trade.getSymbol()
            if (symbol == null) {
                ++i
                continue
            }
            val tradeAmount: BigDecimal
            // Takes the smaller of the volume still needed and this trade's remaining amount.
            tradeAmount = if (remainingVolume
                            .compareTo(BigDecimal.valueOf(trade.getRemainingAmount())) > 0
            ) BigDecimal.valueOf(
                    trade.getRemainingAmount()
            ) else remainingVolume
            transferPositionForms.add(
                DataModel.TransferPositionForm(
                    toUserId, password,  trade.ticketID, tradeAmount.toDouble(), "Transfer Position"
                )
            )
            // If the trades with loaded symbols hold less than the requested volume, the forms add
            // up to less than that volume. If none of them has a symbol, the list is empty.
            ++i
            remainingVolume = remainingVolume.subtract(tradeAmount)
        }
        return transferPositionForms
    }

    /**
     * A "failed to connect to" error becomes the localized connection message. A success reply
     * shows as a toast when the stored physical flag is set; any other reply shows in a dialog
     * titled with the server name.
     */
    internal fun showResponseAlert(msg: String) {
        var message = msg
        if(msg.contains("failed to connect to", true)) {
            message = ATraderApp.appContext.getString(R.string.failed_connect_server)
        }
        if(message.contains("done successfully",true) && ATraderApp.prefs.pull( Constants.IS_PHYSICAL, false)){
            Toast.makeText(ATraderApp.appContext, message, Toast.LENGTH_LONG).show()
            return
        }
        AlertDialog.Builder(activity)
                .setTitle(AppManager.sharedInstance().currentServerName)
                .setMessage(message)
                .setPositiveButton(
                        android.R.string.ok
                ) { dialog, which -> dialog.cancel() }
                .show()
    }

    /**
     * Uses the java.util Observer form, ignoring both arguments and simply rebuilding the spinner
     * data.
     */
    private val getOpenPositionsObserver = Observer { _, _ ->
        setupSpinners()
    }

    /**
     * If money transfers are not allowed, the result is always the position tab, even when
     * positions are also not allowed. If positions are not allowed, it is always the money tab.
     * With both allowed, any selected tab other than index 0 counts as the position tab.
     */
    private fun isPositionTab(): Boolean {
        if (!AppManager.sharedInstance().canTransferMoney) {
            return true
        }

        if (!AppManager.sharedInstance().canTransferPosition) {
            return false
        }

        return binding.tabTransferOption.getSelectedTabPosition() != 0
    }

    companion object {
        fun newInstance() = TransferMoneyFragment()
    }
}
