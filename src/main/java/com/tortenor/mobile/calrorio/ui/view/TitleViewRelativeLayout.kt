/*
 * Builds a title bar by inflating a fixed layout into this RelativeLayout, then hides its back and
 * close buttons unless the XML attributes ask for them. After construction, the show/hide methods
 * change visibility, and the getters return the buttons so callers can attach click listeners.
 */
package com.tortenor.mobile.calrorio.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.tortenor.mobile.calrorio.ui.R

class TitleViewRelativeLayout: RelativeLayout {

    private lateinit var leftGoBackBtn : ImageButton

    private lateinit var rightCloseBtn : ImageButton

    /**
     * JvmOverloads generates the one-, two- and three-argument constructors that XML inflation and
     * code use. With null attrs, both flags read as false, so both buttons start hidden.
     */
    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null,defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {

        val typedArray: TypedArray = context.obtainStyledAttributes(attrs,
            R.styleable.calrorio_titleview_styleable
        )
        val isShowRightImage = typedArray.getBoolean(R.styleable.calrorio_titleview_styleable_isShowRightImage, false)
        val isShowLeftImage = typedArray.getBoolean(R.styleable.calrorio_titleview_styleable_isShowLeftImage, false)
        typedArray.recycle()

        // The two lookups below find the buttons only because this inflated view has already been
        // added as a child.
        addView(LayoutInflater.from(context).inflate(R.layout.calrorio_view_title,null))

        leftGoBackBtn = findViewById(R.id.titleview_gobackbtn_id)
        rightCloseBtn = findViewById(R.id.titleview_closebtn_id)

        if(!isShowLeftImage){

            // INVISIBLE keeps the button's space in the layout, so hiding or showing a button does
            // not shift the rest of the title bar.
            leftGoBackBtn.visibility = INVISIBLE

        }

        if(!isShowRightImage){

            rightCloseBtn.visibility = INVISIBLE

        }

    }

    fun showLeftGoBackBtn(){

        leftGoBackBtn.visibility = VISIBLE
    }

    fun hideLeftGoBackBtn(){

        leftGoBackBtn.visibility = INVISIBLE
    }

    fun showRightCloseBtn(){

        rightCloseBtn.visibility = VISIBLE
    }

    fun hideRightCloseBtn(){

        rightCloseBtn.visibility = INVISIBLE
    }

    fun getLeftGoBackBtn() : ImageButton{

        return leftGoBackBtn
    }

    fun getRightCloseBtn() : ImageButton{

        return rightCloseBtn
    }

}
