/*
 * Wraps a bind function in a FragmentBinding delegate for use with by.
 */
package com.tortenor.mobile.commonsdk.extensions

import android.view.View

import androidx.viewbinding.ViewBinding

fun <VB : ViewBinding> binding(bind: (View) -> VB): FragmentBinding<VB> =
    FragmentBinding(bind)
