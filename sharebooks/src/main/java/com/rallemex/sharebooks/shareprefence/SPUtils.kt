/*
 * Wraps one private SharedPreferences file named by spName, with typed put overloads, getters with
 * defaults, remove and clear. Every write goes through apply, so it returns before the value
 * reaches disk, while reads through the same file see it at once.
 */
package com.rallemex.sharebooks.shareprefence

import android.content.Context
import android.content.SharedPreferences
import com.rallemex.sharebooks.common.GetApplication

/**
 * SharedPreferences 读写，每个 spName 一个文件
 */
class SPUtils(spName: String) {
    /**
     * Opened at construction through the application context. Instances built with the same spName
     * share one file.
     */
    private val sp: SharedPreferences = GetApplication.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE)

    fun put(key: String, value: String?) {
        // Android treats a null value as removing the key, so getString then returns its default.
        sp.edit().putString(key, value).apply()
    }

    fun put(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    fun put(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }

    fun put(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String {
        // The fallback keeps the result non-null for Kotlin callers.
        return sp.getString(key, defaultValue) ?: defaultValue
    }

    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = -1): Int {
        return sp.getInt(key, defaultValue)
    }

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = -1L): Long {
        return sp.getLong(key, defaultValue)
    }

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return sp.getBoolean(key, defaultValue)
    }

    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }

    fun clear() {
        // This removes every key in this spName file and leaves other files untouched.
        sp.edit().clear().apply()
    }
}
