/*
 * Signs in with the typed username and password against the selected server. On success it saves
 * the username and picks the saved account, or else the first one. It then starts branch and souk
 * loads and waits, in order, for symbols and then the financial standing. Only after both succeed
 * does it open MainActivity with the password and finish. While the requests run, the login button
 * is disabled and a progress bar shows. An error re-enables the button.
 */
package com.lanredor.ParasnathCommodity.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.JedisClient
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.global.AppConfig
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.GenericPolicy
import com.lanredor.ParasnathCommodity.data.repository.BranchRepository
import com.lanredor.ParasnathCommodity.data.repository.FSRepository
import com.lanredor.ParasnathCommodity.data.repository.GenericPolicyRepository
import com.lanredor.ParasnathCommodity.data.repository.ServersRepository
import com.lanredor.ParasnathCommodity.data.repository.SoukItemRepository
import com.lanredor.ParasnathCommodity.data.repository.SymbolsRepository
import com.lanredor.ParasnathCommodity.data.repository.UserRepository
import com.lanredor.ParasnathCommodity.databinding.ActivityLoginBinding
import com.lanredor.ParasnathCommodity.utils.NotificationService

/**
 * Logs in to the selected server, picks the account, loads what the main screen shows, then opens it.
 */
class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppConfig.setActivityModes(this)
        // After a logout or a kick-out the subscription is gone: the next session's quotes screen restarts it.
        AppManager.sharedInstance().isJedisRunning = JedisClient.isSubscribed
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Prefilled with the username saved by the last successful login.
        binding.etUsername.setText(ATraderApp.prefs.pull(Constants.USERNAME, ""))
        binding.btnLogin.setOnClickListener { login() }
    }

    private fun login() {
        // The username is trimmed but the password is used as typed. Either one empty stops before
        // any request.
        val username = binding.etUsername.text.toString().trim()
        val password = binding.etPassword.text.toString()
        if (username.isEmpty() || password.isEmpty()) {
            showMessage(getString(R.string.login_fill_fields))
            return
        }
        // The selected server must be loaded first, because its default frequency is read on the
        // next line.
        ServersRepository.loadSelectedServer()
        AppManager.sharedInstance().updateFrequency = ServersRepository.currentServer.defaultFrequency
        // Disabling the button prevents a second login while this one is in flight.
        setBusy(true)
        UserRepository.login(username, password, object : RequestCallBack {
            override fun onSuccess(message: String) {
                ATraderApp.prefs.push(Constants.USERNAME, username)
                val saved = ATraderApp.prefs.pull(Constants.SELECTED_USER_ID, "")
                // If the saved id is no longer among the accounts, the first account is used. For
                // example, saved "B" with accounts ["A", "C"] picks "A".
                val account = UserRepository.accounts.find { it.id == saved } ?: UserRepository.accounts.firstOrNull()
                if (account == null) {
                    // With no accounts at all, this runs the outer failure path: the button is
                    // re-enabled and the unknown-error message is shown.
                    onFailure(Exception(getString(R.string.error_unknown)))
                    return
                }
                AppManager.sharedInstance().loggedInUserId = account.id
                // The previous session's policy must not place the e-souk item before this account's arrives.
                GenericPolicyRepository.mGenericPolicy = GenericPolicy()
                // Posted once the account id is set, so listeners read the new account.
                NotificationService.getInstance().postNotification(Constants.LOGIN_SUCCESS_NOTIFICATION, "")
                // These two loads are not waited for. Only symbols and then the financial standing
                // gate opening the main screen.
                BranchRepository.getBranches()
                SoukItemRepository.getSoukItems()
                SymbolsRepository.getSymbols(object : RequestCallBack {
                    override fun onSuccess(message: String) {
                        FSRepository.getFinancialStanding(object : RequestCallBack {
                            // The password travels to MainActivity, which offers to keep it
                            // encrypted with biometrics.
                            override fun onSuccess(message: String) = openMain(password)
                            // These failures only re-enable the button and show no message.
                            override fun onFailure(t: Throwable) = setBusy(false)
                        })
                    }

                    override fun onFailure(t: Throwable) = setBusy(false)
                })
            }

            override fun onFailure(t: Throwable) {
                setBusy(false)
                showMessage(t.message ?: getString(R.string.error_unknown))
            }
        })
    }

    private fun openMain(password: String) {
        // A late callback after the screen has finished must not start MainActivity again.
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java).putExtra(Constants.PASSWORD, password))
        finish()
    }

    private fun setBusy(busy: Boolean) {
        binding.progressBar.visibility = if (busy) View.VISIBLE else View.GONE
        binding.btnLogin.isEnabled = !busy
    }

    private fun showMessage(message: String) {
        commonOkDialog(getString(R.string.app_name), message, null)?.show()
    }
}
