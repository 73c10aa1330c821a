/*
 * Routes a navigation drawer click to the matching screen by comparing the item's identifier with
 * the Constants.NAV_ID_* values in turn. Most branches swap a fragment into R.id.container and
 * point the bottom navigation at item_summary. The quotes, deals, net deals and history branches
 * only move the bottom navigation. Share opens a chooser, and logout hands off to the activity.
 * Every path then refreshes menu visibility through the activity and returns false.
 */
package com.lanredor.ParasnathCommodity.view

import android.content.Intent
import android.view.View
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.view.fragment.AboutFragment
import com.lanredor.ParasnathCommodity.view.fragment.AlertFragment
import com.lanredor.ParasnathCommodity.view.fragment.CashRequestFragment
import com.lanredor.ParasnathCommodity.view.fragment.ChartViewFragment
import com.lanredor.ParasnathCommodity.view.fragment.CreditLoanFragment
import com.lanredor.ParasnathCommodity.view.fragment.DepositFragment
import com.lanredor.ParasnathCommodity.view.fragment.ESoukFragment
import com.lanredor.ParasnathCommodity.view.fragment.EconomicCalFragment
import com.lanredor.ParasnathCommodity.view.fragment.MailsFragment
import com.lanredor.ParasnathCommodity.view.fragment.SettingsFragment
import com.lanredor.ParasnathCommodity.view.fragment.TransferMoneyFragment
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

/**
 * Maps drawer item identifiers to screens. Each branch records the identifier itself in
 * selectedDrawerId, not a bottom-nav index.
 */
internal class DrawerItemClickListener(private val activity: MainActivity) : (View?, IDrawerItem<*>, Int) -> Boolean {

    /**
     * The view and position arguments are unused; only the item's identifier decides the branch.
     */
    override fun invoke(view: View?, drawerItem: IDrawerItem<*>, i: Int): Boolean {
        val identifier = drawerItem.identifier
        // Branches are tested top to bottom and the first equal constant wins, so two constants
        // sharing a value would leave the later branch unreachable.
        if (identifier == Constants.NAV_ID_QUOTES) {
            // No fragment transaction here: this branch only changes the bottom-nav selection, as
            // do the deals, net deals and history branches.
            activity.binding.bottomNav.selectedItemId = R.id.item_quotes
            // In each branch selectedDrawerId is written after the bottom-nav change, so it ends
            // up holding the drawer item chosen last.
            activity.selectedDrawerId = Constants.NAV_ID_QUOTES
        } else if (identifier == Constants.NAV_ID_CHART) {
            // Example: an item whose identifier equals NAV_ID_CHART replaces the container with a
            // fresh ChartViewFragment, then selects item_summary and records NAV_ID_CHART.
            activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.container,
                            ChartViewFragment.newInstance()).commit()
            // Each drawer screen that has no bottom-nav tab of its own leaves the bottom
            // navigation on item_summary.
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedDrawerId = Constants.NAV_ID_CHART
        } else if (identifier == Constants.NAV_ID_DEAL) {
            activity.binding.bottomNav.selectedItemId = R.id.item_deals
            activity.selectedDrawerId = Constants.NAV_ID_DEAL
        } else if (identifier == Constants.NAV_ID_NETDEAL) {
            activity.binding.bottomNav.selectedItemId = R.id.item_net_deals
            activity.selectedDrawerId = Constants.NAV_ID_NETDEAL
        } else if (identifier == Constants.NAV_ID_HISTORY) {
            activity.binding.bottomNav.selectedItemId = R.id.item_history
            activity.selectedDrawerId = Constants.NAV_ID_HISTORY
        } else if (identifier == Constants.NAV_ID_SOUK) {
            // Like the other fragment branches, this commit adds nothing to the back stack, so
            // Back does not bring back the screen that was replaced.
            activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.container,
                            ESoukFragment.newInstance())
                    .commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedDrawerId = Constants.NAV_ID_SOUK
        } else if (identifier == Constants.NAV_ID_ALERT) {
            activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.container,
                            AlertFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedDrawerId = Constants.NAV_ID_ALERT
        } else if (identifier == Constants.NAV_ID_ACCOUNTS) {
            // Accounts puts the activity's own mAccountFragment into the container rather than a
            // new instance; the news branch does the same with mNewsFragment.
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    activity.mAccountFragment).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedDrawerId = Constants.NAV_ID_ACCOUNTS
        } else if (identifier == Constants.NAV_ID_CAL) {
            activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.container,
                            EconomicCalFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedDrawerId = Constants.NAV_ID_CAL
        } else if (identifier == Constants.NAV_ID_NEWS) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    activity.mNewsFragment).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedDrawerId = Constants.NAV_ID_NEWS
        } else if (identifier == Constants.NAV_ID_MAILS) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    MailsFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedDrawerId = Constants.NAV_ID_MAILS
        } else if (identifier == Constants.NAV_ID_TRANSFER) {
            // Transfer, cash request, loan, settings, about and deposit each build a new fragment
            // on every click through newInstance.
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    TransferMoneyFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedDrawerId = Constants.NAV_ID_TRANSFER
        } else if (identifier == Constants.NAV_ID_CASH) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    CashRequestFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedDrawerId = Constants.NAV_ID_CASH
        } else if (identifier == Constants.NAV_ID_LOAN) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    CreditLoanFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedDrawerId = Constants.NAV_ID_LOAN
        } else if (identifier == Constants.NAV_ID_SETTING) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    SettingsFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedDrawerId = Constants.NAV_ID_SETTING
        } else if (identifier == Constants.NAV_ID_ABOUT) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    AboutFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedDrawerId = Constants.NAV_ID_ABOUT
        } else if (identifier == Constants.NAV_ID_DEPOSIT) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    DepositFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedDrawerId = Constants.NAV_ID_DEPOSIT
        } else if (identifier == Constants.NAV_ID_SHARE) {
            // Close the drawer before starting the share chooser; the ?. skips closing when
            // drawerLayout is null.
            activity.binding.slider.drawerLayout?.close()
            val emailIntent = Intent(Intent.ACTION_SEND)
            // The current server name serves both as the email subject and as the app name inside
            // the message body.
            val companyNameString = AppManager.sharedInstance()
                    .currentServerName
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, companyNameString)
            // With text/plain, any app that accepts plain text can receive the share, not only
            // email clients.
            emailIntent.type = "text/plain"
            val message = "Hi,\nPlease download the $companyNameString app on your device using below link.\n\nhttps://play.google.com/store/apps/details?id=com.lanredor.ParasnathCommodity&hl=en"
            emailIntent.putExtra(Intent.EXTRA_TEXT, message)
            // Wrapping the intent in a chooser shows the app picker on each share instead of
            // reusing a default app.
            val chooser = Intent.createChooser(emailIntent, "Share App link!")
            activity.startActivity(chooser)
            // startActivity returns at once, so the bottom-nav and selectedDrawerId updates still
            // run while the chooser is showing.
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedDrawerId = Constants.NAV_ID_SHARE
        } else if (identifier == Constants.NAV_ID_LOGOUT) {
            // Logout leaves selectedDrawerId and the bottom-nav selection untouched.
            activity.logOut()
        } else {
            // Any unmatched identifier, including 0, falls back to the quotes fragment. It does
            // not update selectedDrawerId or the bottom nav.
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    activity.mQuotesFragment).commit()
        }
        // Runs after every branch, logout and the fallback included, so menu visibility follows
        // the selection just made.
        activity.setMenuItemsVisible()
        // Returning false tells the drawer library that the click was not consumed.
        return false
    }
}
