package com.lanredor.ParasnathCommodity.view

import android.content.Intent
import android.view.View
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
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
 * selectedPosition, not a bottom-nav index.
 */
internal class DrawerItemClickListener(private val activity: MainActivity) : (View?, IDrawerItem<*>, Int) -> Boolean {

    override fun invoke(view: View?, drawerItem: IDrawerItem<*>, i: Int): Boolean {
        val identifier = drawerItem.identifier
        // Identifiers 1, 3, 4 and 5 only change the bottom-nav selection. No fragment transaction
        // is started in this class for them.
        if (identifier == 1L) {
            activity.binding.bottomNav.selectedItemId = R.id.item_quotes
            activity.selectedPosition = 1L
        } else if (identifier == 2L) {
            // The container is replaced before the bottom nav is set to the summary tab, and the
            // same pattern repeats in the branches below.
            activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.container,
                            ChartViewFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedPosition = 2L
        } else if (identifier == 3L) {
            activity.binding.bottomNav.selectedItemId = R.id.item_deals
            activity.selectedPosition = 3L
        } else if (identifier == 4L) {
            activity.binding.bottomNav.selectedItemId = R.id.item_net_deals
            activity.selectedPosition = 4L
        } else if (identifier == 5L) {
            activity.binding.bottomNav.selectedItemId = R.id.item_history
            activity.selectedPosition = 5L
        } else if (identifier == 6L) {
            activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.container,
                            ESoukFragment.newInstance())
                    .commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedPosition = 6L
        } else if (identifier == 7L) {
            activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.container,
                            AlertFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedPosition = 7L
        } else if (identifier == 8L) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    activity.mAccountFragment).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedPosition = 8L
        } else if (identifier == 9L) {
            activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.container,
                            EconomicCalFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedPosition = 9L
        } else if (identifier == 11L) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    activity.mNewsFragment).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedPosition = 11L
        } else if (identifier == 12L) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    MailsFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedPosition = 12L
        } else if (identifier == 13L) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    TransferMoneyFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedPosition = 13L
        } else if (identifier == 15L) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    CashRequestFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedPosition = 15L
        } else if (identifier == 14L) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    CreditLoanFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedPosition = 14L
        } else if (identifier == 16L) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    SettingsFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedPosition = 16L
        } else if (identifier == 17L) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    AboutFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedPosition = 17L
        } else if (identifier == 10L) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    DepositFragment.newInstance()).commit()
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedPosition = 10L
        } else if (identifier == 18L) {
            // The drawer is closed first, so it is not left open behind the share chooser.
            activity.binding.slider.drawerLayout?.close()
            val emailIntent = Intent(Intent.ACTION_SEND)
            // The server name is used both as the email subject and as the app name in the message
            // body.
            val companyNameString = AppManager.sharedInstance()
                    .currentServerName
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, companyNameString)
            emailIntent.type = "text/plain"
            val message = "Hi,\nPlease download the $companyNameString app on your device using below link.\n\nhttps://play.google.com/store/apps/details?id=com.lanredor.ParasnathCommodity&hl=en"
            emailIntent.putExtra(Intent.EXTRA_TEXT, message)
            val chooser = Intent.createChooser(emailIntent, "Share App link!")
            activity.startActivity(chooser)
            activity.binding.bottomNav.selectedItemId = R.id.item_summary
            activity.selectedPosition = 18L
        } else if (identifier == 19L) {
            // Logout leaves selectedPosition and the bottom-nav selection untouched.
            activity.logOut()
        } else {
            // Any unmatched identifier, including 0, falls back to the quotes fragment. It does
            // not update selectedPosition or the bottom nav.
            activity.supportFragmentManager.beginTransaction().replace(R.id.container,
                    activity.mQuotesFragment).commit()
        }
        // Runs after every branch, including logout and the fallback.
        activity.setMenuItemsVisible()
        // Always false, so the drawer's default handling still runs after the click.
        return false
    }
}
