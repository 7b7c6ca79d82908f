/*
 * Each lookup turns a name into an id in this app's own package with getIdentifier. The id getters
 * return 0 as is for a missing name, and the value getters turn 0 into null before reading.
 */
package com.tortenor.mobile.commonbase.utils

import android.content.Context

/**
 * Looks up the app's resources by name. A name that is not there gives null, or 0 for an id.
 */
object ResourceUtils {

    /**
     * type is the resource type name, such as "string" or "layout"; getIdentifier returns 0 when
     * nothing matches.
     */
    private fun identifier(context: Context, name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)

    @JvmStatic
    fun getString(context: Context, name: String): String? {
        val id = identifier(context, name, "string")
        return if (id == 0) null else context.getString(id)
    }

    @JvmStatic
    fun getArrayString(context: Context, name: String): Array<String>? {
        val id = identifier(context, name, "array")
        return if (id == 0) null else context.resources.getStringArray(id)
    }

    @JvmStatic
    fun getId(context: Context, name: String): Int = identifier(context, name, "id")

    @JvmStatic
    fun getLayoutId(context: Context, name: String): Int = identifier(context, name, "layout")

    @JvmStatic
    fun getDrawableId(context: Context, name: String): Int = identifier(context, name, "drawable")
}
