/*
 * Both pull and push pick the SharedPreferences getter or putter from the runtime type of their
 * second argument. Only String, Boolean, Int, Long and Double are handled; any other type throws
 * IllegalArgumentException.
 */
package com.lanredor.ParasnathCommodity.utils

import android.content.SharedPreferences

/**
 * Typed access to the app's shared preferences; the default's type decides how a key is read.
 */
class Prefs(private val preferences: SharedPreferences) {

    /**
     * A Double is kept as a long of its raw bits: after push stores 1.5, a pull with default 0.0
     * returns 1.5. A key stored under another type than the default's makes the getter throw
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> pull(key: String, default: T): T = when (default) {
        is String -> preferences.getString(key, default)
        is Boolean -> preferences.getBoolean(key, default)
        is Int -> preferences.getInt(key, default)
        is Long -> preferences.getLong(key, default)
        is Double -> java.lang.Double.longBitsToDouble(preferences.getLong(key, java.lang.Double.doubleToRawLongBits(default)))
        else -> throw IllegalArgumentException("Unsupported type for $key")
    } as T

    fun <T> push(key: String, value: T) {
        val editor = preferences.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Double -> editor.putLong(key, java.lang.Double.doubleToRawLongBits(value))
            else -> throw IllegalArgumentException("Unsupported type for $key")
        }
        // apply updates the in-memory values at once and writes to disk later, so a pull right
        // after already sees the new value.
        editor.apply()
    }

    fun exists(key: String): Boolean = preferences.contains(key)
}
