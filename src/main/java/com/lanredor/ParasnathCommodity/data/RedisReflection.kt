/*
 * Listens for JSON event messages delivered by JedisClient and reacts to the ones whose
 * AFFECTED_ID matches the logged-in user. Reactions include refreshing trading data, mail, price
 * alerts, cash requests or credit loans, and showing a toast, snackbar or dialog. update hands
 * each message to the main looper, parses FUNCTION_TOKEN, AFFECTED_ID and data, and dispatches on
 * the token. Trading tokens go through an if-else chain and the rest through a when block. Trading
 * refreshes go through updateTradingData, which fetches the financial standing, stores it in
 * FSRepository and then asks TradesRepository for positions and entry orders. For physical users,
 * getOpenPositionsObserver reacts to the open-positions notification with a new-position alert or
 * a close-position alert delayed on alertTimer.
 */
package com.lanredor.ParasnathCommodity.data

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.api.RetrofitClient
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.global.DealStatus
import com.lanredor.ParasnathCommodity.data.model.Trade
import com.lanredor.ParasnathCommodity.data.model.response.FinancialStandingResponse
import com.lanredor.ParasnathCommodity.data.repository.AlertRepository
import com.lanredor.ParasnathCommodity.data.repository.CashRequestRepository
import com.lanredor.ParasnathCommodity.data.repository.CreditLoanRepository
import com.lanredor.ParasnathCommodity.data.repository.FSRepository
import com.lanredor.ParasnathCommodity.data.repository.MailRepository
import com.lanredor.ParasnathCommodity.data.repository.TradesRepository
import com.lanredor.ParasnathCommodity.utils.NotificationService
import java.util.Observable
import java.util.Observer
import java.util.Timer
import kotlin.concurrent.timerTask
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * As a Kotlin object, its init block runs once, on first access, so no messages are received until
 * some code touches RedisReflection.
 */
object RedisReflection : Observer {

    var postparams = JSONObject()
    var AUTHORIZATION = "Authorization";
    var CONTENTTYPE = "Content-Type";
    var BEARER = "Bearer";
    var TYPE = "application/json";
    var headers = HashMap<String, String>()
    /**
     * While true, updateTradingData sends no request, so every trading token stops refreshing
     * FSRepository and TradesRepository.
     */
    var isLoggedOut = false

    /**
     * Bound to the main looper, so parsing, repository calls, dialogs and toasts all run on the UI
     * thread whatever thread calls update.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    init {

        // Registers for every message JedisClient publishes; filtering by user and token happens
        // in update.
        JedisClient.addObserver(this)

    }

    override fun update(o: Observable?, arg: Any?) {

        // update returns at once; the posted blocks run one after another on the main thread in
        // the order they were posted.
        mHandler.post {

            // Any exception is caught and logged, so one bad message drops only that message.
            // Examples are a non-JSON string, a missing key, or a ticket id like "T12" that toLong
            // cannot parse.
            try {

                // Arguments that are null or not a String are ignored.
                if (arg != null) if (arg is String) {

                    val mainActivity = ATraderApp.mainActivity

                    val reflectionJson: JSONObject = JSONObject(arg)
                    // Messages lacking either key are dropped without logging.
                    if (reflectionJson.has("FUNCTION_TOKEN") && reflectionJson.has("AFFECTED_ID")) {

                        val functionToken: String = reflectionJson.getString("FUNCTION_TOKEN")
                        val affectedId: String = reflectionJson.getString("AFFECTED_ID")

                        // Compared case-insensitively, so AFFECTED_ID "AB12" matches a logged-in
                        // id of "ab12"; messages for other users are ignored.
                        if (affectedId.equals(AppManager.sharedInstance().loggedInUserId, true)) {

                            // Read before any branch, so a message for this user without a data
                            // object throws here. That skips both dispatch blocks below, including
                            // the mail and alert tokens.
                            val data: JSONObject = reflectionJson.getJSONObject("data")
                            // Tokens 35 and 41 refresh trading data and, when data carries
                            // ticketId, announce the new position.
                            if (functionToken.equals("35", true) ||
                                functionToken.equals("41", true)
                            ) {

                                updateTradingData()
                                if (data.has("ticketId")) {

                                    val ticketId: String =
                                        data.getString("ticketId")

                                    if (mainActivity != null) {

                                        val msg: String =
                                            ATraderApp.appContext.getString(
                                                R.string.new_position_notification,
                                                ticketId
                                            )
                                        // In the background a long toast is shown; in the
                                        // foreground a snackbar carries ACTION_SWITCH_TRADE as its
                                        // action.
                                        if ((mainActivity).isInBackground)
                                            Toast.makeText(
                                                ATraderApp.appContext,
                                                msg,
                                                Toast.LENGTH_LONG
                                            ).show()
                                        else
                                            mainActivity.showSnackBarWithAction(
                                                msg,
                                                Constants.ACTION_SWITCH_TRADE
                                            )
                                    }

                                    // Physical users also register getOpenPositionsObserver and
                                    // store the ticket id. The observer later sees newTicketId
                                    // greater than 0 and shows the new-position alert.
                                    if (AppManager.sharedInstance().currentUser().isPhysical) {

                                        NotificationService.getInstance()
                                            .addObserver(
                                                Constants.GETOPENPOSITIONS_NOTIFICATION,
                                                getOpenPositionsObserver
                                            )
                                        TradesRepository.newTicketId = ticketId.toLong()
                                    }

                                }

                            } else if (functionToken.equals("34", true)) {

                                // A note message is shown as a dialog with noteSubject as title
                                // and noteBody as body; OK cancels it.
                                val json: JSONObject = reflectionJson.getJSONObject("data")

                                AlertDialog.Builder(mainActivity)
                                    .setTitle(json.getString("noteSubject"))
                                    .setMessage((json.getString("noteBody")))
                                    // Specifying a listener allows you to take an action before dismissing the dialog.
                                    // The dialog is automatically dismissed when a dialog button is clicked.
                                    .setPositiveButton(android.R.string.ok) { dialog, which ->

                                        dialog.cancel()

                                    }

                                    .show()


                            } else if (functionToken.equals("36", true)) {

                                // Tokens 36, 37, 39 and 40 only refresh trading data and show
                                // nothing.
                                updateTradingData()

                            } else if (functionToken.equals("38", true) ||

                                functionToken.equals("42", true)
                            ) {

                                val data: JSONObject = reflectionJson.getJSONObject("data")
                                // openTicketId must parse as Long, or the exception handler drops
                                // the rest of this branch.
                                val ticketId: String = data.getString("openTicketId")

                                TradesRepository.closeTicketId = ticketId.toLong()
                                // Looked up before updateTradingData starts its asynchronous
                                // refresh, so closedPosition holds the trade as the repository
                                // last knew it. When no position matches, it falls back to an
                                // empty Trade().
                                TradesRepository.closedPosition =
                                    TradesRepository.getPositionById(TradesRepository.closeTicketId)
                                        ?: Trade()

                                updateTradingData()

                                val msg: String = mainActivity.getString(
                                    R.string.close_position_notification,
                                    ticketId
                                )
                                // Closed positions send the snackbar action to history rather than
                                // to the trade view.
                                if ((mainActivity).isInBackground)
                                    Toast.makeText(ATraderApp.appContext, msg, Toast.LENGTH_LONG)
                                        .show()
                                else
                                    mainActivity.showSnackBarWithAction(msg, Constants.ACTION_SWITCH_HISTORY)

                                // newTicketId is left unchanged here, so the observer's choice
                                // between the new-position alert and runAlertTimer depends on
                                // whatever value it already holds.
                                if (AppManager.sharedInstance().currentUser().isPhysical)
                                    NotificationService.getInstance()
                                        .addObserver(
                                            Constants.GETOPENPOSITIONS_NOTIFICATION,
                                            getOpenPositionsObserver
                                        )

                            } else if (functionToken.equals("37", true)) {

                                updateTradingData()

                            } else if (functionToken.equals("39", true)) {

                                updateTradingData()

                            } else if (functionToken.equals("40", true)) {

                                updateTradingData()

                            } else if (functionToken.equals("59", true)) {

                                // Margin call: refresh trading data after a delay
                                val MARGIN_CALL_DELAY = 1000

                                // The refresh for token 59 waits 1000 ms. Handler() binds to the
                                // current thread's looper, which is the main one because this code
                                // runs inside mHandler.post.
                                Handler().postDelayed({

                                    updateTradingData()
                                }, MARGIN_CALL_DELAY.toLong())

                            } else if (functionToken.equals("43", true)) {

                                // Token 43 refreshes and names both tickets, openTicketId1 and
                                // openTicketId2, taken from the same data object read above.
                                updateTradingData()

                                val msg: String = mainActivity.getString(
                                    R.string.close_by_hedge_notification,
                                    data.getString("openTicketId1"),
                                    data.getString("openTicketId2")
                                )
                                if ((mainActivity).isInBackground)
                                    Toast.makeText(ATraderApp.appContext, msg, Toast.LENGTH_LONG)
                                        .show()
                                else
                                    mainActivity.showSnackBarWithAction(msg, Constants.ACTION_SWITCH_HISTORY)

                            } else if (functionToken.equals("47", true) ||
                                functionToken.equals("48", true) ||
                                functionToken.equals("51", true)
                            ) {

                                updateTradingData()

                                // Tokens 47, 48 and 51 share one branch. The text starts as the
                                // new-entry string and is replaced for 48 by
                                // order_update_entry_notification and for 51 by
                                // order_update_sltp_notification.
                                val orderId: String = data.getString("orderID")
                                if (mainActivity != null) {
                                    var msg: String = mainActivity.getString(
                                        R.string.new_entry_order_notification,
                                        orderId
                                    )
                                    if (functionToken.equals("48", true)) {
                                        msg = mainActivity.getString(
                                            R.string.order_update_entry_notification,
                                            orderId
                                        )
                                    }
                                    if (functionToken.equals("51", true)) {
                                        msg = mainActivity.getString(
                                            R.string.order_update_sltp_notification,
                                            orderId
                                        )
                                    }
                                    if ((mainActivity).isInBackground)
                                        Toast.makeText(ATraderApp.appContext, msg, Toast.LENGTH_LONG)
                                            .show()
                                    else
                                        mainActivity.showSnackBarWithAction(msg, Constants.ACTION_SWITCH_TRADE)
                                }

                            } else if (functionToken.equals("50", true)) {

                                updateTradingData()

                                // This is the same object as data above.
                                val jsonData = reflectionJson.getJSONObject("data")
                                // Token 50 announces the order by orderID with the snackbar action
                                // pointing at the trade view.
                                val orderId: String = jsonData.getString("orderID")
                                if (mainActivity != null) {
                                    val msg: String = mainActivity.getString(
                                        R.string.new_sltp_order_notification,
                                        orderId
                                    )
                                    if ((mainActivity).isInBackground)
                                        Toast.makeText(ATraderApp.appContext, msg, Toast.LENGTH_LONG)
                                            .show()
                                    else
                                        mainActivity.showSnackBarWithAction(msg, Constants.ACTION_SWITCH_TRADE)
                                }

                            } else if (functionToken.equals("49", true) || functionToken.equals(
                                    "52",
                                    true
                                )
                            ) {

                                // Tokens 49 and 52 announce a cancelled order by orderID and point
                                // the snackbar at history.
                                updateTradingData()

                                val jsonData = reflectionJson.getJSONObject("data")
                                var msg: String = mainActivity.getString(
                                    R.string.cancel_order_notification,
                                    jsonData.getString("orderID")
                                )
                                if ((mainActivity).isInBackground)
                                    Toast.makeText(ATraderApp.appContext, msg, Toast.LENGTH_LONG)
                                        .show()
                                else
                                    mainActivity.showSnackBarWithAction(msg, Constants.ACTION_SWITCH_HISTORY)

                            }
                        }

                        // A second dispatch for the same user, covering mail, alerts, cash
                        // requests and credit loans. when matches exactly, unlike the
                        // case-insensitive equals used above, so a token must be the plain string.
                        if (affectedId.equals(AppManager.sharedInstance().loggedInUserId, true))
                            when (functionToken) {

                                "61" -> {

                                    // Tokens 61 and 62 both reload last month's mail rather than
                                    // applying the change locally.
                                    getMails()

                                }

                                "62" -> {

                                    getMails()

                                }

                                "60" -> {
                                    val data: JSONObject = reflectionJson.getJSONObject("data")
                                    // Token 60 passes the data object to MailRepository as a JSON
                                    // string instead of reloading the list.
                                    MailRepository.addNewMail(data.toString())
                                }

                                "34" -> {

                                    val data: JSONObject = reflectionJson.getJSONObject("data")
                                    AlertDialog.Builder(mainActivity)
                                        .setTitle(data.getString("noteSubject"))
                                        .setMessage((data.getString("noteBody")))
                                        // Specifying a listener allows you to take an action before dismissing the dialog.
                                        // The dialog is automatically dismissed when a dialog button is clicked.
                                        .setPositiveButton(android.R.string.ok) { dialog, which ->

                                            dialog.cancel()
                                        }
                                        .show()
                                }

                                "79" -> {

                                    // Tokens 79 and 89 reload price alerts and announce the alert
                                    // id; the snackbar action opens the alert view.
                                    getAlerts()
                                    val json: JSONObject = reflectionJson.getJSONObject("data")
                                    val msg = mainActivity.getString(
                                        R.string.new_alert_notification,
                                        json.getString("id")
                                    )
                                    if (mainActivity.isInBackground)
                                        Toast.makeText(ATraderApp.appContext, msg, Toast.LENGTH_LONG)
                                            .show()
                                    else
                                        mainActivity.showSnackBarWithAction(msg, Constants.ACTION_SWITCH_ALERT)

                                }

                                "80" -> {

                                    // Tokens 80 and 90 reload alerts and always show a toast, even
                                    // when the activity is in the foreground.
                                    getAlerts()
                                    val json: JSONObject = reflectionJson.getJSONObject("data")
                                    val msg = mainActivity.getString(
                                        R.string.update_alert_notification,
                                        json.getString("id")
                                    )

                                    Toast.makeText(ATraderApp.appContext, msg, Toast.LENGTH_LONG)
                                        .show()

                                }

                                "81", "82" -> {

                                    // Tokens 81, 82 and 91 only reload alerts.
                                    getAlerts()

                                }

                                "89" -> {

                                    getAlerts()
                                    val json: JSONObject = reflectionJson.getJSONObject("data")
                                    val msg = mainActivity.getString(
                                        R.string.new_alert_notification,
                                        json.getString("id")
                                    )
                                    if (mainActivity.isInBackground)
                                        Toast.makeText(ATraderApp.appContext, msg, Toast.LENGTH_LONG)
                                            .show()
                                    else
                                        mainActivity.showSnackBarWithAction(msg, Constants.ACTION_SWITCH_ALERT)

                                }

                                "90" -> {

                                    getAlerts()
                                    val json: JSONObject = reflectionJson.getJSONObject("data")
                                    val msg = mainActivity.getString(
                                        R.string.update_alert_notification,
                                        json.getString("id")
                                    )
                                    Toast.makeText(ATraderApp.appContext, msg, Toast.LENGTH_LONG)
                                        .show()

                                }

                                "91" -> {

                                    getAlerts()

                                }

                                "94" -> {

                                    // Tokens 94 and 95 reload cash requests and toast the
                                    // requestId; tokens 96 and 97 only reload.
                                    CashRequestRepository.getCashRequests()
                                    val json: JSONObject = reflectionJson.getJSONObject("data")
                                    val msg = mainActivity.getString(
                                        R.string.new_cash_request_notification,
                                        json.getString("requestId")
                                    )
                                    Toast.makeText(ATraderApp.appContext, msg, Toast.LENGTH_LONG)
                                        .show()

                                }

                                "95" -> {

                                    CashRequestRepository.getCashRequests()
                                    val json: JSONObject = reflectionJson.getJSONObject("data")
                                    val msg = mainActivity.getString(
                                        R.string.update_cash_request_notification,
                                        json.getString("requestId")
                                    )
                                    Toast.makeText(ATraderApp.appContext, msg, Toast.LENGTH_LONG)
                                        .show()

                                }

                                "96", "97" -> {

                                    CashRequestRepository.getCashRequests()

                                }

                                "98" -> {

                                    // Tokens 98 and 99 reload credit loans and toast the
                                    // requestId; tokens 100 to 103 only reload.
                                    CreditLoanRepository.getCreditLoans()
                                    val json: JSONObject = reflectionJson.getJSONObject("data")
                                    val msg = mainActivity.getString(
                                        R.string.new_loan_request_notification,
                                        json.getString("requestId")
                                    )
                                    Toast.makeText(ATraderApp.appContext, msg, Toast.LENGTH_LONG)
                                        .show()

                                }

                                "99" -> {

                                    CreditLoanRepository.getCreditLoans()
                                    val json: JSONObject = reflectionJson.getJSONObject("data")
                                    val msg = mainActivity.getString(
                                        R.string.update_loan_request_notification,
                                        json.getString("requestId")
                                    )
                                    Toast.makeText(ATraderApp.appContext, msg, Toast.LENGTH_LONG)
                                        .show()

                                }

                                "100", "101", "102", "103" -> {

                                    CreditLoanRepository.getCreditLoans()

                                }

                                else -> {
                                }
                            }
                    }
                }
            } catch (e: Exception) {

                // Only the exception text is logged, under the tag "error", with no stack trace.
                Log.e("error", e.toString())
            }
        }
    }

    /**
     * Every trading refresh in update passes through here, so isLoggedOut gates them all in one
     * place.
     */
    private fun updateTradingData() {

        if (!isLoggedOut) {
            getFinancialStandingData();
        }
    }

    private fun getFinancialStandingData() {

        // Reset before each request and not restored if the request fails.
        TradesRepository.setDealStatus(DealStatus.FETCHED_NOTHING)
        val call = RetrofitClient.apiInterface
            .getFinancialStanding(AppManager.sharedInstance().loggedInUserId)
        // Retrofit runs the call off the main thread and, on Android, delivers these callbacks on
        // the main thread.
        call.enqueue(object : Callback<FinancialStandingResponse> {
            override fun onResponse(
                call: Call<FinancialStandingResponse>,
                response: Response<FinancialStandingResponse>
            ) {
                val responseCode = response.code()
                // Only 200 and 201 count as success; any other code, e.g. 401, passes the error
                // body text to showError.
                if (responseCode == 200 || responseCode == 201) {
                    val responseData = response.body()
                    // A null body or null data ends the callback without an error and without
                    // touching the repositories.
                    if (responseData != null) {
                        var fs = responseData.data
                        if (fs != null) {

                            // The standing is stored before positions and entry orders are
                            // requested, so those requests start only after FSRepository holds the
                            // new value.
                            FSRepository.mFs = fs
                            TradesRepository.getPositions()
                            TradesRepository.getEntryOrders()
                        }
                    }
                }else {
                    AppManager.sharedInstance()
                        .showError(response.errorBody()!!.string())
                }
            }

            override fun onFailure(call: Call<FinancialStandingResponse>, t: Throwable) {
                // Network or conversion failures are reported through showError with the
                // throwable.
                AppManager.sharedInstance().showError(t, null)
            }
        })

    }

    /**
     * Runs when NotificationService posts GETOPENPOSITIONS_NOTIFICATION; it is registered in the
     * 35/41 and 38/42 branches. A newTicketId above 0 picks the new-position alert. Otherwise, for
     * physical users, runAlertTimer schedules the close-position alert.
     */
    private val getOpenPositionsObserver = Observer { o, arg ->
        if (TradesRepository.newTicketId > 0)
            AppManager.sharedInstance().showNewPositionAlert()
        else if (AppManager.sharedInstance().currentUser().isPhysical)
            runAlertTimer()
    }

    private fun getMails() {
        // Mail tokens always reload a month of mail through MailRepository instead of patching one
        // entry.
        MailRepository.getMailLastMonth()
    }

    private fun getAlerts() {
        // Alert tokens always reload the full price alert list.
        AlertRepository.getPriceAlerts()
    }

    /**
     * Replaced on every run because a cancelled Timer cannot schedule again; only the newest
     * schedule survives.
     */
    var alertTimer = Timer()
    private fun runAlertTimer() {
        // Nothing is scheduled unless showCloseAlert is set, and any pending alert from an earlier
        // run is left as it is.
        if (!AppManager.sharedInstance().showCloseAlert)
            return
        alertTimer.cancel()
        alertTimer = Timer()
        // Debounced by 400 ms: with two calls 100 ms apart, the first task is cancelled and one
        // alert shows about 400 ms after the second. The task runs on the Timer thread, so the
        // alert is posted back with runOnUiThread.
        alertTimer.schedule(timerTask {
            val activity = ATraderApp.currentActivity()
            activity!!.runOnUiThread { AppManager.sharedInstance().showClosePositionAlert() }
        }, 400)
    }
}
