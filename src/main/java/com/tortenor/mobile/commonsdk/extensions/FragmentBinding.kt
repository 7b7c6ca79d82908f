/*
 * Acts as a read-only property delegate that gives a fragment its view binding. On first access it
 * binds the fragment's current view and caches the result on that view's tag under the key
 * Int.MIN_VALUE. When the fragment has no view, it logs and then throws IllegalArgumentException.
 */
package com.tortenor.mobile.commonsdk.extensions

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.tortenor.mobile.commonbase.logcat.TortenorLogger

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBinding<VB : ViewBinding>(private val bind: (View) -> VB) :
    ReadOnlyProperty<Fragment, VB> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        // Reading before the view exists or after it is destroyed reaches the throwing branch. A
        // recreated view carries no tag, so it gets a fresh binding.
        return thisRef.view
            ?.let {
                // the binding is cached on the view's tag so it is created once per view
                val binding = it.getTag(Int.MIN_VALUE) as? VB
                binding ?: bind(it).also { s -> it.setTag(Int.MIN_VALUE, s) }
            }
            ?: run {
                "The property of ${property.name} has not been created or has been destroyed."
                    .also { message -> TortenorLogger.d(message) }
                    .let { message -> throw IllegalArgumentException(message) }
            }
    }
}
