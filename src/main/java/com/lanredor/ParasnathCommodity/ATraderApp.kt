/*
 * Sets up process-wide handles in onCreate, the context and a private prefs store, before any
 * other code reads them, then registers itself for lifecycle callbacks so the companion can track
 * the last resumed activity.
 */
package com.lanredor.ParasnathCommodity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.lanredor.ParasnathCommodity.utils.Prefs
import com.lanredor.ParasnathCommodity.view.MainActivity
import java.lang.ref.WeakReference

class ATraderApp : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        lateinit var appContext: Context
        lateinit var prefs: Prefs
        lateinit var mainActivity: MainActivity
        /**
         * Held weakly so the activity can still be garbage-collected; pause and stop leave it set,
         * so currentActivity may return an activity that is no longer in front.
         */
        private var current: WeakReference<Activity>? = null

        fun currentActivity(): Activity? = current?.get()
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        prefs = Prefs(getSharedPreferences("app_prefs", Context.MODE_PRIVATE))
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check means that when an older activity is destroyed after a newer one has
        // resumed, the newer one stays recorded.
        if (current?.get() === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
