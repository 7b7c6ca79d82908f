/*
 * List adapter that shows each StarUserInfo's displayLoginAccount in a row and reports taps on the
 * row's delete icon to an OnRemoveItemListener with the position and the user. Rows are recycled
 * through a ViewHolder stored in the view's tag. The adapter only reads the date list, so removing
 * the entry is left to the listener.
 */
package com.tortenor.mobile.calrorio.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.star.common.eneity.StarUserInfo

class PhoneListAdapter(
    var date: MutableList<StarUserInfo>,
    private var deleteItemListener: OnRemoveItemListener
) : BaseAdapter() {


    override fun getCount(): Int {
        return date.size
    }

    override fun getItem(position: Int): Any {
        return date[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var converView = convertView
        val context = parent?.context
        val holder: ViewHolder
        // A new row is inflated without a parent and gets a fresh holder in its tag. A recycled
        // row reuses the holder already stored in its tag.
        if (converView == null) {
            converView = View.inflate(
                context,
                R.layout.calrorio_item_historyfragment_userlist,
                null
            )
            holder = ViewHolder(converView)
            converView.tag = holder
        } else {
            holder = converView.tag as ViewHolder
        }
        TortenorLogger.dInModule("star-api", "position : $position")

        val item = getItem(position)
        if (item is StarUserInfo) {
            holder.tv.text = item.displayLoginAccount
        }
        // The click handler is set again on every bind, so a recycled row reports the position it
        // now shows. For example, a row reused for position 3 passes entry 3, not the item it
        // showed before.
        holder.deleteIcon.setOnClickListener {
            deleteItemListener.removeItem(position, getItem(position) as StarUserInfo)
        }
        return converView
    }

    /**
     * Ids are simply positions, so an item's id changes when an earlier entry is removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    class ViewHolder(viewItem: View) {
        var tv: TextView = viewItem.findViewById<View>(R.id.calrorio_history_useritem_tv_id) as TextView
        var deleteIcon: ImageView =
            viewItem.findViewById<View>(R.id.calrorio_history_useritem_delete_icon_id) as ImageView
    }

    interface OnRemoveItemListener {
        fun removeItem(position: Int, userInfo: StarUserInfo)
    }
}
