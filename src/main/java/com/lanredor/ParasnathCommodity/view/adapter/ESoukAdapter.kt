/*
 * Drives a RecyclerView that mixes headers, catalogue rows, editable cart rows, an empty
 * placeholder and a summary row, picking each row's layout from the item's itemType ordinal.
 * setData fills items and sizes priceViews to match. Binding then stores each priced row's
 * TextView in priceViews at its position. When JedisClient notifies, update rewrites those prices
 * from the current ask and rebinds the last position, which it takes to be the summary. The
 * summary totals cart rows from counts and charges, and may price lots against open deals from
 * AppManager. Cart count edits change SoukItem objects in place, while add and remove clicks go to
 * cartChangeListener.
 */
package com.lanredor.ParasnathCommodity.view.adapter

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.JedisClient
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.global.SoukItemType
import com.lanredor.ParasnathCommodity.data.model.SoukItem
import com.lanredor.ParasnathCommodity.data.repository.BranchRepository
import com.lanredor.ParasnathCommodity.databinding.SoukCartItemBinding
import com.lanredor.ParasnathCommodity.databinding.SoukEmptyItemBinding
import com.lanredor.ParasnathCommodity.databinding.SoukHeaderItemBinding
import com.lanredor.ParasnathCommodity.databinding.SoukItemBinding
import com.lanredor.ParasnathCommodity.databinding.SoukSummaryBinding
import com.lanredor.ParasnathCommodity.interfaces.SoukCartChangeListener
import com.lanredor.ParasnathCommodity.view.ESoukImageActivity
import com.bumptech.glide.Glide
import com.jaredrummler.materialspinner.MaterialSpinner

import java.util.Observable
import java.util.Observer

class ESoukAdapter(
    private var items: ArrayList<SoukItem> = ArrayList(),
    var recyclerView: RecyclerView,
    private val cartChangeListener: SoukCartChangeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),Observer {

    /**
     * 0 shows per-row prices and adds goods to the grand total; 1 hides per-row prices, prices
     * lots against open deals and leaves goods out of the grand total.
     */
    var indexPayment = 0
    /**
     * Working value shared between the summary bind and getOpenDealAmount: set to count × weight
     * for each cart item, then used up as deal positions cover it.
     */
    var itemLots = 0.0
    /**
     * Holds one TextView per adapter position, so update can find a row's price view by index;
     * setData fills it with placeholder views so every index exists.
     */
    var priceViews: MutableList<TextView> = java.util.ArrayList()

    /**
     * Subscribes the adapter to JedisClient so that update runs on each notification.
     */
    init {
        this.priceViews.clear()
        JedisClient.addObserver(this)
    }
    /**
     * True when setData found exactly one distinct positive currencyId; rows then hide the script
     * label and name.
     */
    var isOneScript: Boolean = false

    /**
     * Reprices every row whose index is inside priceViews with ask × itemWeight in the item's own
     * currency; for example ask 60.5 and weight 2.0 give formatPrice(121.0). Placeholder views for
     * rows not on screen receive text that is never shown.
     */
    override fun update(o: Observable?, arg: Any?) {
        this.items.forEachIndexed { index, item ->
            if (index < this.priceViews.size){
                    val priceTextView = this.priceViews[index]
                    priceTextView.text = item.currency.formatPrice(item.currency.ask * item.itemWeight).toString()
             }
        }
        // Only the last position is rebound, so the summary recomputes with the new asks; this
        // depends on the summary row being last in items.
        notifyItemChanged(itemCount - 1) // Assuming the last item is the grand total
    }

    inner class SoukHeaderItemHolder(val itemBinding: SoukHeaderItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * onBindViewHolder passes false only for position 0, so the first header reads as
         * catalogue and any later header reads as cart.
         */
        fun bind(isCart: Boolean) {
            if (isCart) {
                itemBinding.tvHeader.text = ATraderApp.appContext.getString(R.string.cart)
            } else {
                itemBinding.tvHeader.text = ATraderApp.appContext.getString(R.string.catalogue)
            }
        }
    }

    inner class SoukItemHolder(val itemBinding: SoukItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: SoukItem, position: Int) {

            itemBinding.tvName.text = item.itemName
            itemBinding.tvCode.text = item.itemCode
            itemBinding.tvDesc.text = item.itemDescription
            itemBinding.tvMaking.text = item.itemMakingCharges.toString()
            itemBinding.tvPremium.text = item.itemPremium.toString()
            itemBinding.tvWeight.text = item.itemWeight.toString()
            itemBinding.tvVat.text = item.itemVAT.toString()
            itemBinding.tvDelivery.text = item.itemDeliveryCharges.toString()
            itemBinding.tvScript.text = item.currency.name
            // Uses the same ask × weight formula as update, so a rebind and a price tick show the
            // same figure.
            itemBinding.tvPrice.text = item.currency.formatPrice(item.currency.ask * item.itemWeight).toString()

            Glide.with(itemBinding.imgThumb.context)
                .load(item.itemImageURL).into(itemBinding.imgThumb)
            // Opens the full image screen from ATraderApp.mainActivity and passes the URL under
            // the "imgURL" extra.
            itemBinding.imgThumb.setOnClickListener {
                val intent = Intent(ATraderApp.appContext, ESoukImageActivity::class.java)
                intent.putExtra("imgURL", item.itemImageURL)
                ATraderApp.mainActivity.startActivity(intent)
            }
            // Fills the branch spinner and writes later selections back into this item.
            setupSpinner(itemBinding.spBranch, item)
             // Registers this row's price view so update can refresh it in place; a recycled view
             // first leaves the index it held before.
             priceViews.indexOf(itemBinding.tvPrice).let { if (it >= 0) priceViews[it] = TextView(ATraderApp.appContext) }
             priceViews[position] = itemBinding.tvPrice

            // A negative premium is labelled as a discount; the number shown keeps its sign.
            if (item.itemPremium < 0) {
                itemBinding.labelPremium.text =
                    ATraderApp.appContext.getString(R.string.label_discount)
            } else {
                itemBinding.labelPremium.text = ATraderApp.appContext.getString(R.string.label_premium)
            }
            // Zero charges hide both label and value with INVISIBLE, which keeps their layout
            // space, so rows keep the same height; the test is an exact comparison with 0.0.
            if (item.itemMakingCharges == 0.0) {
                itemBinding.labelMaking.visibility = View.INVISIBLE
                itemBinding.tvMaking.visibility = View.INVISIBLE
            } else {
                itemBinding.labelMaking.visibility = View.VISIBLE
                itemBinding.tvMaking.visibility = View.VISIBLE

            }
            if (item.itemPremium == 0.0) {
                itemBinding.labelPremium.visibility = View.INVISIBLE
                itemBinding.tvPremium.visibility = View.INVISIBLE

            } else {
                itemBinding.labelPremium.visibility = View.VISIBLE
                itemBinding.tvPremium.visibility = View.VISIBLE

            }
            if (item.itemDeliveryCharges == 0.0) {
                itemBinding.labelDelivery.visibility = View.INVISIBLE
                itemBinding.tvDelivery.visibility = View.INVISIBLE

            } else {
                itemBinding.labelDelivery.visibility = View.VISIBLE
                itemBinding.tvDelivery.visibility = View.VISIBLE

            }
            if (item.itemVAT == 0.0) {
                itemBinding.labelVat.visibility = View.INVISIBLE
                itemBinding.tvVat.visibility = View.INVISIBLE

            } else {
                itemBinding.labelVat.visibility = View.VISIBLE
                itemBinding.tvVat.visibility = View.VISIBLE

            }
            // In payment mode 1 the price is removed with GONE, while the charge fields above use
            // INVISIBLE.
            if (indexPayment == 1) {
                itemBinding.tvPrice.visibility = View.GONE
            } else {
                itemBinding.tvPrice.visibility = View.VISIBLE
            }
            if (isOneScript) {
                itemBinding.labelScript.visibility = View.GONE
                itemBinding.tvScript.visibility = View.GONE
            } else {
                itemBinding.labelScript.visibility = View.VISIBLE
                itemBinding.tvScript.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Cart row with an editable count; its TextWatcher writes straight into the bound SoukItem.
     */
    inner class SoukCartItemHolder(val itemBinding: SoukCartItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        init {
            // The holder is never handed to another position, so the watcher and listeners set in
            // bind stay with this row's item.
            setIsRecyclable(false)
        }
        fun bind(item: SoukItem, position: Int) {

            itemBinding.tvName.text = item.itemName
            itemBinding.tvCode.text = item.itemCode
            itemBinding.tvDesc.text = item.itemDescription
            itemBinding.tvMaking.text = item.itemMakingCharges.toString()
            itemBinding.tvPremium.text = item.itemPremium.toString()
            itemBinding.tvWeight.text = item.itemWeight.toString()
            itemBinding.tvVat.text = item.itemVAT.toString()
            itemBinding.tvDelivery.text = item.itemDeliveryCharges.toString()
            itemBinding.tvScript.text = item.currency.name
            itemBinding.tvPrice.text = item.currency.formatPrice(item.currency.ask * item.itemWeight).toString()


            Glide.with(itemBinding.imgThumb.context)
                .load(item.itemImageURL).into(itemBinding.imgThumb)
            itemBinding.imgThumb.setOnClickListener {
                val intent = Intent(ATraderApp.appContext, ESoukImageActivity::class.java)
                intent.putExtra("imgURL", item.itemImageURL)
                ATraderApp.mainActivity.startActivity(intent)
            }
            // The count is written before this bind's watcher is added, so this setText does not
            // go through the new watcher.
            itemBinding.etAmount.setText(item.itemCount.toString())
            itemBinding.etAmount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Clearing the field gives a count of 0; otherwise the text is parsed as a base-10
                // Int into itemCount.
                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().isEmpty()){
                        item.itemCount = 0
                    }else{
                        item.itemCount = s.toString().toInt()
                    }
                    // Rebinds the last position so the summary reflects the new count at once.
                    notifyItemChanged(
                        itemCount - 1
                    ) // Assuming the last item is the grand total
                }
            })
            setupSpinner(itemBinding.spBranch, item)

            priceViews[position] = itemBinding.tvPrice

            // The night-mode preference picks the white remove icon; it defaults to false, which
            // gives the normal icon.
            if (ATraderApp.prefs.pull(Constants.IS_Night_Mode, false)) {
                itemBinding.btnRemove.setBackgroundResource(R.drawable.ic_mail_delete_white)
            } else {
                itemBinding.btnRemove.setBackgroundResource(R.drawable.ic_mail_delete)
            }

            // The discount label, the charge visibility and the payment-mode rules below match the
            // catalogue row.
            if (item.itemPremium < 0) {
                itemBinding.labelPremium.text =
                    ATraderApp.appContext.getString(R.string.label_discount)
            } else {
                itemBinding.labelPremium.text = ATraderApp.appContext.getString(R.string.label_premium)
            }
            if (item.itemMakingCharges == 0.0) {
                itemBinding.labelMaking.visibility = View.INVISIBLE
                itemBinding.tvMaking.visibility = View.INVISIBLE
            } else {
                itemBinding.labelMaking.visibility = View.VISIBLE
                itemBinding.tvMaking.visibility = View.VISIBLE

            }
            if (item.itemPremium == 0.0) {
                itemBinding.labelPremium.visibility = View.INVISIBLE
                itemBinding.tvPremium.visibility = View.INVISIBLE

            } else {
                itemBinding.labelPremium.visibility = View.VISIBLE
                itemBinding.tvPremium.visibility = View.VISIBLE

            }
            if (item.itemDeliveryCharges == 0.0) {
                itemBinding.labelDelivery.visibility = View.INVISIBLE
                itemBinding.tvDelivery.visibility = View.INVISIBLE

            } else {
                itemBinding.labelDelivery.visibility = View.VISIBLE
                itemBinding.tvDelivery.visibility = View.VISIBLE

            }
            if (item.itemVAT == 0.0) {
                itemBinding.labelVat.visibility = View.INVISIBLE
                itemBinding.tvVat.visibility = View.INVISIBLE

            } else {
                itemBinding.labelVat.visibility = View.VISIBLE
                itemBinding.tvVat.visibility = View.VISIBLE

            }
            if (indexPayment == 1) {
                itemBinding.tvPrice.visibility = View.GONE
            } else {
                itemBinding.tvPrice.visibility = View.VISIBLE
            }
            if (isOneScript) {
                itemBinding.labelScript.visibility = View.GONE
                itemBinding.tvScript.visibility = View.GONE
            } else {
                itemBinding.labelScript.visibility = View.VISIBLE
                itemBinding.tvScript.visibility = View.VISIBLE
            }

        }
    }

    inner class SoukEmptyItemHolder(val itemBinding: SoukEmptyItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

    }

    inner class SoukSummaryItemHolder(val itemBinding: SoukSummaryBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Worked example for one cart item with count 2, weight 1.5, ask 100, premium 5, making
         * 10, delivery 0 and VAT 5. Lots are 3.0 and goods are 300. Charges are 10+20+0 = 30, VAT
         * is 5×30/100 = 1.5 and total charges are 31.5. In mode 0 the grand total is 331.5; in
         * mode 1 it is 31.5.
         */
        fun bind() {
            // Calculate the totals for the cart
            var fItemPremiumTotal = 0.0
            var fItemMakingChargesTotal = 0.0
            var fItemVATTotal = 0.0
            var fItemBuyTotal = 0.0
            var fItemDeliveryChargesTotal = 0.0
            var fItemChargesTotal = 0.0
            var fGrandTotal = 0.0
            var fDealsSum = 0.0
            var fFreeMargin = 0.0

            // Only TYPE_CART rows count; catalogue, header, empty and summary rows add nothing.
            for (item in items) {
                if (item.itemType == SoukItemType.TYPE_CART) {
                    val currency = item.currency

                    // This must be set before getOpenDealAmount runs, because that method reads
                    // itemLots and counts it down.
                    itemLots = item.itemCount * item.itemWeight
                    var fDealTotal = 0.0
                    if (indexPayment == 1) {
                        fDealTotal = getOpenDealAmount(item)
                    }

                    val fItemCountMultPrice = itemLots * currency.ask
                    // Free margin sums only the ask-priced goods, without the deal amount.
                    fFreeMargin += fItemCountMultPrice
                    fDealsSum += fDealTotal

                    // In mode 1 goods total includes the matched deal value; in mode 0 fDealTotal
                    // stays 0.
                    fItemBuyTotal += fItemCountMultPrice + fDealTotal
                    fItemPremiumTotal += item.itemPremium * item.itemCount
                    fItemMakingChargesTotal += item.itemMakingCharges * item.itemCount
                    fItemDeliveryChargesTotal += item.itemDeliveryCharges * item.itemCount
                    // Premium, making and delivery are per-unit amounts, so each is scaled by the
                    // count and not by the weight.
                    val fItemCharges = item.itemPremium * item.itemCount +
                            item.itemMakingCharges * item.itemCount +
                            item.itemDeliveryCharges * item.itemCount

                    // itemVAT is a percentage applied to the charges only, never to the goods
                    // value.
                    val fItemVAT = (item.itemVAT * fItemCharges) / 100
                    fItemVATTotal += fItemVAT

                    fItemChargesTotal += fItemCharges + fItemVAT
                }
            }
            // Mode 0 adds goods to charges; any other mode shows charges alone.
            if (indexPayment == 0) {
                fGrandTotal = fItemBuyTotal + fItemChargesTotal
            } else {
                fGrandTotal = fItemChargesTotal
            }
            // Totals go through the AppManager formatter, because they span items that may carry
            // different currencies.
            itemBinding.tvTotal.text =
                AppManager.sharedInstance().formatPrice(fGrandTotal).toString()
            itemBinding.tvFreeMargin.text =
                AppManager.sharedInstance().formatPrice( fFreeMargin).toString()
            itemBinding.tvOpenDeals.text =
                AppManager.sharedInstance().formatPrice(fDealsSum).toString()


            itemBinding.tvTotalGoods.text =
                AppManager.sharedInstance().formatPrice(fItemBuyTotal).toString()

            itemBinding.tvPremium.text =
                AppManager.sharedInstance().formatPrice(fItemPremiumTotal).toString()
            itemBinding.tvMaking.text =
                AppManager.sharedInstance().formatPrice(fItemMakingChargesTotal).toString()
            itemBinding.tvDelivery.text =
                AppManager.sharedInstance().formatPrice(fItemDeliveryChargesTotal).toString()
            itemBinding.tvVat.text =
                AppManager.sharedInstance().formatPrice(fItemVATTotal).toString()
            itemBinding.tvTotalCharges.text =
                AppManager.sharedInstance().formatPrice(fItemChargesTotal).toString()

            // A negative premium total is labelled as a discount, as on the rows.
            if (fItemPremiumTotal < 0) {
                itemBinding.lblPremium.text =
                    ATraderApp.appContext.getString(R.string.label_discount)
            } else {
                itemBinding.lblPremium.text = ATraderApp.appContext.getString(R.string.label_premium)
            }

            if (fItemMakingChargesTotal == 0.0) {
                itemBinding.lblMaking.visibility = View.INVISIBLE
                itemBinding.tvMaking.visibility = View.INVISIBLE
            } else {
                itemBinding.lblMaking.visibility = View.VISIBLE
                itemBinding.tvMaking.visibility = View.VISIBLE

            }
            if (fItemPremiumTotal == 0.0) {
                itemBinding.lblPremium.visibility = View.INVISIBLE
                itemBinding.tvPremium.visibility = View.INVISIBLE

            } else {
                itemBinding.lblPremium.visibility = View.VISIBLE
                itemBinding.tvPremium.visibility = View.VISIBLE

            }
            if (fItemDeliveryChargesTotal == 0.0) {
                itemBinding.lblDelivery.visibility = View.INVISIBLE
                itemBinding.tvDelivery.visibility = View.INVISIBLE

            } else {
                itemBinding.lblDelivery.visibility = View.VISIBLE
                itemBinding.tvDelivery.visibility = View.VISIBLE

            }
            if (fItemVATTotal == 0.0) {
                itemBinding.lblVat.visibility = View.INVISIBLE
                itemBinding.tvVat.visibility = View.INVISIBLE

            } else {
                itemBinding.lblVat.visibility = View.VISIBLE
                itemBinding.tvVat.visibility = View.VISIBLE

            }
            if (fItemChargesTotal == 0.0) {
                itemBinding.lblTotalCharges.visibility = View.INVISIBLE
                itemBinding.tvTotalCharges.visibility = View.INVISIBLE

            } else {
                itemBinding.lblTotalCharges.visibility = View.VISIBLE
                itemBinding.tvTotalCharges.visibility = View.VISIBLE

            }
            // Open deals and free margin are computed above, but both rows are always hidden here.
            itemBinding.lblOpenDeals.visibility = View.GONE
            itemBinding.tvOpenDeals.visibility = View.GONE
            itemBinding.lblFreeMargin.visibility = View.GONE
            itemBinding.tvFreeMargin.visibility = View.GONE
            // The goods block is shown only in mode 0, which is the only mode where goods enter
            // the grand total.
            if (indexPayment == 0) {
                itemBinding.clGoods.visibility = View.VISIBLE
                itemBinding.lblTotalGoods.visibility = View.VISIBLE
                itemBinding.tvTotalGoods.visibility = View.VISIBLE
            } else {
                itemBinding.clGoods.visibility = View.GONE
                itemBinding.lblTotalGoods.visibility = View.GONE
                itemBinding.tvTotalGoods.visibility = View.GONE
            }
        }

        /**
         * Takes the first buy net deal whose symbol id equals the item's currencyId and walks its
         * source positions in list order. Each position adds posPrice × min(amount, remaining
         * itemLots). Example: with 3 lots and positions (2 at 50) and (5 at 60) the result is 100
         * + 60 = 160, and itemLots ends at 0. With no matching deal it returns 0.
         */
        fun getOpenDealAmount(item: SoukItem): Double {

            var fOpenDealAmount = 0.0
            val scriptId = item.currencyId
            val deal = AppManager.sharedInstance().buyNetDeals.find { it.symbol?.id == scriptId }
            if (deal != null) {
                // toMutableList gives a new list, so removing entries here leaves the deal's own
                // positions untouched.
                val trades = deal.sourcePositions.toMutableList()
                // Stops once the lots are covered or the positions run out; any lots left over
                // stay unpriced.
                while (trades.size > 0 && itemLots > 0) {
                    val trade = trades[0]
                    trades.removeAt(0)
                    if (trade.amount > itemLots) {
                        fOpenDealAmount += trade.posPrice * itemLots
                        itemLots = 0.0
                    } else {
                        fOpenDealAmount += trade.posPrice * trade.amount
                        itemLots -= trade.amount
                    }
                }
            }
            return fOpenDealAmount
        }
    }


    /**
     * viewType is the SoukItemType ordinal from getItemViewType; any ordinal without a case throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SoukItemType.TYPE_HEADER.ordinal -> SoukHeaderItemHolder(
                SoukHeaderItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            SoukItemType.TYPE_CATALOGUE.ordinal -> SoukItemHolder(
                SoukItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            SoukItemType.TYPE_CART.ordinal -> SoukCartItemHolder(
                SoukCartItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            SoukItemType.TYPE_SUMMARY.ordinal -> SoukSummaryItemHolder(
                SoukSummaryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            SoukItemType.TYPE_EMPTY_ITEM.ordinal -> SoukEmptyItemHolder(
                SoukEmptyItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )


            else -> throw IllegalArgumentException("Invalid view type")
        }
    }


    /**
     * Empty placeholder holders fall through with nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SoukHeaderItemHolder -> {
                if (position == 0) {
                    holder.bind(false)
                } else {
                    holder.bind(true)
                }
            }

            is SoukItemHolder -> {
                val item = items[position]
                holder.bind(item, position)
                holder.itemBinding.btnAdd.setOnClickListener {
                    // The listener keeps the position from this bind and reports that index to the
                    // listener on click.
                    cartChangeListener.onAddItem(position)
                }
                // Writes the same view that bind just stored at this position.
                priceViews[position] = holder.itemBinding.tvPrice
            }

            is SoukCartItemHolder -> {
                val item = items[position]
                holder.bind(item, position)
                holder.itemBinding.btnRemove.setOnClickListener {
                    cartChangeListener.onRemoveItem(position)
                }
                priceViews[position] = holder.itemBinding.tvPrice
            }

            is SoukSummaryItemHolder -> {
                holder.bind()
            }
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The enum ordinal is the view type, so onCreateViewHolder must match on ordinals.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.ordinal
    }

    /**
     * Sorts the item's availableBranchesId in place, then keeps BranchRepository branches whose id
     * is in that list, in repository order. The spinner index is a position in this filtered list,
     * so selectedBranch stores that index and not a branch id.
     */
    fun setupSpinner(spinner: MaterialSpinner, item: SoukItem) {

        item.availableBranchesId.sort()
        val availableBranches = BranchRepository.branchList
            .filter { item.availableBranchesId.contains(it.id) }
        val branchNames = availableBranches.map { it.name }.toList()
        spinner.setItems(branchNames)

        // Restores the earlier choice each time the row is bound.
        spinner.selectedIndex = item.selectedBranch
        spinner.setOnItemSelectedListener { _, pos, _, _ ->
            item.selectedBranch = pos
        }
    }

    /**
     * Copies the given list into the adapter's own items list, so later changes to the caller's
     * list do not reach the adapter.
     */
    fun setData(list: List<SoukItem>) {
        items.clear()
        items.addAll(list)
        this.priceViews.clear();
        // A placeholder for each position makes priceViews.size equal items.size, so index writes
        // in bind and update stay in range.
        this.priceViews = (0 until items.size).map { TextView(ATraderApp.appContext) }.toMutableList()
        notifyDataSetChanged()

        // Collects distinct currencyIds, skipping those at or below zero; for example items with
        // ids 7, 7 and 0 yield [7], so isOneScript becomes true.
        val scriptIds = arrayListOf<Int>()
        items.forEach {
            if (it.currencyId > 0) {
                if (!scriptIds.contains(it.currencyId))
                    scriptIds.add(it.currencyId)
            }
        }
        isOneScript = scriptIds.size == 1
    }
}
