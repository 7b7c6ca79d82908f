/*
 * Lazy delegate for fragments: the first read runs the initializer on the fragment and caches the
 * result, and destroy() resets the cache so the next read builds it again.
 */
package com.tortenor.mobile.calrorio.ui.extensions

import androidx.fragment.app.Fragment

import com.tortenor.mobile.commonbase.logcat.TortenorLogger

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FragmentLifeLazy<T>(private val initializer: Fragment.() -> T) :
    FragmentDestroyableLazy, ReadOnlyProperty<Fragment, T> {

    private var viewValue: Any? = EMPTY

    companion object {
        /**
         * A private sentinel marks the value as not yet built, so a null from the initializer is
         * still cached.
         */
        val EMPTY: Any = object {}
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (viewValue === EMPTY) {
            viewValue = thisRef.initializer()
            // Only logs; the value is still cached and returned.
            if (thisRef.isRemoving || !thisRef.isAdded || thisRef.activity?.isFinishing != false) {
                TortenorLogger.d("Potential MEMORY LEAKED for $viewValue")
            }
        }
        @Suppress("UNCHECKED_CAST")
        return viewValue as T
    }


    override fun destroy() {
        viewValue = EMPTY
    }
}
