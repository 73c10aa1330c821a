/*
 * Shows a list of shop items, lets the user choose a payment source from a spinner, and sends the
 * cart to the server on checkout. The view model supplies the item list through LiveData and keeps
 * the cart. The adapter reports add and remove taps through SoukCartChangeListener, and this
 * fragment forwards them to the view model. The chosen spinner position is kept both here and in
 * the adapter, and checkout sends it as a 1-based number. Setup happens in onActivityCreated,
 * after onCreateView has created the binding that every setup step reads.
 */
package com.lanredor.ParasnathCommodity.view.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.global.ActionType
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.DataModel
import com.lanredor.ParasnathCommodity.data.repository.SoukItemRepository
import com.lanredor.ParasnathCommodity.databinding.ESoukFragmentBinding
import com.lanredor.ParasnathCommodity.interfaces.SoukCartChangeListener
import com.lanredor.ParasnathCommodity.view.DoTradeActivity
import com.lanredor.ParasnathCommodity.view.adapter.ESoukAdapter
import com.lanredor.ParasnathCommodity.view.viewmodel.ESoukViewModel

class ESoukFragment : Fragment(), SoukCartChangeListener {

    private lateinit var viewModel: ESoukViewModel
    private lateinit var binding : ESoukFragmentBinding
    private lateinit var mAdapter : ESoukAdapter

    /**
     * Spinner labels, in order: position 0 is "Fund Balance" and position 1 is "Opened Deals".
     */
    var payments = arrayOf("Fund Balance", "Opened Deals")
    /**
     * Starts at 1, so "Opened Deals" is selected by default. Checkout sends this value plus one,
     * so the default goes out as 2.
     */
    private var indexPayment: Int = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppManager.sharedInstance().toolBarText?.setText(activity?.getString(R.string.esouq))
        binding = ESoukFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, so the cart belongs to this fragment's view
        // model instance.
        viewModel = ViewModelProvider(this).get(ESoukViewModel::class.java)

        setupViews()
        setupObserver()
    }

    private fun setupViews(){
        setupSpinner()
        // The adapter starts with an empty list and is filled later by the soukList observer.
        mAdapter = ESoukAdapter(ArrayList(), binding.rvSouk, this)
        mAdapter.indexPayment = indexPayment
        binding.rvSouk.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // With no item animator, the full refresh after a spinner change redraws rows without
            // change animations.
            itemAnimator = null
        }

        binding.btnCheckout.setOnClickListener { onCheckout() }
    }

    private fun setupSpinner() {
        var adapterSpinner = ArrayAdapter<String>(ATraderApp.appContext, R.layout.spinner_list, payments)
        adapterSpinner.setDropDownViewResource(R.layout.spinner_list)
        // In night mode the first adapter is replaced by one that uses the dark row layout for
        // both the closed and the drop-down views.
        if (ATraderApp.prefs.pull(Constants.IS_Night_Mode, false))
        {
            adapterSpinner = ArrayAdapter<String>(ATraderApp.appContext, R.layout.spinner_list_dark, payments)
            adapterSpinner.setDropDownViewResource(R.layout.spinner_list_dark)
        }
        binding.spPayment.adapter = adapterSpinner
        // The spinner is set to the stored index with animation turned off before the listener is
        // attached.
        binding.spPayment.setSelection(indexPayment,false)
        binding.spPayment.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The new position is copied to the adapter, and every row is rebound because rows
                // may depend on the payment choice.
                indexPayment = position
                mAdapter.indexPayment = position
                mAdapter.notifyDataSetChanged()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
    }

    private fun setupObserver() {
        // The observer is tied to viewLifecycleOwner, so list updates stop reaching the adapter
        // once the fragment's view is destroyed.
        viewModel.soukList.observe(viewLifecycleOwner, {
            mAdapter.setData(it)
        })
    }

    private fun onCheckout() {
        var strAlert: String

        // If cart empty, don't checkout
        if (viewModel.cartItems.size == 0) {
            strAlert = ATraderApp.appContext.getString(R.string.cart_empty)
            showAlert(strAlert)
            return
        }

        // Cart items
        val checkoutForms = ArrayList<DataModel.CheckoutForm?>()
        for (cartItem in viewModel.cartItems) {
            // Each cart item becomes one form. The branch id is taken from availableBranchesId at
            // the item's selectedBranch index. The form also holds the item count, the item id,
            // the literal "Checkout" and the 1-based payment choice. For example, choosing "Fund
            // Balance" (index 0) sends 1.
            checkoutForms.add(DataModel.CheckoutForm(cartItem.availableBranchesId[cartItem.selectedBranch],cartItem.itemCount,cartItem.id,"Checkout",indexPayment + 1))
        }

        // Physical users paying from Opened Deals set showCloseAlert. It is set before the request
        // is sent and stays set even if the request fails.
        if ((AppManager.sharedInstance().currentUser().isPhysical) && (indexPayment == 1)) {
            AppManager.sharedInstance().showCloseAlert = true
        }

        // Checkout request
        ATraderApp.mainActivity.showProgressHUD()
        SoukItemRepository.checkout(checkoutForms, object :RequestCallBack{
            override fun onSuccess(message: String) {
                ATraderApp.mainActivity.hideProgressHUD()
                when {
                    // A non-empty message from a successful call is shown as an alert and the cart
                    // is kept. Only an empty message counts as a completed checkout.
                    message.isNotEmpty() -> {
                        showAlert(message)
                    }
                    else -> {
                        // The souk is reset first. Then a snackbar appears whose action carries
                        // the switch-to-history constant.
                        viewModel.resetSouk()
                        strAlert = ATraderApp.appContext.getString(R.string.checkout_success)
                        ATraderApp.mainActivity.showSnackBarWithAction(strAlert, Constants.ACTION_SWITCH_HISTORY)
                    }
                }
            }

            override fun onFailure(throwable: Throwable) {
                ATraderApp.mainActivity.hideProgressHUD()
                AppManager.sharedInstance().showError(throwable, null)
            }
        })
    }

    private fun showAlert(msgCheckout: String){
        var msg: String = msgCheckout
        if (msg.contains("failed to connect to", true)) // connection errors get a readable message
            msg = ATraderApp.appContext.getString(R.string.failed_connect_server)

        // No dialog is shown when the fragment is not attached to an activity.
        val act = activity
        if (act != null){
            // Messages containing "insufficient" (case ignored) get a second button. The "buy
            // more" button opens DoTradeActivity as a new trade for the first cart item's
            // currency. The first cart item is read only when that button is tapped.
            if (msg.contains("insufficient", true)){
                val alertDialog = AlertDialog.Builder(act)
                alertDialog.setTitle(AppManager.sharedInstance().currentServerName)
                alertDialog.setMessage(msg)
                alertDialog.setPositiveButton(ATraderApp.appContext.getString(R.string.buy_more)) {dialog: DialogInterface, _: Int ->
                    dialog.cancel()
                    val firstCartItem = viewModel.cartItems[0]
                    val intent = Intent(ATraderApp.currentActivity(), DoTradeActivity::class.java)
                    intent.putExtra("ActionType", ActionType.NEW_TRADE.value)
                    intent.putExtra("SymbolId", firstCartItem.currency.id)
                    intent.putExtra("SymbolName", firstCartItem.currency.name)
                    ATraderApp.currentActivity()!!.startActivity(intent)
                }
                alertDialog.setNegativeButton(android.R.string.ok) { dialog: DialogInterface, _: Int ->
                    dialog.cancel()
                }
                alertDialog.show()
            } else {
                // Every other message gets a single OK button that only closes the dialog.
                val alertDialog = AlertDialog.Builder(act)
                alertDialog.setTitle(AppManager.sharedInstance().currentServerName)
                alertDialog.setMessage(msg)
                alertDialog.setPositiveButton(ATraderApp.appContext.getString(R.string.btn_ok)) { dialog: DialogInterface, _: Int ->
                    dialog.cancel()
                }
                alertDialog.show()
            }
        }
    }

    /**
     * The adapter's row position is passed to the view model unchanged. The add and remove
     * callbacks both forward it as is.
     */
    override fun onAddItem(position: Int) {
        viewModel.addToCart(position)
    }
    override fun onRemoveItem(position: Int) {
        viewModel.removeFromCart(position)
    }

    companion object {
        fun newInstance() = ESoukFragment()
    }
}
