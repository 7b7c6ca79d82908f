/*
 * Keeps one Gson instance, built with HTML escaping turned off, inside a singleton that get()
 * creates on its first call. toJsonString turns objects into JSON text and jsonStringToObject
 * turns JSON text back into objects; both print any exception and return null instead of throwing.
 */
package com.tortenor.mobile.commonbase.supportlib

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Json解析库支持
 *
 */
open class JsonBox private constructor() {
    private var gson: Gson? = GsonBuilder().disableHtmlEscaping().create()
    fun getJsonParser(): Any = gson!!

    open fun toJsonString(sourceClass: Any?): String? {
        return try {
            gson?.toJson(sourceClass)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    open fun <T> jsonStringToObject(jsonString: String?, classOfT: Class<T>): T? {
        return try {
            gson?.fromJson(jsonString, classOfT)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        private var instance: JsonBox? = null
            get() {
                if (field == null) {
                    field = JsonBox()
                }
                return field
            }

        @Synchronized
        fun get(): JsonBox {
            return instance!!
        }
    }
}
