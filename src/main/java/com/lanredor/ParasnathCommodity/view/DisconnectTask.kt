/*
 * Timer task that, when it fires, posts its work to the given handler and marks the session as
 * logged out. On that thread it cancels the activity's disconnect timer, sets the logout flags and
 * unsubscribes the Redis client.
 */
package com.lanredor.ParasnathCommodity.view

import android.os.Handler
import com.lanredor.ParasnathCommodity.data.JedisClient
import com.lanredor.ParasnathCommodity.data.RedisReflection
import java.util.TimerTask

class DisconnectTask(private val handler: Handler, private val activity: MainActivity) : TimerTask() {
    override fun run() {
        // TimerTask runs on the timer's own thread; posting hands the work to the handler's looper
        // thread, and any exception there is printed and dropped.
        handler.post {
            try {
                activity.disconTimer.cancel()
                activity.isLogedout = true
                JedisClient.unSubscribe(true)
                RedisReflection.isLoggedOut = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
