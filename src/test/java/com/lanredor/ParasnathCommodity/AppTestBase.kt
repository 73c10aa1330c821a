package com.lanredor.ParasnathCommodity

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.widget.EditText
import com.github.fppt.jedismock.RedisServer
import com.lanredor.ParasnathCommodity.data.AppManager
import com.lanredor.ParasnathCommodity.data.JedisClient
import com.lanredor.ParasnathCommodity.data.api.RetrofitClient
import com.lanredor.ParasnathCommodity.data.global.Constants
import com.lanredor.ParasnathCommodity.stubs.TradingServer
import com.lanredor.ParasnathCommodity.view.LoginActivity
import com.lanredor.ParasnathCommodity.view.MainActivity
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import retrofit2.Retrofit
import java.lang.reflect.Proxy

/**
 * Starts jedis-mock once and a freshly seeded trading-server stand-in for each test, points the
 * server setting at them, and logs in through LoginActivity as the app does.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    companion object {
        val redis: RedisServer = RedisServer.newRedisServer(0).also { it.start() }

        /** Points the app's server setting at the stand-ins on this machine. */
        fun pointAtStandIns(serverPort: Int) {
            ATraderApp.prefs.push(Constants.SELECTED_SERVER_URL, "http://127.0.0.1:$serverPort/")
            ATraderApp.prefs.push(Constants.SELECTED_SERVER_NAME, "Stand-in Server")
            ATraderApp.prefs.push(Constants.SELECTED_SERVER_REDIS_HOST, "127.0.0.1:${redis.bindPort}")
            ATraderApp.prefs.push(Constants.SELECTED_SERVER_REDIS_PW, "c3RhbmQtaW4=")
        }

        /** Runs the main looper until the condition holds; network answers arrive on other threads. */
        fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                if (System.currentTimeMillis() > end) fail("timed out waiting")
                Thread.sleep(10)
            }
        }

        /** Waits until none of the app's requests is in flight and no answer waits on the main looper. */
        fun settle() {
            val proxy = Proxy.getInvocationHandler(RetrofitClient.apiInterface)
            val retrofit = proxy.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(proxy) as Retrofit
            val dispatcher = (retrofit.callFactory() as OkHttpClient).dispatcher()
            waitFor { dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle }
        }
    }

    protected val controllers = ArrayList<ActivityController<*>>()
    val server = TradingServer(redis.bindPort)

    @Before
    fun setUpStandIns() {
        pointAtStandIns(server.start())
        JedisClient.decimalDigitMap.clear()
        // The host has no biometric hardware (nor AndroidKeyStore): the app then offers no prompt.
        Shadow.extract<ShadowBiometricManager>(ATraderApp.appContext.getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(false)
    }

    @After
    fun closeActivities() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        // The next test starts as a new process would, without this one's live-rates subscription.
        waitFor {
            JedisClient.unSubscribe()
            Thread.getAllStackTraces().keys.none { it.name == "subscriberThread" || it.javaClass.name.contains("unsubscribeThread") }
        }
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { controllers.add(it) }.setup().get()

    /** Logs in through the login screen and returns the MainActivity it opens. */
    fun login(user: String = "demo", password: String = "demo"): MainActivity {
        val login = start(LoginActivity::class.java)
        login.requireViewById<EditText>(R.id.et_username).setText(user)
        login.requireViewById<EditText>(R.id.et_password).setText(password)
        login.requireViewById<android.view.View>(R.id.btn_login).performClick()
        var next: Intent? = null
        waitFor { next = shadowOf(login).nextStartedActivity; next?.component?.className == MainActivity::class.java.name }
        val main = start(MainActivity::class.java, next)
        waitFor { AppManager.sharedInstance().loggedInUserId.isNotEmpty() }
        settle()
        return main
    }
}
