/*
 * Places optional menu items into a Material Drawer slider at fixed positions, chosen by server
 * settings, user rights and the generic policy. The init block builds all five items and adds
 * deposit at 10 when the server gives an online deposit URL. It then subscribes to the policy and
 * login notifications and places souk and the rights-based items. The flags isDepositAdded and
 * isSoukAdded record which optional items are present, and positionOffset turns that into a shift
 * for the items at 13–15. addPhysicalSideItems keeps no record of its own, so
 * removeAdditionalMenus finds those items again by recomputing the same positions.
 */
package com.lanredor.ParasnathCommodity.view

import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.repository.GenericPolicyRepository
import com.lanredor.ParasnathCommodity.data.repository.ServersRepository
import com.lanredor.ParasnathCommodity.utils.NotificationService
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.iconRes
import com.mikepenz.materialdrawer.model.interfaces.nameRes
import com.mikepenz.materialdrawer.model.interfaces.selectedIconRes
import com.mikepenz.materialdrawer.util.addItemAtPosition
import com.mikepenz.materialdrawer.util.removeItemByPosition
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import java.util.Observer

class DrawerManager(val drawer: MaterialDrawerSliderView) {
    /**
     * The observers are held as fields so removeObservers can hand the same instances back to the
     * service.
     */
    private val getGenericPolicyObserver = Observer { _, _ -> addSoukMenuToDrawer() }
    private val loginSuccessObserver = Observer { _, _ -> addPhysicalSideItems() }
    /**
     * Holds 0, -1 or -2: one step down for each of deposit and souk that is absent.
     */
    private var positionOffset = 0
    lateinit var depositSideItem: PrimaryDrawerItem
    lateinit var transferSideItem: PrimaryDrawerItem
    lateinit var loanSideItem: PrimaryDrawerItem
    lateinit var cashSideItem: PrimaryDrawerItem
    lateinit var esoukSideItem: PrimaryDrawerItem
    /**
     * These flags are the only record of whether deposit and souk are in the drawer, and the
     * offset arithmetic depends on them.
     */
    private var isDepositAdded = false
    private var isSoukAdded = false

    init {
        // A server with commissionAsPremium shows the deposit item under the advance_fund label.
        val depositFundRes =
            if (ServersRepository.currentServer.commissionAsPremium)                R.string.advance_fund
            else R.string.deposit_fund
        depositSideItem = PrimaryDrawerItem().apply {
            nameRes = depositFundRes
            iconRes = R.drawable.ic_deposit
            identifier = Constants.NAV_ID_DEPOSIT
            selectedIconRes = R.drawable.ic_deposit_red
            isIconTinted = true
        }
        transferSideItem = PrimaryDrawerItem()
            .apply {
                nameRes = R.string.transfer_m_p
                iconRes = R.drawable.ic_transfer
                identifier = Constants.NAV_ID_TRANSFER
                selectedIconRes = R.drawable.ic_transfer_red
                isIconTinted = true
            }
        cashSideItem = PrimaryDrawerItem()
            .apply {
            nameRes = R.string.cash_request
            iconRes = R.drawable.ic_cash_req
            identifier = Constants.NAV_ID_CASH
            selectedIconRes = R.drawable.ic_cash_req_red
            isIconTinted = true
        }
        loanSideItem = PrimaryDrawerItem()
            .apply {
            nameRes = R.string.credit_loan
            iconRes = R.drawable.ic_loan
            identifier = Constants.NAV_ID_LOAN
            selectedIconRes = R.drawable.ic_loan_red
            isIconTinted = true
        }
        esoukSideItem = PrimaryDrawerItem()
            .apply {
            nameRes = R.string.esouq
            iconRes = R.drawable.ic_souk
            identifier = Constants.NAV_ID_SOUK
            selectedIconRes = R.drawable.ic_souk_red
            isIconTinted = true
        }

        // With an empty URL the deposit item is left out and isDepositAdded stays false, which
        // moves later items up by one.
        if (ServersRepository.currentServer.onlineDepositURL.isNotEmpty()) {
            drawer.addItemAtPosition(10, depositSideItem)
            isDepositAdded = true
        }
        NotificationService.getInstance().addObserver(
            Constants.GETGENERICPOLICY_NOTIFICATION,
            getGenericPolicyObserver
        )
        NotificationService.getInstance().addObserver(
            Constants.LOGIN_SUCCESS_NOTIFICATION,
            loginSuccessObserver
        )
        // This covers a policy that is already loaded when the drawer is built, and isSoukAdded
        // stops a later notification from adding souk a second time.
        if (GenericPolicyRepository.isPolicyInitialized()) addSoukMenuToDrawer()
        // This runs after the souk step so the offset reflects whether souk is in place.
        addPhysicalSideItems()
    }

    fun addPhysicalSideItems() {
        // Shift positions down for optional menus that are not in the drawer
        positionOffset = 0
        // For example, with neither deposit nor souk the offset is -2, so transfer goes to 11,
        // loan to 12 and cash to 13.
        if (!isDepositAdded) positionOffset--
        if (!isSoukAdded) positionOffset--
        addTransferMenu()
        addLoanMenu()
        addCashMenu()
    }

    fun addTransferMenu() {
        if (AppManager.sharedInstance().canTransferMoney
            || AppManager.sharedInstance().canTransferPosition
        ) {
            // With both transfer rights, the item takes the combined transfer_m_p name.
            transferSideItem.nameRes = R.string.transfer_m_p
            // With money rights only, the name becomes transfer_money, and with both rights it
            // stays transfer_m_p.
            if (AppManager.sharedInstance().canTransferMoney
                && !AppManager.sharedInstance().canTransferPosition
            )
                transferSideItem.apply {
                    this.nameRes = R.string.transfer_money
                }

            if ((!AppManager.sharedInstance().canTransferMoney
                        && AppManager.sharedInstance().canTransferPosition)
            )
                transferSideItem.apply {
                    this.nameRes = R.string.transfer_position
                }
            // The transfer item is inserted only when at least one transfer right is held.
            drawer.addItemAtPosition(13 + positionOffset, transferSideItem)
        }
    }

    fun addLoanMenu() {
        // A percentage of zero or below leaves the loan item out.
        if (AppManager.sharedInstance().creditLoanPercentage > 0) {
            drawer.addItemAtPosition(14 + positionOffset, loanSideItem)
        }
    }

    fun addCashMenu() {
        // Cash is inserted last, so it lands below the transfer and loan items.
        if (AppManager.sharedInstance().enableCashDelivery) {
            drawer.addItemAtPosition(15 + positionOffset, cashSideItem)
        }
    }

    fun addSoukMenuToDrawer() {
        // isSoukAdded blocks repeat inserts when the policy notification fires more than once.
        if (GenericPolicyRepository.mGenericPolicy.enableESouq && !isSoukAdded) {
            drawer.addItemAtPosition(6, esoukSideItem)
            isSoukAdded = true
        }
    }

    /**
     * Removal runs from the highest position down, so each removal leaves the lower positions
     * unshifted. The offset is recomputed, as the souk item may have come since the items were
     * placed, and the conditions must still match those at insert time.
     */
    fun removeAdditionalMenus() {
        positionOffset = (if (isDepositAdded) 0 else -1) + (if (isSoukAdded) 0 else -1)
        // Cash comes out first because it sits at the highest position.
        if (AppManager.sharedInstance().enableCashDelivery)
            drawer.removeItemByPosition(15 + positionOffset)
        if (AppManager.sharedInstance().creditLoanPercentage > 0)
            drawer.removeItemByPosition(14 + positionOffset)
        if (AppManager.sharedInstance().canTransferMoney
            || AppManager.sharedInstance().canTransferPosition
        )
            // This removal uses the same either-right test that addTransferMenu used for the
            // insert.
            drawer.removeItemByPosition(13 + positionOffset)
    }

    /** Called when the drawer's screen is destroyed, so the shared service lets go of this drawer. */
    fun removeObservers() {
        NotificationService.getInstance().removeObserver(Constants.GETGENERICPOLICY_NOTIFICATION, getGenericPolicyObserver)
        NotificationService.getInstance().removeObserver(Constants.LOGIN_SUCCESS_NOTIFICATION, loginSuccessObserver)
    }

    fun removeSoukMenu() {
        if (isSoukAdded) {
            // Clearing the flag lets a later policy notification insert souk again.
            drawer.removeItemByPosition(6)
            isSoukAdded = false
        }
    }
}
