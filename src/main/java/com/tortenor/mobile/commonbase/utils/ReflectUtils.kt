package com.tortenor.mobile.commonbase.utils

import android.util.Log
import java.lang.reflect.Field

/**
 * Reflection helpers.
 */
object ReflectUtils {

    private const val TAG = "ReflectUtils"

    /**
     * Instantiates the class through its no-argument constructor. Gives null when the name is
     * null or empty, the class cannot be loaded or instantiated, or the instance is not a T.
     */
    inline fun <reified T> createDefaultInstance(className: String?): T? {
        if (className.isNullOrEmpty()) {
            return null
        }
        return try {
            val constructor = Class.forName(className).getDeclaredConstructor()
            constructor.isAccessible = true
            constructor.newInstance() as? T
        } catch (e: Throwable) {
            Log.e("ReflectUtils", "createDefaultInstance($className) failed", e)
            null
        }
    }

    /**
     * Class.forName with the caller's class loader. Throws ClassNotFoundException for an unknown
     * name.
     */
    @Throws(ClassNotFoundException::class)
    fun forName(className: String): Class<*> {
        return Class.forName(className)
    }

    /**
     * Reads a field, of any visibility, declared by the object's class or one of its
     * superclasses. A null object gives null.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun getValue(obj: Any?, fieldName: String): Any? {
        obj ?: return null
        val field = findField(obj.javaClass, fieldName)
        field.isAccessible = true
        Log.d(TAG, "getValue ${obj.javaClass.name}.$fieldName")
        return field.get(obj)
    }

    @Throws(NoSuchFieldException::class)
    private fun findField(clazz: Class<*>, fieldName: String): Field {
        var current: Class<*>? = clazz
        while (current != null) {
            try {
                return current.getDeclaredField(fieldName)
            } catch (e: NoSuchFieldException) {
                current = current.superclass
            }
        }
        throw NoSuchFieldException("${clazz.name}.$fieldName")
    }
}
