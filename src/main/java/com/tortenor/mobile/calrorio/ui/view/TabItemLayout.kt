/*
 * A custom tab item built from a styled-attribute title and letter spacing on an inflated layout.
 * An indicator line marks the selected state. onCheck and noCheck switch that line and the
 * isChecked flag together, and isCheckNow reports the flag. Each item starts unchecked.
 */
package com.tortenor.mobile.calrorio.ui.view

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.calrorio.ui.R

class TabItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Kept in step with the indicator's visibility by the private onCheck; isCheckNow exposes it.
     */
    private var isChecked = false
    private var indicatorImage: ImageView
    private var itemTextView: TextView
    /**
     * Exposed read-only so callers can reach the inner layout without going through findViewById.
     */
    var tabItemLayout :RelativeLayout
        private set

    init {

        // Both attributes are read before recycle(). A missing letterSpacing gives 0.2.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.calrorio_tab_item)
        val titleText = arr.getString(R.styleable.calrorio_tab_item_itemText)
        val letterSpacing = arr.getFloat(R.styleable.calrorio_tab_item_letterSpacing, 0.2f)
        TortenorLogger.dInModule("calrorio-ui", "titleText : $titleText")
        arr.recycle()
        val rootView = LayoutInflater.from(context).inflate(R.layout.calrorio_item_tab, null)
        itemTextView = rootView.findViewById(R.id.calrorio_tab_item_text_id)
        // A null or empty title leaves whatever text the inflated layout already has.
        titleText?.let {
            if (!TextUtils.isEmpty(it)) {
                itemTextView.text = it
            }
        }
        // letterSpacing is only applied on API 21 and above; older devices keep the default
        // spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemTextView.letterSpacing = letterSpacing
        }
        indicatorImage = rootView.findViewById(R.id.calrorio_tab_item_line_id)
        tabItemLayout = rootView.findViewById(R.id.calrorio_tab_item_layout_id)
        addView(rootView)
        // Runs last, once indicatorImage is assigned, so every new item starts with the line
        // hidden.
        noCheck()
    }

    fun onCheck() {
        onCheck(true)
    }

    fun noCheck() {
        onCheck(false)
    }

    val isCheckNow get() = isChecked

    private fun onCheck(isCheck: Boolean) {
        if (isCheck) {
            isChecked = true
            indicatorImage.visibility = View.VISIBLE
        } else {
            isChecked = false
            // INVISIBLE rather than GONE keeps the line's space, so the tab's size does not change
            // when selection moves.
            indicatorImage.visibility = View.INVISIBLE
        }
    }

}
