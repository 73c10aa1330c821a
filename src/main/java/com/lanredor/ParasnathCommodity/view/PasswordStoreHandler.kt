/*
 * Hands a biometric authentication result to the activity's encryptAndStorePassword method; being
 * function-typed, it fits wherever a callback lambda is expected.
 */
package com.lanredor.ParasnathCommodity.view

import androidx.biometric.BiometricPrompt

internal class PasswordStoreHandler(private val activity: MainActivity) : (BiometricPrompt.AuthenticationResult) -> Unit {

    override fun invoke(result: BiometricPrompt.AuthenticationResult) {
        activity.encryptAndStorePassword(result)
    }
}
