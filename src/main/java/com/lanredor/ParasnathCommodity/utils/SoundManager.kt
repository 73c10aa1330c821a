/*
 * Plays a raw sound resource found by its name, unless there is no context or sounds are muted.
 * Each player releases itself when playback ends.
 */
package com.lanredor.ParasnathCommodity.utils

import android.content.Context
import android.media.MediaPlayer
import com.lanredor.ParasnathCommodity.ATraderApp
import com.lanredor.ParasnathCommodity.data.global.Constants

/**
 * Plays the app's short sounds from res/raw by name, unless sounds are muted in the settings.
 */
class SoundManager {
    var lastPlayed: String? = null
        private set

    fun playSound(context: Context?, name: String) {
        if (context == null || ATraderApp.prefs.pull(Constants.IS_MUTE_SOUNDS, false)) return
        val resId = context.resources.getIdentifier(name, "raw", context.packageName)
        // getIdentifier returns 0 for a name with no raw resource, so an unknown name plays
        // nothing and lastPlayed keeps its old value.
        if (resId == 0) return
        lastPlayed = name
        MediaPlayer.create(context, resId)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }

    companion object {
        var instance: SoundManager? = SoundManager()
    }
}
