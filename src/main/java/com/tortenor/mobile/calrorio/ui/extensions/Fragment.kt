package com.tortenor.mobile.calrorio.ui.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.fragment.BaseFragment

import kotlin.properties.ReadOnlyProperty

/**
 * Registers the delegate in destroyableLazyRefs so the fragment can reset it. The initializer runs
 * on the first read.
 */
fun <T> BaseFragment.lifeLazy(initializer: (Fragment).() -> T): ReadOnlyProperty<Fragment, T> =
    FragmentLifeLazy(initializer).also(destroyableLazyRefs::add)


/**
 * 不建议在异步方法中使用该方法，后果自负
 * @receiver activity
 * @param fragment
 * @param isAddToBackStack   默认是true
 * @param hideFragment 默认是true
 */
fun FragmentActivity?.showBaseFragment(
    fragment: BaseFragment,
    isAddToBackStack: Boolean = true,
    hideFragment: Boolean = true
) {
    // With a null activity every step is skipped and nothing is shown.
    val transaction = this?.supportFragmentManager?.beginTransaction()
    if (hideFragment) {
        // Whatever sits in the container is hidden rather than removed, so it keeps its state
        // under the new fragment.
        val hideFragment: Fragment? =
            this?.supportFragmentManager?.findFragmentById(R.id.calrorio_fragment_container_id)
        if (hideFragment != null) {
            transaction?.hide(hideFragment)
        }
    }


    transaction?.add(
        R.id.calrorio_fragment_container_id,
        fragment,
        fragment.getFragmentId().tag
    )
    if (isAddToBackStack) {
        transaction?.addToBackStack(fragment.getFragmentId().tag)
    }
    // commit throws once state is saved, so then the commit allows state loss. The fragment still
    // shows, but it may be lost on restore. Failures are reported, never rethrown.
    try {
        if (this?.supportFragmentManager?.isStateSaved == true) {
            transaction?.commitAllowingStateLoss()
        } else {
            transaction?.commit()
        }
    } catch (e: Exception) {
        CrashReportManager.postAccountJavaException(e.message, e.stackTraceToString())
        try {
            transaction?.commitAllowingStateLoss()
        } catch (e: Exception) {
            CrashReportManager.postAccountJavaException(e.message, e.stackTraceToString())
        }
    }
}
