/*
 * A single shared instance maps each name to its own Observable. addObserver creates a name's
 * channel on first use, and posting to a name nobody has observed does nothing.
 */
package com.lanredor.ParasnathCommodity.utils

import java.util.Observable
import java.util.Observer

/**
 * Named in-app notifications: observers added under a name are told of every post of that name.
 */
class NotificationService {
    private val channels = HashMap<String, Channel>()

    private class Channel : Observable() {
        fun post(payload: Any?) {
            // notifyObservers does nothing unless the changed flag is set and clears it
            // afterwards, so each post must set it again.
            setChanged()
            notifyObservers(payload)
        }
    }

    fun addObserver(name: String, observer: Observer) {
        channels.getOrPut(name) { Channel() }.addObserver(observer)
    }

    fun removeObserver(name: String, observer: Observer) {
        channels[name]?.deleteObserver(observer)
    }

    fun postNotification(name: String, payload: Any?) {
        channels[name]?.post(payload)
    }

    companion object {
        private val instance = NotificationService()

        @JvmStatic
        fun getInstance() = instance
    }
}
