/*
 * Handles a drawer profile click by turning the profile identifier into a position in
 * UserRepository.accounts and asking the activity to switch to that account. Errors during the
 * switch are shown in an error dialog.
 */
package com.lanredor.ParasnathCommodity.view

import android.view.View
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.model.User
import com.lanredor.ParasnathCommodity.data.repository.UserRepository
import com.mikepenz.materialdrawer.model.interfaces.IProfile

internal class ProfileSelectListener(private val activity: MainActivity) : (View?, IProfile, Boolean) -> Boolean {
    override fun invoke(view: View?, profile: IProfile, current: Boolean): Boolean {
        // Profile identifiers are indexes into the account list
        val position = profile.identifier
        var user: User? = null
        // Only the upper bound is checked; for example, identifier 3 with 3 accounts leaves user
        // null and the click does nothing.
        if (position < UserRepository.accounts.size) {
            user = UserRepository.accounts[position.toInt()]
        }

        if (user != null) {
            try {
                activity.selectAccount(user)
            } catch (e: Exception) {
                e.printStackTrace()
                // Falls back to the error_unknown string when the exception carries no message.
                activity.showErrorDialog(e.message ?: activity.getString(R.string.error_unknown), null)
            }

        }
        // Returning false reports the click as not consumed.
        return false
    }
}
