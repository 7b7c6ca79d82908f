/*
 * Builds a selectable payment row by inflating its item layout into this ConstraintLayout and
 * filling it from XML attributes. Selection state lives only in the checkbox, which callers reach
 * through getCheckbox.
 */
package com.tortenor.mobile.xingfan.pay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortenor.mobile.commonbase.utils.ResourceUtils
import com.tortenor.mobile.xingfan.pay.R

/**
 * One payment option row: icon, label and checkbox. These are set from the img and text attributes
 * of calrorio_payment_styleable.
 */
class PaymentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var payIcon: ImageView
    private var payTv: TextView
    private var payCheckbox: CheckBox

    init {
        // Inflated without attaching, so the children can be looked up and filled before the row
        // is added at the end of init.
        val view = LayoutInflater.from(context).inflate(R.layout.calrorio_item_payment, this, false)
        payIcon = view.findViewById(R.id.calrorio_payment_img_id)
        payTv = view.findViewById(R.id.calrorio_payment_tv_id)
        payCheckbox = view.findViewById(R.id.calrorio_payment_checkbox_id)
        val styleableArray = context.obtainStyledAttributes(attrs, R.styleable.calrorio_payment_styleable)
        val img = styleableArray.getString(R.styleable.calrorio_payment_styleable_img)
        // img holds a drawable name that ResourceUtils resolves to an id; when the attribute is
        // absent, the icon keeps the layout's default.
        if (img != null) {
            payIcon.setImageResource(ResourceUtils.getDrawableId(context, img))
        }
        payTv.text = styleableArray.getString(R.styleable.calrorio_payment_styleable_text)
        // Recycled only after both attributes are read, since the TypedArray must not be used
        // afterwards.
        styleableArray.recycle()
        addView(view)
    }

    fun getCheckbox(): CheckBox {
        return payCheckbox
    }
}
