/*
 * Each getter and setter first opens the named file through sp in private mode, and a null context
 * makes every later safe call fall through to the default. Writes go through edit() and apply().
 * apply() updates the in-memory copy at once and writes to disk in the background, so a read in
 * the same process right after a write already sees the new value.
 */
package com.tortenor.mobile.commonbase.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads and writes one key of a named SharedPreferences file. Without a context, reads give the
 * default ("", 0, false) and writes do nothing.
 */
object SharedPreferencesUtils {

    /**
     * Asking for a file that does not exist yet is not an error: reads give the defaults until a
     * write creates it.
     */
    private fun sp(context: Context?, file: String): SharedPreferences? =
        context?.getSharedPreferences(file, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(context: Context?, file: String, key: String): String = sp(context, file)?.getString(key, "") ?: ""

    @JvmStatic
    fun setString(context: Context?, file: String, key: String, value: String?) {
        // Passing a null value removes the key, so a later getString gives "" for it.
        sp(context, file)?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun getInt(context: Context?, file: String, key: String): Int = sp(context, file)?.getInt(key, 0) ?: 0

    @JvmStatic
    fun setInt(context: Context?, file: String, key: String, value: Int) {
        sp(context, file)?.edit()?.putInt(key, value)?.apply()
    }

    @JvmStatic
    fun getLong(context: Context?, file: String, key: String): Long = sp(context, file)?.getLong(key, 0L) ?: 0L

    @JvmStatic
    fun setLong(context: Context?, file: String, key: String, value: Long) {
        sp(context, file)?.edit()?.putLong(key, value)?.apply()
    }

    @JvmStatic
    fun getBoolean(context: Context?, file: String, key: String): Boolean =
        sp(context, file)?.getBoolean(key, false) ?: false

    @JvmStatic
    fun setBoolean(context: Context?, file: String, key: String, value: Boolean) {
        sp(context, file)?.edit()?.putBoolean(key, value)?.apply()
    }

    @JvmStatic
    fun remove(context: Context?, file: String, key: String) {
        // Removing a key that is not there leaves the file unchanged.
        sp(context, file)?.edit()?.remove(key)?.apply()
    }
}
