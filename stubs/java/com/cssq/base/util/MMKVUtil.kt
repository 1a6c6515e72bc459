// Stand-in for the maker's base SDK (com.cssq.base): its key-value store, kept in
// SharedPreferences here (MMKV itself is native).
package com.cssq.base.util

import android.content.Context
import android.content.SharedPreferences
import com.cssq.base.config.ProjectConfig

object MMKVUtil {

    private val prefs: SharedPreferences
        get() = ProjectConfig.getApp().getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    fun save(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T {
        val preferences = prefs
        if (!preferences.contains(key)) return default
        return when (default) {
            is Boolean -> preferences.getBoolean(key, default)
            is Int -> preferences.getInt(key, default)
            is Long -> preferences.getLong(key, default)
            is Float -> preferences.getFloat(key, default)
            else -> preferences.getString(key, default as String?)
        } as T
    }
}
