/*
 * Contract letting a lazily held value be cleared by calling destroy().
 */
package com.tortenor.mobile.calrorio.ui.extensions

interface FragmentDestroyableLazy {
    fun destroy()
}
