/*
 * Walks the doulink OAuth flow under Robolectric. A link carrying extra_json opens
 * DoulinkAlertActivity from a host activity, and the user agrees or disagrees. The SDK reports
 * that choice to the callback and waits for handleOAuthResult before it returns to the caller's
 * return_url. Recorder plays the game's side: it notes each choice and, unless its server answer
 * is null, answers at once, so a whole round trip happens inside one click. The tests cover a
 * successful agree, links the SDK refuses, and a server failure followed by a disagree.
 */
package com.bytedance.ttgame.tob.doulink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import com.bytedance.ttgame.tob.doulink.impl.ui.DoulinkAlertActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The doulink OAuth flow: alert from the link, the user's choice, the server's answer, return. */
@RunWith(RobolectricTestRunner::class)
class DoulinkSDKTest {

    /**
     * A flow that returns to the caller does so by starting an ACTION_VIEW intent with exactly
     * this URI.
     */
    private val returnUrl = "dygame123://back/author_result"

    /** Keeps the choices the SDK reports and answers them as the server would. */
    class Recorder(private val serverAnswer: Boolean?) : DoulinkSDK.OAuthCallback {
        val choices = mutableListOf<Pair<Boolean, String>>()
        /**
         * open sets this before any click, because handleOAuthResult needs an activity.
         */
        lateinit var activity: Activity
        override fun onResult(isAgree: Boolean, extraJson: String) {
            choices += isAgree to extraJson
            // The answer is given inside onResult, so the alert has already seen the server's
            // result by the time performClick returns.
            serverAnswer?.let { DoulinkSDK.handleOAuthResult(activity, it) }
        }
    }

    private fun link(extra: JSONObject) =
        "dygame123://com.example/author_to_dy?extra_json=" + Uri.encode(extra.toString())

    private fun extra(vararg scopes: Any) =
        JSONObject().put("return_url", returnUrl).put("scope_list", JSONArray(scopes.toList()))

    /** Shows the alert for [url] from a host activity and returns the host and the started alert. */
    private fun open(url: String, callback: Recorder, closeOnClick: Boolean = true):
            Pair<Activity, ActivityController<DoulinkAlertActivity>> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        callback.activity = host
        // Robolectric records the intent that showOAuthAlert starts but does not launch it, so the
        // alert is built from that intent here.
        assertTrue(DoulinkSDK.showOAuthAlert(host, url, callback, closeOnClick))
        val started = shadowOf(host).nextStartedActivity
        assertEquals(DoulinkAlertActivity::class.java.name, started.component?.className)
        return host to Robolectric.buildActivity(DoulinkAlertActivity::class.java, started).setup()
    }

    @Test
    fun agreeingWithTheServerAcceptingReturnsToTheCallerApp() {
        val extra = extra("user_info", "friend_list")
        val callback = Recorder(serverAnswer = true)
        val (host, alert) = open(link(extra), callback)
        val scopes = alert.get().findViewById<LinearLayout>(R.id.ll_scope)
        // The alert shows one row for each entry in scope_list.
        assertEquals(2, scopes.childCount)

        alert.get().findViewById<android.view.View>(R.id.bt_alert_agree).performClick()

        // The callback receives true together with the extra_json text exactly as the link carried
        // it.
        assertEquals(listOf(true to extra.toString()), callback.choices)
        assertTrue(alert.get().isFinishing)
        val back = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, back.action)
        assertEquals(Uri.parse(returnUrl), back.data)
    }

    @Test
    fun linksWithoutReturnUrlScopesOrWithANonStringScopeOpenNoAlert() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val callback = Recorder(serverAnswer = null)
        // From top to bottom the links have: no extra_json, no return_url, no scope_list, a number
        // among the scopes, and extra_json that is not JSON.
        val bad = listOf(
            "dygame123://com.example/author_to_dy",
            link(JSONObject().put("scope_list", JSONArray(listOf("user_info")))),
            link(JSONObject().put("return_url", returnUrl)),
            link(extra("user_info", 7)),
            "dygame123://com.example/author_to_dy?extra_json=not-json"
        )
        // Passing the URL as the assertion message names the failing link when a check fails.
        bad.forEach { assertFalse(it, DoulinkSDK.showOAuthAlert(host, it, callback)) }
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun afterAgreeAServerFailureKeepsTheAlertForAnotherTryWhileDisagreeAlwaysReturns() {
        val callback = Recorder(serverAnswer = false)
        // With closeOnClick false, the alert stays open after a click until the server's answer
        // decides what happens.
        val (host, alert) = open(link(extra("user_info")), callback, closeOnClick = false)
        alert.get().findViewById<android.view.View>(R.id.bt_alert_agree).performClick()
        // A false server answer after agreeing neither closes the alert nor returns to the caller.
        assertFalse(alert.get().isFinishing)
        assertNull(shadowOf(host).nextStartedActivity)

        // An answer with no click waiting for it is ignored.
        DoulinkSDK.handleOAuthResult(host, true)
        assertNull(shadowOf(host).nextStartedActivity)

        alert.get().findViewById<android.view.View>(R.id.bt_alert_disagree).performClick()
        // The choices are the first agree and then the disagree. A disagree returns to return_url
        // even though Recorder again answers false.
        assertEquals(listOf(true, false), callback.choices.map { it.first })
        assertTrue(alert.get().isFinishing)
        assertEquals(Uri.parse(returnUrl), shadowOf(host).nextStartedActivity.data)
    }
}
