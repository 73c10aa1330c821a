/*
 * Reads two prefs flags and applies them whenever an activity calls setActivityModes.
 */
package com.lanredor.ParasnathCommodity.data.global

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatDelegate
import com.lanredor.ParasnathCommodity.ATraderApp

/**
 * Applies the display settings kept in prefs (night mode, landscape) to an activity.
 */
object AppConfig {
    /**
     * Night mode defaults to off and is set for the whole process. Landscape defaults to allowed,
     * and a false flag pins this activity to portrait.
     */
    fun setActivityModes(activity: Activity) {
        AppCompatDelegate.setDefaultNightMode(
            if (ATraderApp.prefs.pull(Constants.IS_Night_Mode, false)) AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_NO
        )
        activity.requestedOrientation =
            if (ATraderApp.prefs.pull(Constants.IS_LANDSCAPE_ALLOWED, true)) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
