/*
 * Forwards an authentication failure message to the activity's authFailed method.
 */
package com.lanredor.ParasnathCommodity.view

internal class AuthFailedHandler(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.authFailed(message)
    }
}
