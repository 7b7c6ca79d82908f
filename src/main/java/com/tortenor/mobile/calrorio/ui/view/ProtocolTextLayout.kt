/*
 * Inflates a checkbox with agreement text beside it and fills the text from three agreement URL
 * strings through ProtocolUtils. The checkbox is exposed read-only so callers can read the
 * agreement state.
 */
package com.tortenor.mobile.calrorio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import com.branefen.agreement.utils.ProtocolUtils
import com.tortenor.mobile.calrorio.ui.R

class ProtocolTextLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The setter is private, so callers can read or tick the box but cannot swap it.
     */
    var checkBox: CheckBox
        private set
    private var protocolText: TextView

    init {
        // Inflated with a null parent, so the layout params on the XML root are dropped when it is
        // added here.
        val rootView = LayoutInflater.from(context).inflate(R.layout.calrorio_view_protocol, null)
        addView(rootView)
        checkBox = rootView.findViewById(R.id.calrorio_indexfragment_checkbox_id)
        protocolText = rootView.findViewById(R.id.calrorio_indexfragment_protocoltext_id)
        // The list order is service agreement, privacy policy, children's policy.
        val protocolList: MutableList<String> = mutableListOf()
        protocolList.add(resources.getString(R.string.calrorio_serviceagreement_url))
        protocolList.add(resources.getString(R.string.calrorio_privacypolicy_url))
        protocolList.add(resources.getString(R.string.calrorio_childrenpolicy_url))
        ProtocolUtils.setProtocolText(context, protocolText, protocolList, false)
    }

    /**
     * Reads the checkbox each time it is called; nothing is cached.
     */
    fun isArgeeWithProtocol():Boolean{
        return checkBox.isChecked
    }
}
