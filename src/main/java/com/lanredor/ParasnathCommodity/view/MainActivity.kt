/*
 * The main screen after login. It holds the toolbar, a side drawer with an account header, and
 * bottom tabs that swap fragments in the container. It also coordinates account switching, logout,
 * the rating dialog and the biometric password offer. onCreate needs a login response; without one
 * it hands over to LoginActivity. On stop it schedules a disconnect after a delay, and onStart
 * cancels it. selectedDrawerId tracks the shown screen for the options menu, the drawer selection
 * and state restore.
 */
package com.lanredor.ParasnathCommodity.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.JedisClient
import com.lanredor.ParasnathCommodity.data.RedisReflection
import com.lanredor.ParasnathCommodity.data.api.RequestCallBack
import com.lanredor.ParasnathCommodity.data.global.AppConfig
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.User
import com.lanredor.ParasnathCommodity.data.repository.CashRequestRepository
import com.lanredor.ParasnathCommodity.data.repository.CreditLoanRepository
import com.lanredor.ParasnathCommodity.data.repository.FSRepository
import com.lanredor.ParasnathCommodity.data.repository.GenericPolicyRepository
import com.lanredor.ParasnathCommodity.data.repository.TradesRepository
import com.lanredor.ParasnathCommodity.data.repository.UserRepository
import com.lanredor.ParasnathCommodity.databinding.ActivityMainBinding
import com.lanredor.ParasnathCommodity.utils.NotificationService
import com.lanredor.ParasnathCommodity.utils.fivestarsdialog.FiveStarsDialog
import com.lanredor.ParasnathCommodity.view.fragment.AccountFragment
import com.lanredor.ParasnathCommodity.view.fragment.DealsFragment
import com.lanredor.ParasnathCommodity.view.fragment.HistoryFragment
import com.lanredor.ParasnathCommodity.view.fragment.NetDealsFragment
import com.lanredor.ParasnathCommodity.view.fragment.NewsFragment
import com.lanredor.ParasnathCommodity.view.fragment.QuotesFragment
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.ProfileDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.descriptionText
import com.mikepenz.materialdrawer.model.interfaces.iconRes
import com.mikepenz.materialdrawer.model.interfaces.nameRes
import com.mikepenz.materialdrawer.model.interfaces.nameText
import com.mikepenz.materialdrawer.model.interfaces.selectedIconRes
import com.mikepenz.materialdrawer.widget.AccountHeaderView
import java.security.KeyStore
import java.util.Timer
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * The logged-in shell: toolbar, side drawer with the account header, bottom tabs and the screen
 * container, plus the dialogs and services every screen shares.
 */
class MainActivity : BaseActivity() {

    /**
     * Public fields, set in onCreate and reached from outside the class.
     */
    lateinit var binding: ActivityMainBinding
    lateinit var drawerManager: DrawerManager
    lateinit var mQuotesFragment: QuotesFragment
    lateinit var mAccountFragment: AccountFragment
    lateinit var mNewsFragment: NewsFragment
    /**
     * Shared by the bottom tabs, the drawer selection and onCreateOptionsMenu. It is saved across
     * recreation.
     */
    var selectedDrawerId = Constants.NAV_ID_QUOTES
    var isInBackground = false
    var isLogedout = false
    /**
     * Replaced in each onStart, because a cancelled java.util.Timer cannot schedule again.
     */
    var disconTimer = Timer()
    private lateinit var accountHeader: AccountHeaderView
    private var password = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no login response there is no session. The login screen replaces this one, and none
        // of the setup below runs.
        if (UserRepository.loginResponse.value == null) {
            openActivityWithFinish(LoginActivity::class.java, true)
            return
        }
        // The running instance is kept on the app object.
        ATraderApp.mainActivity = this
        AppConfig.setActivityModes(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // AppManager keeps the title view.
        AppManager.sharedInstance().toolBarText = binding.toolbarTitle
        ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.drawer_open, R.string.drawer_close)
            .also { binding.drawerLayout.addDrawerListener(it) }.syncState()
        // Empty when no password came with the intent. offerBiometric then does nothing.
        password = intent.getStringExtra(Constants.PASSWORD) ?: ""

        // A recreated activity gets its shown screen back from the fragment manager.
        mQuotesFragment = supportFragmentManager.findFragmentById(R.id.container) as? QuotesFragment ?: QuotesFragment.newInstance()
        mAccountFragment = AccountFragment.newInstance()
        mNewsFragment = NewsFragment.newInstance()
        setupDrawer()
        setupBottomNav()

        // Cleared before the observer is added, because logOut sets it to true.
        RedisReflection.isLoggedOut = false
        JedisClient.addObserver(RedisReflection)
        // On a fresh start, selecting the quotes tab runs the tab listener, which puts the quotes
        // screen in the container. On recreation, the saved id only re-marks the drawer item,
        // without firing its click.
        if (savedInstanceState == null) binding.bottomNav.selectedItemId = R.id.item_quotes
        else binding.slider.setSelection(savedInstanceState.getLong(SELECTED_DRAWER_ID).also { selectedDrawerId = it }, false)
        showRatingDialog()
        offerBiometric()
    }

    private fun setupDrawer() {
        // names and ids are parallel arrays: entry i labels drawer item ids[i]. Both hold 14
        // entries. A new screen needs an entry at the same position in each, or the index lookup
        // below breaks.
        val names = intArrayOf(
            R.string.quotes, R.string.chart, R.string.menu_deals, R.string.menu_net_deals, R.string.menu_history,
            R.string.menu_alerts, R.string.accounts, R.string.menu_calendar, R.string.menu_news, R.string.menu_mails,
            R.string.menu_settings, R.string.menu_about, R.string.menu_share, R.string.menu_logout
        )
        val ids = longArrayOf(
            Constants.NAV_ID_QUOTES, Constants.NAV_ID_CHART, Constants.NAV_ID_DEAL, Constants.NAV_ID_NETDEAL,
            Constants.NAV_ID_HISTORY, Constants.NAV_ID_ALERT, Constants.NAV_ID_ACCOUNTS, Constants.NAV_ID_CAL,
            Constants.NAV_ID_NEWS, Constants.NAV_ID_MAILS, Constants.NAV_ID_SETTING, Constants.NAV_ID_ABOUT,
            Constants.NAV_ID_SHARE, Constants.NAV_ID_LOGOUT
        )
        binding.slider.itemAdapter.add(ids.indices.map { i ->
            PrimaryDrawerItem().apply {
                nameRes = names[i]
                iconRes = R.drawable.ic_drawer_item
                selectedIconRes = R.drawable.ic_drawer_item_red
                identifier = ids[i]
                isIconTinted = true
            }
        })
        binding.slider.onDrawerItemClickListener = DrawerItemClickListener(this)
        accountHeader = AccountHeaderView(this).apply {
            attachToSliderView(binding.slider)
            onAccountHeaderListener = ProfileSelectListener(this@MainActivity)
        }
        fillSideMenuAccountList()
        // Created after the items and header exist, because it is built on the filled slider.
        drawerManager = DrawerManager(binding.slider)
    }

    /** The account header's profiles are the accounts, identified by their index. */
    fun fillSideMenuAccountList() {
        // Cleared first, so a rebuild after an account switch does not duplicate profiles.
        accountHeader.clear()
        UserRepository.accounts.forEachIndexed { i, user ->
            accountHeader.addProfiles(ProfileDrawerItem().apply {
                nameText = user.name
                descriptionText = user.id
                identifier = i.toLong()
            })
        }
        // Example: if the logged-in id belongs to the third account, profile 2 becomes active. If
        // it matches none, the result is -1 and no profile is marked.
        val current = UserRepository.accounts.indexOfFirst { it.id == AppManager.sharedInstance().loggedInUserId }
        if (current >= 0) accountHeader.setActiveProfile(current.toLong(), false)
    }

    private fun setupBottomNav() {
        binding.bottomNav.setOnNavigationItemSelectedListener { item ->
            val fragment = when (item.itemId) {
                // The quotes fragment is reused, so its state survives tab switches. The other
                // tabs get a new instance on each selection.
                R.id.item_quotes -> mQuotesFragment.also { selectedDrawerId = Constants.NAV_ID_QUOTES }
                R.id.item_deals -> DealsFragment.newInstance().also { selectedDrawerId = Constants.NAV_ID_DEAL }
                R.id.item_net_deals -> NetDealsFragment.newInstance().also { selectedDrawerId = Constants.NAV_ID_NETDEAL }
                R.id.item_history -> HistoryFragment.newInstance().also { selectedDrawerId = Constants.NAV_ID_HISTORY }
                else -> null
            }
            if (fragment != null) {
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
                binding.slider.setSelection(selectedDrawerId, false)
                // selectedDrawerId is already updated, so the rebuilt options menu matches the new
                // screen.
                setMenuItemsVisible()
            }
            // Always true, so the tapped item shows as selected even when no fragment matches.
            true
        }
        // "More" marks that a drawer screen shows: a tap on it opens the drawer, where those screens are.
        binding.bottomNav.findViewById<View>(R.id.item_summary)?.setOnClickListener { binding.drawerLayout.openDrawer(binding.slider) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Other screens get an empty menu, but true still lets the menu show.
        if (selectedDrawerId == Constants.NAV_ID_QUOTES) {
            menuInflater.inflate(R.menu.quotes_menu, menu)
            mQuotesFragment.setMenu(menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Adding a symbol, Edit and Done all go through the same editing toggle on the quotes
            // screen.
            R.id.add_symbol, R.id.edit, R.id.done -> mQuotesFragment.setEditing()
            R.id.favFilter -> mQuotesFragment.setFavList()
            R.id.checkAll -> mQuotesFragment.setCheckBoxesVal(true)
            R.id.uncheckAll -> mQuotesFragment.setCheckBoxesVal(false)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** The quotes menu shows only while the quotes screen does. */
    fun setMenuItemsVisible() {
        // Makes the system call onCreateOptionsMenu again, which checks selectedDrawerId.
        invalidateOptionsMenu()
    }

    fun switchToQuotes() {
        binding.bottomNav.selectedItemId = R.id.item_quotes
    }

    fun switchToEsouk() {
        // Runs the drawer's click handling for the e-souk item, as if it had been tapped.
        DrawerItemClickListener(this).invoke(null, drawerManager.esoukSideItem, 0)
    }

    /** Switches to one account: its rights decide the drawer's items, then its standing is loaded. */
    fun selectAccount(user: User) {
        // Choosing the current account does nothing.
        if (user.id == AppManager.sharedInstance().loggedInUserId) return
        drawerManager.removeAdditionalMenus()
        // The souk item is removed only when a loaded policy had enabled it.
        if (GenericPolicyRepository.isPolicyInitialized() && GenericPolicyRepository.mGenericPolicy.enableESouq)
            drawerManager.removeSoukMenu()
        // Saved so the next login picks this account first.
        ATraderApp.prefs.push(Constants.SELECTED_USER_ID, user.id)
        AppManager.sharedInstance().loggedInUserId = user.id
        CashRequestRepository.reset()
        CreditLoanRepository.reset()
        // Same notice as after login, sent once the new id is set.
        NotificationService.getInstance().postNotification(Constants.LOGIN_SUCCESS_NOTIFICATION, "")
        showProgressHUD()
        FSRepository.getFinancialStanding(object : RequestCallBack {
            override fun onSuccess(message: String) {
                hideProgressHUD()
                // After the standing loads, the view returns to quotes. The header is rebuilt so
                // the active profile follows the new id.
                switchToQuotes()
                fillSideMenuAccountList()
            }

            override fun onFailure(t: Throwable) {
                hideProgressHUD()
            }
        })
    }

    fun logOut() {
        // The subscription is dropped and the logout flag set before the state is reset.
        JedisClient.unSubscribe(true)
        RedisReflection.isLoggedOut = true
        AppManager.sharedInstance().reset()
        TradesRepository.reset()
        CashRequestRepository.reset()
        CreditLoanRepository.reset()
        UserRepository.reset()
        // With no login response, a later onCreate of this activity goes straight to login.
        UserRepository.loginResponse.value = null
        openActivityWithFinish(LoginActivity::class.java, true)
    }

    /** The action opens the screen the notice is about: trades, history, alerts or mails. */
    fun showSnackBarWithAction(msg: String, action: String) {
        // Any other action shows no snackbar.
        val target = when (action) {
            Constants.ACTION_SWITCH_TRADE -> Constants.NAV_ID_DEAL
            Constants.ACTION_SWITCH_HISTORY -> Constants.NAV_ID_HISTORY
            Constants.ACTION_SWITCH_ALERT -> Constants.NAV_ID_ALERT
            Constants.ACTION_SWITCH_MAIL -> Constants.NAV_ID_MAILS
            else -> return
        }
        Snackbar.make(binding.container, msg, Snackbar.LENGTH_LONG)
            .setAction(R.string.snackbar_view) { binding.slider.setSelection(target, true) }
            .show()
    }

    override fun onStart() {
        super.onStart()
        isInBackground = false
        // Coming back within the delay cancels the pending disconnect.
        disconTimer.cancel()
        disconTimer = Timer()
        // A session ended while in the background is finished here, by logging out on return.
        if (isLogedout) logOut()
    }

    /** While in the background the session is ended after DISCONNECT_DELAY unless the app returns. */
    override fun onStop() {
        super.onStop()
        // A finishing activity or an ended session needs no timer.
        if (isFinishing || isLogedout) return
        isInBackground = true
        // DisconnectTask gets a main-looper handler, because Timer runs its task on its own
        // background thread.
        disconTimer.schedule(DisconnectTask(Handler(Looper.getMainLooper()), this), DISCONNECT_DELAY)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(SELECTED_DRAWER_ID, selectedDrawerId)
    }

    override fun onDestroy() {
        super.onDestroy()
        disconTimer.cancel()
        // onCreate can return early for a missing login, so drawerManager may never have been set.
        if (::drawerManager.isInitialized) drawerManager.removeObservers()
    }

    private fun showRatingDialog() {
        val prefs = ATraderApp.prefs
        // The first launch stores the install time, and later launches keep it.
        if (!prefs.exists(Constants.INSTALLED_DATE)) prefs.push(Constants.INSTALLED_DATE, System.currentTimeMillis())
        val installed = prefs.pull(Constants.INSTALLED_DATE, System.currentTimeMillis())
        // Example: with RATE_AFTER at 3 days, an install 2 days ago shows nothing. After 3 days
        // the dialog shows once, unless a rating was already recorded.
        if (prefs.pull(Constants.RATED_BEFORE, false) || System.currentTimeMillis() - installed < RATE_AFTER) return
        FiveStarsDialog(this, EmptyReviewListener(), MailFeedbackListener(AppManager.sharedInstance().currentServerName, this))
            .show()
        // Recorded as soon as the dialog shows, whatever the user picks, so it appears at most
        // once.
        prefs.push(Constants.RATED_BEFORE, true)
    }

    private fun offerBiometric() {
        // Offered only when a password came from login and the device can authenticate with
        // biometrics.
        if (password.isEmpty() || BiometricManager.from(this).canAuthenticate() != BiometricManager.BIOMETRIC_SUCCESS) return
        // The transformation must match the key's GCM mode and no padding, or init fails.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, biometricKey())
        val onSuccess = PasswordStoreHandler(this)
        val onError = AuthFailedHandler(this)
        BiometricPrompt(this, ContextCompat.getMainExecutor(this), object : BiometricPrompt.AuthenticationCallback() {
            // The result carries the cipher the prompt unlocked.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess(result)
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = onError(errString.toString())
        }).authenticate(
            BiometricPrompt.PromptInfo.Builder().setTitle(getString(R.string.biometric_title))
                .setNegativeButtonText(getString(android.R.string.cancel)).build(),
            BiometricPrompt.CryptoObject(cipher)
        )
    }

    private fun biometricKey(): SecretKey {
        // AndroidKeyStore must be loaded, with null parameters, before any lookup.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        (keyStore.getKey(BIOMETRIC_KEY, null) as? SecretKey)?.let { return it }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        generator.init(
            KeyGenParameterSpec.Builder(BIOMETRIC_KEY, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setUserAuthenticationRequired(true).build()
        )
        return generator.generateKey()
    }

    /** Keeps the login password encrypted with the cipher the biometric prompt unlocked. */
    fun encryptAndStorePassword(result: BiometricPrompt.AuthenticationResult) {
        val cipher = result.cryptoObject?.cipher ?: return
        val ciphertext = cipher.doFinal(password.toByteArray(Charsets.UTF_8))
        // The wrapper is Base64 ciphertext, then ":", then the Base64 IV. ":" is not in the Base64
        // alphabet, so the two parts split cleanly. GCM needs this IV to decrypt later.
        val wrapper = Base64.encodeToString(ciphertext, Base64.NO_WRAP) + ":" +
                Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
        getSharedPreferences(Constants.SHARED_PREFS_FILENAME, Context.MODE_PRIVATE).edit()
            .putString(Constants.CIPHERTEXT_WRAPPER, wrapper).apply()
        ATraderApp.prefs.push(Constants.IS_BIOMETRIC_ENABLED, true)
    }

    fun authFailed(message: String) {
        showErrorDialog(message)
    }

    companion object {
        /**
         * 5 minutes, which is 300000 ms.
         */
        val DISCONNECT_DELAY = TimeUnit.MINUTES.toMillis(5)
        /**
         * 3 days, which is 259200000 ms.
         */
        private val RATE_AFTER = TimeUnit.DAYS.toMillis(3)
        /**
         * The keystore alias of the AES key for the biometric prompt.
         */
        private const val BIOMETRIC_KEY = "biometric_key"
        private const val SELECTED_DRAWER_ID = "selectedDrawerId"
    }
}
