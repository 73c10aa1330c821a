/*
 * Keeps one Redis pub/sub connection that receives price ticks and account events, applies them to
 * in-memory symbol and funds state, and pushes the changes to observers and the home-screen
 * widget. run() resolves host, port and password through setRedisUrl, then setupSubscriber builds
 * one JedisPubSub listener and starts a "subscriberThread" that borrows a connection from the
 * lazily built pool and blocks in subscribe on the "messageQueue" and "clients_reflection"
 * channels. Ticks on "messageQueue" update entries of mSymbolsHash, which setMapData must fill
 * first, and observers get the full symbol list on the main thread at most once per AppManager
 * update frequency. Other messages can end the session, show a countdown alert before killing the
 * process, or pass through processReflection to adjust decimal digits or the balance and credit of
 * FSRepository.mFs. unSubscribe and releaseRedisPool tear the subscription and pool down, and
 * needSubscribe decides whether unSubscribe() subscribes again.
 */
package com.lanredor.ParasnathCommodity.data

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.CountDownTimer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.util.Log
import android.widget.TextView

import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.R
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.data.model.Symbol
import com.lanredor.ParasnathCommodity.data.repository.FSRepository
import com.lanredor.ParasnathCommodity.data.repository.ServersRepository
import com.lanredor.ParasnathCommodity.utils.DesEncrypter
import com.lanredor.ParasnathCommodity.view.BaseActivity
import com.lanredor.ParasnathCommodity.view.LoginActivity
import com.lanredor.ParasnathCommodity.view.fragment.SymbolWidgetProvider

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Observable

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.net.ssl.HostnameVerifier

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import redis.clients.jedis.Jedis
import redis.clients.jedis.JedisPool
import redis.clients.jedis.JedisPoolConfig
import redis.clients.jedis.JedisPubSub
import redis.clients.jedis.exceptions.JedisConnectionException

/**
 * A singleton Observable with two kinds of notification payload: tick batches send an ArrayList of
 * every Symbol in mSymbolsHash, and other reflection messages send the raw JSON string, so
 * observers must check the argument type.
 */
object JedisClient : Observable() {
    /**
     * Created only inside getPoolInstance, and set back to null by setRedisUrl, releaseRedisPool
     * and the connection-failure branches, so the next getPoolInstance call rebuilds it with the
     * current host, port and password.
     */
    private var pool: JedisPool? = null
    /**
     * Both values are assigned only by setRedisUrl, and only when it gets a non-empty url and
     * password.
     */
    lateinit var redisUrl: String
    lateinit var redisPwd: String

    /**
     * Only quit and cleared here, by unSubscribe(true).
     */
    private var handlerThread: HandlerThread? = null
    private val RECONNECT_DELAY_MILLS = 10 * 1000 //10 seconds reconnect timer
    /**
     * Passed to JedisPool as its socket timeout.
     */
    private val connectTimeout = 20000 //20 seconds connect timeout
    /**
     * Used as the pool's maxWaitMillis, the longest a borrow waits when all connections are in
     * use.
     */
    private val operationTimeout = 10000 //10 seconds operation timeout
    private var config: JedisPoolConfig? = null

    /**
     * Holds the disconnect dialog so the CountDownTimer can rewrite its message on each tick.
     */
    private var alert: AlertDialog? = null

    /**
     * Filled from the "host:port" url by setRedisUrl; while host is empty, run() loads the url
     * from the current server or the saved preferences.
     */
    private var host = ""
    private var port = 6000
    /**
     * Set only when setRedisUrl gets an empty url or password.
     */
    private var isFetched = false
    var isInternetAvailable = true

    /**
     * Time of the last observer update, used to throttle rate updates
     */
    private var lastUpdateTime: Date? = null
    private val updateInterval = 500

    /**
     * Keyed by the symbol id as a string; setMapData replaces its whole content, and incoming
     * ticks are ignored while it is empty.
     */
    var mSymbolsHash = HashMap<String, Symbol>()
    /**
     * Reset to false in onSubscribe and set to true as soon as any "messageQueue" message arrives.
     */
    var itemChange = false


    private var jedisPubSub: JedisPubSub? = null
    /**
     * Guards only the check-and-create of the pool in getPoolInstance.
     */
    private val staticLock = Any()

    /**
     * Read only by unSubscribe(): when true it subscribes again at once after unsubscribing.
     */
    var needSubscribe = false

    /**
     * Set true when setupSubscriber starts a subscription and false on each unSubscribe and
     * release, so a second setupSubscriber call while true tears the subscription down instead of
     * opening another.
     */
    var isSubscribed = false

    /**
     * Creates the pool under staticLock on first use and returns the shared instance; if
     * construction throws, run() is called while the lock is still held, and the method returns
     * whatever pool is set afterwards, which can be null.
     */
    @Throws(InterruptedException::class)
    fun getPoolInstance(): JedisPool? {
        synchronized(staticLock) {
            if (pool == null) {
                try {
                    val hostnameVerifier: HostnameVerifier = SimpleHostNameVerifier(host)
                    // Uses the shared poolConfig, the host and port from setRedisUrl,
                    // connectTimeout as the socket timeout, the decrypted password and a plain
                    // (non-SSL) connection.
                    pool = JedisPool(poolConfig, host, port, connectTimeout, redisPwd, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    run()
                }
            }
        }
        return pool
    }

    /**
     * Built once and reused: up to 128 connections with at least 5 idle, each borrowed connection
     * tested first, and a borrow on a full pool waits up to operationTimeout (10000 ms) instead of
     * failing at once.
     */
    val poolConfig: JedisPoolConfig
        get() {
            if (config == null) {
                config = JedisPoolConfig()
                config?.maxTotal = 128
                config?.maxIdle = 128
                config?.jmxEnabled = false
                config?.blockWhenExhausted = true
                config?.testOnBorrow = true
                config?.maxWaitMillis = operationTimeout.toLong()
                config?.numTestsPerEvictionRun = 1
                config?.minIdle = 5
            }
            return config!!
        }

    /**
     * Accept the redis url and fetch host and port
     */
    fun setRedisUrl(url: String, password: String) {
        if (url.isNotEmpty() && password.isNotEmpty()) {
            redisUrl = url
            val data = redisUrl.split(":".toRegex())
            host = data[0]
            port = data[1].toInt()
            // Drops any pool bound to the old address so the next getPoolInstance call connects to
            // the new one.
            if (pool != null) {
                pool?.close()
                pool?.destroy()
                pool = null
            }
            // An empty string is stored here when decryption fails.
            redisPwd = decryptPass(password)
        } else {
            // With an empty url or password, host, port and password keep their previous values.
            if (!isFetched) {
                isFetched = true
            }
        }
    }

    /**
     * Builds a DES SecretKey through SecretKeyFactory and lets DesEncrypter base64-decode and
     * decrypt the given text; any exception is printed and an empty string is returned in place of
     * the password.
     */
    fun decryptPass(mPass: String): String {
        try {
            val key = "".toByteArray()
            val keySpec = DESKeySpec(key)
            val keyFactory = SecretKeyFactory.getInstance("DES")
            val secretKey = keyFactory.generateSecret(keySpec)
            val encrypter = DesEncrypter(secretKey)
            return encrypter.decryptBase64(mPass)
        } catch (ex: NoSuchAlgorithmException) {
            println("No Such Algorithm:" + ex.message)
        } catch (ex: InvalidKeyException) {
            println("Invalid Key:" + ex.message)
        } catch (ex: Exception) {
            println("No Such Padding:" + ex.message)
        }
        return ""
    }

    /**
     * called when socket disconnected or logout
     */
    fun releaseRedisPool() {
        isSubscribed = false
        if (pool != null) {
            pool?.close()
            pool!!.destroy()
            pool = null
        }
        jedisPubSub = null
    }

    /**
     * called when socket disconnected or logout
     * on logout it also quits the handler thread
     */
    fun unSubscribe(byLogout: Boolean) {
        isSubscribed = false
        if (byLogout) {
            if (handlerThread != null) {
                handlerThread?.quit()
                handlerThread = null
            }
        }

        val unsubscribeThread: Thread = object : Thread() {
            override fun run() {
                try {
                    try {
                        // Must name the same two channels passed to subscribe, so that the
                        // blocking subscribe call ends.
                        jedisPubSub?.unsubscribe("messageQueue", "clients_reflection")
                    } catch (e: Exception) {
                        e.message?.let {
                            Log.e(
                                "unSubscribe exception:",
                                it
                            )
                        }
                    }
                } catch (ex: JedisConnectionException) {
                    ex.printStackTrace()
                    if (pool != null) {
                        pool!!.destroy()
                        pool = null
                    }
                }
            }
        }
        unsubscribeThread.start()
    }

    /**
     * Simply unsubscribe the pubsub from server
     * it will subscribe again if needSubscribe is set
     */
    fun unSubscribe() {
        isSubscribed = false
        try {
            try {
                jedisPubSub?.unsubscribe("messageQueue", "clients_reflection")
            } catch (e: Exception) {
                e.message?.let {
                    Log.e(
                        "unSubscribe exception:",
                        it
                    )
                }
            }
        } catch (ex: JedisConnectionException) {
            ex.printStackTrace()
            pool!!.destroy()
            pool = null
        }
        if (needSubscribe) {
            setupSubscriber()
        }
    }


    /**
     * initiate the  subscribers
     */
    @Throws(InterruptedException::class)
    fun run() {
        if (host.isEmpty()) {
            if (ServersRepository.currentServer.redisUrl.isEmpty()) {
                setRedisUrl(
                    ATraderApp.prefs.pull(Constants.SELECTED_SERVER_REDIS_HOST, ""),
                    ATraderApp.prefs.pull(Constants.SELECTED_SERVER_REDIS_PW, "")
                )
            } else {
                setRedisUrl(
                    ServersRepository.currentServer.redisUrl,
                    ServersRepository.currentServer.redisPW
                )
            }
        }
        setupSubscriber()
    }

    /**
     * call it on the first time mapping or setting the data of symbol into memory
     */
    fun setMapData(mAllSymbols: java.util.ArrayList<Symbol>) {
        mSymbolsHash.clear()
        Log.e("", "" + mAllSymbols.size)
        for (symbol in mAllSymbols) {
            if (mSymbolsHash.containsKey(symbol.id.toString())) {
                mSymbolsHash.remove(symbol.id.toString())
            }
            mSymbolsHash[symbol.id.toString()] = symbol

        }
    }


    /**
     * pasrsing the data coming from socket
     * these data include the
     * 1. Rate change message
     * 2. trade change login and other
     * 3. other socket messages
     */
    fun setupSubscriber(): JedisPubSub? {
        if (isSubscribed) {
            unSubscribe()
            return jedisPubSub
        }
        isSubscribed = true

        if (jedisPubSub == null) {
            jedisPubSub = object : JedisPubSub() {
                override fun onPMessage(pattern: String, channel: String, message: String) {
                    Log.e("pmessage", message)
                }

                override fun onPSubscribe(pattern: String, subscribedChannels: Int) {
                }

                override fun onPUnsubscribe(pattern: String, subscribedChannels: Int) {
                }

                // Called once for each of the two channels; resetting lastUpdateTime here starts
                // the throttle window from the moment of subscription.
                override fun onSubscribe(channel: String, subscribedChannels: Int) {
                    itemChange = false
                    Log.e("onSubscribe", "onSubscribe")
                    lastUpdateTime = Date()
                    AppManager.sharedInstance().isJedisRunning = true
                }

                override fun onUnsubscribe(channel: String, subscribedChannels: Int) {
                    Log.e("onUnsubscribe", "onUnsubscribe")
                }

                // Runs on subscriberThread, so every price and account update below happens off
                // the main thread, and only the notifications are posted to the main looper.
                override fun onMessage(channel: String, message: String) {
                    if (channel.equals("messageQueue", ignoreCase = true)) {
                        itemChange = true
                        // Ticks arriving before setMapData has loaded the symbols are dropped.
                        if (mSymbolsHash.isEmpty()) {
                            return
                        }
                        try {
                            val jsonArr = JSONArray(message)
                            val jsonObj = jsonArr.getJSONObject(0)
                            val itemID = jsonObj.getString("")
                        } catch (ex: Exception) {
                            Log.e("errorjedismessage", ex.toString())
                        }
                        // Each element of the JSON array is one tick for one item; any field that
                        // is missing is read as "0".
                        val applyRateChange = Runnable {
                            try {
                                val currentTime = Date()
                                val jsonArr = JSONArray(message)
                                var itemID: Int
                                var askPrice: String
                                var bidPrice: String
                                var highPrice: String
                                var lowPrice: String
                                var closePrice: String
                                var openPrice = "0"
                                var price: String
                                for (i in 0 until jsonArr.length()) {
                                    val jsonObj = jsonArr.getJSONObject(i)
                                    itemID = jsonObj.getInt("")
                                    askPrice = if (jsonObj.has("")) {
                                        jsonObj.getString("")
                                    } else {
                                        "0"
                                    }
                                    bidPrice = if (jsonObj.has("")) {
                                        jsonObj.getString("")
                                    } else {
                                        "0"
                                    }
                                    highPrice = if (jsonObj.has("High")) {
                                        jsonObj.getString("High")
                                    } else {
                                        "0"
                                    }
                                    lowPrice = if (jsonObj.has("")) {
                                        jsonObj.getString("")
                                    } else {
                                        "0"
                                    }
                                    openPrice = if (jsonObj.has("Open")) {
                                        jsonObj.getString("Open")
                                    } else {
                                        "0"
                                    }
                                    closePrice = if (jsonObj.has("Close")) {
                                        jsonObj.getString("Close")
                                    } else {
                                        "0"
                                    }
                                    price = if (jsonObj.has("LastPrice")) {
                                        jsonObj.getString("LastPrice")
                                    } else "0"
                                    val time: String
                                    var timeFormatted = ""
                                    if (jsonObj.has("TickTime")) {
                                        time = jsonObj.getString("TickTime")
                                        @SuppressLint("SimpleDateFormat") val df =
                                            SimpleDateFormat(
                                                "",
                                                Locale.ENGLISH
                                            )
                                        // The tick time is formatted through AppManager, hiding
                                        // milliseconds unless the SELECTED_SERVER_HideMilliSecs
                                        // preference (default true) is false; on a parse failure
                                        // timeFormatted stays empty and the symbol's time is left
                                        // as it was.
                                        try {
                                            timeFormatted = AppManager.sharedInstance().formatSystemDateTime(
                                                df.parse(time), 1, 2,
                                                ATraderApp.prefs.pull(
                                                    Constants.SELECTED_SERVER_HideMilliSecs,
                                                    true
                                                )
                                            )
                                        } catch (e: ParseException) {
                                            e.printStackTrace()
                                        }
                                    } else {
                                        time = ""
                                    }
                                    // The raw ask and bid strings are recorded for every item id
                                    // in the tick, including ids missing from mSymbolsHash, and
                                    // "0" is stored when a field is absent.
                                    askMap.put(itemID, askPrice)
                                    bidMap.put(itemID, bidPrice)
                                    val sym = mSymbolsHash[itemID.toString()]
                                    if (sym != null) {
                                        // A zero value means "not sent", so the stored price is
                                        // kept: a tick with Bid "1.25" and no Ask sets bid to 1.25
                                        // and leaves ask as it was. A value that is not a number
                                        // throws NumberFormatException, which the outer catch
                                        // logs, skipping the rest of the array and the
                                        // notification.
                                        if (bidPrice.toDouble() != 0.0) {
                                            sym.bid = bidPrice.toDouble()
                                        }
                                        if (askPrice.toDouble() != 0.0) {
                                            sym.ask = askPrice.toDouble()
                                        }
                                        if (highPrice.toDouble() != 0.0) {
                                            sym.high = highPrice.toDouble()
                                        }
                                        if (lowPrice.toDouble() != 0.0) {
                                            sym.low = lowPrice.toDouble()
                                        }
                                        if (openPrice.toDouble() != 0.0) {
                                            sym.open = openPrice.toDouble()
                                        }
                                        if (closePrice.toDouble() != 0.0) {
                                            sym.close = closePrice.toDouble()
                                        }
                                        if (price.toDouble() != 0.0) {
                                            sym.lastPrice = price.toDouble()
                                        }
                                        // Called after all raw fields are written, so it works
                                        // from this tick's values.
                                        sym.refreshBidAskValues()

                                        if (askMap.containsKey(itemID)) {
                                            askMap.put(itemID, askPrice)
                                        }
                                        if (bidMap.containsKey(itemID)) {
                                            bidMap.put(itemID, bidPrice)
                                        }
                                        if (timeFormatted.isNotEmpty()) {
                                            sym.time = timeFormatted
                                        }
                                        // The displayed prices follow the same throttle as the
                                        // notification: with updateFrequency 500 and the last
                                        // update at 1000 ms, a tick at 1300 ms updates the raw bid
                                        // but not bidShown, while a tick at 1600 ms copies both
                                        // shown values.
                                        if (currentTime.time - lastUpdateTime!!.time >= AppManager.sharedInstance().updateFrequency) {
                                            sym.bidShown = sym.bidWithSpread
                                            sym.askShown = sym.askWithSpread
                                            if (time.isNotEmpty()) {
                                                sym.serverTime = time
                                            }
                                        }
                                        mSymbolsHash[itemID.toString()] = sym
                                    }
                                }
                                // throttle updates to the configured update frequency
                                val doUpdate =
                                    currentTime.time - lastUpdateTime!!.time >= AppManager.sharedInstance().updateFrequency
                                if (!doUpdate) return@Runnable
                                lastUpdateTime = currentTime
                                // Profit and loss for positions, entry orders and SL/TP orders is
                                // recalculated here, on subscriber thread, before observers are
                                // told about the new prices.
                                AppManager.sharedInstance()
                                    .updatePLCurrentPriceForAllPositions()
                                AppManager.sharedInstance()
                                    .updatePLCurrentPriceForAllEntryOrders()
                                AppManager.sharedInstance()
                                    .updatePLCurrentPriceForAllSltpOrders()
                                // post to the main thread to update observers and the widget
                                Handler(Looper.getMainLooper()).post {
                                    // Observable only delivers after setChanged; observers get a
                                    // new list copied from the map values.
                                    setChanged()
                                    notifyObservers(ArrayList(mSymbolsHash.values))
                                    // Also refreshes the list view of every placed
                                    // SymbolWidgetProvider widget.
                                    val manager =
                                        AppWidgetManager.getInstance(ATraderApp.appContext)
                                    manager.notifyAppWidgetViewDataChanged(
                                        manager.getAppWidgetIds(
                                            ComponentName(
                                                ATraderApp.appContext,
                                                SymbolWidgetProvider::class.java
                                            )
                                        ),
                                        R.id.widget_list
                                    )
                                }
                            } catch (ex: Exception) {
                                Log.e("error_symbols", ex.toString())
                            }
                        }
                        // run on the subscriber thread itself, so ticks are applied one at a time and in order
                        applyRateChange.run()
                    } else {
                        // Every channel other than "messageQueue" is handled here, and each
                        // message must be a JSON object carrying FUNCTION_TOKEN; others are
                        // ignored without any notification.
                        Log.e("message", message)
                        try {
                            val json = JSONObject(message)
                            if (json.has("FUNCTION_TOKEN")) {
                                val functionToken = json.getString("FUNCTION_TOKEN")
                                // Token "7" addressed to the logged-in user tears down the
                                // subscription and handler thread and opens the login screen,
                                // unless AppManager reports a multi-session login.
                                if (functionToken.equals("7", ignoreCase = true)) {
                                    if (json.getString("AFFECTED_ID")
                                            .equals(
                                                AppManager.sharedInstance().loggedInUserId,
                                                ignoreCase = true
                                            )
                                    ) {
                                        if (!AppManager.sharedInstance().isMultiSession) {
                                            unSubscribe(true)
                                            startLoginActivity()
                                        }
                                    }
                                } else if (functionToken.equals("14", ignoreCase = true)) {
                                    // Token "14" acts only when AFFECTED_ID is the logged-in user
                                    // and the message's redisKey is missing, empty or equal to
                                    // AppManager.redisKey.
                                    val data = json.getJSONObject("data")
                                    var mKey = ""
                                    if (data.has("redisKey")) {
                                        mKey = data.getString("redisKey")
                                    }
                                    if (json.getString("AFFECTED_ID")
                                            .equals(
                                                AppManager.sharedInstance().loggedInUserId,
                                                ignoreCase = true
                                            )
                                    ) {
                                        if (mKey.equals(
                                                AppManager.sharedInstance().redisKey,
                                                ignoreCase = true
                                            ) || mKey.isEmpty()
                                        ) {
                                            unSubscribe(true)
                                            // The subscription is already torn down at this point;
                                            // with no current activity, no alert is shown and the
                                            // process is not killed.
                                            val activity = ATraderApp.currentActivity() ?: return
                                            activity.runOnUiThread {
                                                val builder =
                                                    AlertDialog.Builder(activity)
                                                var txt: String =
                                                    ATraderApp.appContext.getString(R.string.disconnect_alert)
                                                txt =
                                                    java.lang.String.format(txt, "10")
                                                builder.setMessage(txt)
                                                    .setPositiveButton(
                                                        ATraderApp.appContext.getString(R.string.btn_ok)
                                                    ) { dialogInterface, _ ->
                                                        Process.killProcess(Process.myPid())
                                                    }
                                                // Tapping OK or letting the timer finish both kill
                                                // the process.
                                                alert = builder.create()
                                                alert?.show()
                                                object :
                                                    CountDownTimer(10000, 1000) {
                                                    var count = 10
                                                    override fun onFinish() {
                                                        Process.killProcess(Process.myPid())
                                                    }

                                                    // Each tick lowers count by one and rewrites the
                                                    // alert text, reading the dialog's standard
                                                    // android.R.id.message TextView.
                                                    override fun onTick(millisUntilFinished: Long) {
                                                        count--
                                                        var alertText: String =
                                                            ATraderApp.appContext.getString(R.string.disconnect_alert)
                                                        alertText =
                                                            java.lang.String.format(
                                                                alertText,
                                                                count.toString()
                                                            )
                                                        alert?.findViewById<TextView>(android.R.id.message)!!.text =
                                                            alertText
                                                    }
                                                }.start()
                                            }
                                        }
                                    }
                                } else {
                                    // Any other token first updates local state through
                                    // processReflection, then the raw message is posted to
                                    // observers on the main thread.
                                    processReflection(message)
                                    // notify observers on the main thread
                                    Handler(Looper.getMainLooper()).post {
                                        setChanged()
                                        JedisClient.notifyObservers(message)
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            // Malformed JSON is only logged; nothing is updated or notified for
                            // that message.
                            e.message?.let {
                                Log.e(
                                    "exception on client reflection",
                                    it
                                )
                            }
                        }
                    }
                }
            }
        }

        //starting event in another thread "subscriberThread"
        val subscriberThread = Thread(Runnable {
            // Borrows a connection and blocks in subscribe until both channels are unsubscribed or
            // the connection fails; if getPoolInstance returns null, the resulting exception is
            // only logged and isSubscribed stays true.
            var jedis: Jedis? = null
            try {
                jedis = getPoolInstance()!!.resource
                Log.e("Connecting", "Connecting")
                jedis?.subscribe(jedisPubSub, "messageQueue", "clients_reflection")
                Log.e("subscribing", "subscribing")
                Log.e("subscribe returned", "closing down")
            } catch (e: Exception) {
                Log.e(">>> OH NOES Sub - ", e.message.toString())
            } finally {
                // Closing a pooled Jedis returns it to the pool, so each subscription ends by
                // handing its connection back.
                if (jedis != null) jedis.close()
            }
        }, "subscriberThread")
        subscriberThread.start()
        return jedisPubSub
    }


    /**
     * if user login from other device
     * trigger the event for start login
     */
    fun startLoginActivity() {
        val topActivity = ATraderApp.currentActivity()
        if (topActivity != null) {
            // Whatever screen is on top closes with the main one under it.
            (topActivity as BaseActivity).openActivityWithFinish(LoginActivity::class.java, true)
            // Finishes the main activity too, so the user cannot navigate back into the session.
            ATraderApp.mainActivity.finish()
            return
        }
    }

    /**
     * Token "31" applies to every user and records the decimalDigits value in decimalDigitMap
     * under the item id from its data object. Tokens "11", "12" and "13" apply only when
     * AFFECTED_ID is the logged-in user and adjust the balance or credit of FSRepository.mFs. A
     * null message does nothing, and any parse or number error is logged.
     */
    fun processReflection(trxData: String?) {
        if (trxData != null) {
            try {
                val reflectionJson = JSONObject(trxData)
                if (reflectionJson.has("FUNCTION_TOKEN") && reflectionJson.has("AFFECTED_ID")) {
                    val functionToken = reflectionJson.getString("FUNCTION_TOKEN")
                    val affectedID = reflectionJson.getString("AFFECTED_ID")
                    if (functionToken.equals("31", ignoreCase = true)) {
                        decimalDigitMap[reflectionJson.getJSONObject("data")
                            .getInt("")] =
                            reflectionJson.getJSONObject("data").getInt("decimalDigits")
                    } else if (affectedID.equals(
                            AppManager.sharedInstance().loggedInUserId,
                            ignoreCase = true
                        )
                    ) {
                        val mFs = FSRepository.mFs

                        // Token "11" applies trxAmount by transaction type: types 1 and 5 add to
                        // balance, 2 subtracts from it, 3 adds to credit and 4 subtracts from it;
                        // any other type changes nothing.
                        if (functionToken.equals("11", ignoreCase = true)) {
                            val data = reflectionJson.getJSONObject("data")
                            val tranAmount = data.getString("trxAmount")
                            val tranType = data.getString("")
                            if (tranType.equals("1", ignoreCase = true)) {
                                mFs.balance = mFs.balance + tranAmount.toDouble()
                            } else if (tranType.equals("2", ignoreCase = true)) {
                                mFs.balance = mFs.balance - tranAmount.toDouble()
                            } else if (tranType.equals("5", ignoreCase = true)) {
                                mFs.balance = mFs.balance + tranAmount.toDouble()
                            } else if (tranType.equals("3", ignoreCase = true)) {
                                mFs.credit = mFs.credit + tranAmount.toDouble()
                            } else if (tranType.equals("4", ignoreCase = true)) {
                                mFs.credit = mFs.credit - tranAmount.toDouble()
                            }
                        } else if (functionToken.equals("12", ignoreCase = true)) {
                            // Token "12" applies only the change from trxPrevousAmount to
                            // trxAmount with the same signs as token "11": type 1 with 150 now and
                            // 100 before adds 50 to balance.
                            val data = reflectionJson.getJSONObject("data")
                            val tranAmount = data.getString("trxAmount")
                            val tranPreviousAmount = data.getString("trxPrevousAmount")
                            val tranType = data.getString("")
                            if (tranType.equals("1", ignoreCase = true)) {
                                mFs.balance = mFs.balance + (tranAmount.toDouble() - tranPreviousAmount.toDouble())
                            } else if (tranType.equals("2", ignoreCase = true)) {
                                mFs.balance = mFs.balance - (tranAmount.toDouble() - tranPreviousAmount.toDouble())
                            } else if (tranType.equals("5", ignoreCase = true)) {
                                mFs.balance = mFs.balance + (tranAmount.toDouble() - tranPreviousAmount.toDouble())
                            } else if (tranType.equals("3", ignoreCase = true)) {
                                mFs.credit = mFs.credit + (tranAmount.toDouble() - tranPreviousAmount.toDouble())
                            } else if (tranType.equals("4", ignoreCase = true)) {
                                mFs.credit = mFs.credit - (tranAmount.toDouble() - tranPreviousAmount.toDouble())
                            }
                        } else if (functionToken.equals("13", ignoreCase = true)) {
                            // Token "13" uses the opposite signs to token "11", so a token "13" of
                            // type 1 for 100 takes 100 off the balance that a token "11" of the
                            // same type and amount added.
                            val data = reflectionJson.getJSONObject("data")
                            val tranAmount = data.getString("trxAmount")
                            val tranType = data.getString("")
                            if (tranType.equals("1", ignoreCase = true)) {
                                mFs.balance = mFs.balance - tranAmount.toDouble()
                            } else if (tranType.equals("2", ignoreCase = true)) {
                                mFs.balance = mFs.balance + tranAmount.toDouble()
                            } else if (tranType.equals("5", ignoreCase = true)) {
                                mFs.balance = mFs.balance - tranAmount.toDouble()
                            } else if (tranType.equals("3", ignoreCase = true)) {
                                mFs.credit = mFs.credit - tranAmount.toDouble()
                            } else if (tranType.equals("4", ignoreCase = true)) {
                                mFs.credit = mFs.credit + tranAmount.toDouble()
                            }
                        }
                        // Runs for every token from the logged-in user, even when the type matched
                        // none of the branches.
                        FSRepository.mFs = mFs
                    }
                }
            } catch (ex: Exception) {
                Log.e("jediserror", ex.toString())
            }
        }
    }

    /**
     * Keyed by item id and holding the latest raw ask string from ticks, "0" when the tick had
     * none; bidMap below does the same for bids.
     */
    var askMap = HashMap<Int, String>()
    /**
     * Keyed by item id and filled only by token "31" reflection messages.
     */
    var decimalDigitMap = HashMap<Int, Int>()
    var bidMap = HashMap<Int, String>()
}
