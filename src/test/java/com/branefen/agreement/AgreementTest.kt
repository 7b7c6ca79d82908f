/*
 * Runs the start-up agreement screen and its protocol pages under Robolectric and checks what each
 * one hands back. setUp gives ContextUtils the test application and resets ProtocolUtils.clickTime
 * to 0, so no value left by an earlier test carries over. The tests press the agree, refuse and
 * exit buttons, follow the clickable spans that ProtocolUtils puts on the detail text, feed it
 * balanced and unbalanced title marks, and confirm on CommonWebActivity to see which URL comes
 * back.
 */
package com.branefen.agreement

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.TextView
import com.branefen.agreement.activity.CommonWebActivity
import com.branefen.agreement.activity.SlAgreementActivity
import com.branefen.agreement.static_.ActivityExtra
import com.branefen.agreement.utils.ProtocolUtils
import com.tortenor.mobile.commonbase.utils.ContextUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start-up privacy agreement and the protocol links and pages it opens. */
@RunWith(RobolectricTestRunner::class)
class AgreementTest {

    @Before
    fun setUp() {
        ContextUtils.get().initApplication(RuntimeEnvironment.getApplication())
        ProtocolUtils.clickTime = 0
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are laid out and
     * can be clicked.
     */
    private fun startAgreement() = Robolectric.buildActivity(SlAgreementActivity::class.java).setup().get()

    @Test
    fun agreeAnswersTheStartScreenWithTrue() {
        val activity = startAgreement()
        activity.findViewById<Button>(R.id.calrorio_agreementactivity_agree_btn_id).performClick()

        assertTrue(activity.isFinishing)
        // Agreeing answers with result code 1000, and so does exiting after a refusal. Only the
        // string extra is_agree_protocl tells the two apart.
        assertEquals(1000, shadowOf(activity).resultCode)
        assertEquals("true", shadowOf(activity).resultIntent.getStringExtra("is_agree_protocl"))
    }

    @Test
    fun refuseThenExitAnswersFalse() {
        val activity = startAgreement()
        activity.findViewById<Button>(R.id.calrorio_agreementactivity_refusal_btn_id).performClick()
        // Refusing does not finish the screen at once. It first shows a confirm dialog, and the
        // answer comes from that dialog's exit button.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<Button>(R.id.calrorio_agreementconfirmdialog_exit_btn_id).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(1000, shadowOf(activity).resultCode)
        assertEquals("false", shadowOf(activity).resultIntent.getStringExtra("is_agree_protocl"))
    }

    @Test
    fun eachTagPairLinksItsUrlAndOpensTheProtocolPage() {
        val activity = startAgreement()
        val text = activity.findViewById<TextView>(R.id.calrorio_agreementactivity_detail_tv_id).text as Spanned
        // The spans are sorted by start position, so index 0 is the first title in the text; the
        // order that getSpans returns is not relied on.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })

        // Clicking the second span must open the privacy URL, which shows that titles are paired
        // with URLs in text order.
        spans[1].onClick(activity.window.decorView)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ActivityExtra.REQUEST_CODE_WEB_VIEW, started.requestCode)
        // The page opens for a result with REQUEST_CODE_WEB_VIEW and gets its URL under EXTRA_URL.
        assertEquals(activity.getString(R.string.sl_agreement_privacy_url), started.intent.getStringExtra(ActivityExtra.EXTRA_URL))
    }

    @Test
    fun unbalancedTagsLeaveTheTextWithoutLinks() {
        val context = RuntimeEnvironment.getApplication()
        val view = TextView(context).apply { text = "《用户协议》与《隐私政策" }
        // This text has two opening marks but only one closing mark. Because the pairs do not
        // balance, the text is left as plain, unspanned text.
        ProtocolUtils.setProtocolText(context, view, listOf("https://a.invalid", "https://b.invalid"), false)
        assertTrue(view.text !is Spanned)
    }

    @Test
    fun moreUrlsThanTagPairsLinksTheTitlesThatExist() {
        val context = RuntimeEnvironment.getApplication()
        // There is one title and two URLs: the extra URL is dropped, and only the existing title
        // becomes a link.
        val view = TextView(context).apply { text = "请阅读《用户协议》" }
        ProtocolUtils.setProtocolText(context, view, listOf("https://a.invalid", "https://b.invalid"), false)
        val text = view.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(listOf("《用户协议》"), spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
    }

    @Test
    fun confirmOnTheProtocolPageReturnsItsUrl() {
        val url = "https://agreement.invalid/next.html"
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonWebActivity::class.java).putExtra(ActivityExtra.EXTRA_URL, url)
        val activity = Robolectric.buildActivity(CommonWebActivity::class.java, intent).setup().get()
        // Confirming answers RESULT_OK and returns the page's own URL under the extra url.
        activity.findViewById<Button>(R.id.confirm).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(url, shadowOf(activity).resultIntent.getStringExtra("url"))
    }
}
