/*
 * RecyclerView adapter that shows each UserCenterItem's icon and name and forwards a click on the
 * row's layout to a UserCentetOnItemClickListen with the item's type. The listener passed to the
 * constructor is copied into a nullable field in init. Clicks are attached through
 * SingleClickUtils.onClick on each bind.
 */
package com.tortenor.mobile.calrorio.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.entity.UserCenterItem

class UserCenterItemListAdapter(
    private val usercenterItemList: MutableList<UserCenterItem>,
    listener: UserCentetOnItemClickListen
) :
    RecyclerView.Adapter<UserCenterItemListAdapter.ViewHolder>() {
    //管理事件的接口
    private var listener: UserCentetOnItemClickListen? = null

    init {
        this.listener = listener
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemCl: ConstraintLayout = view.findViewById(R.id.calrorio_usercenter_item_cl_id)
        val icon: ImageView = view.findViewById(R.id.calrorio_usercenteritem_img_id)
        val itemName: TextView = view.findViewById(R.id.calrorio_usercenteritem_tv_id)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.calrorio_item_usercenter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: UserCenterItem = usercenterItemList.get(position)
        val iconResId = item.icon
        // The item's icon is used as a drawable resource id, so it must name an existing drawable.
        holder.icon.setImageResource(iconResId)
        holder.itemName.text = item.itemName
        // The type, not the position, identifies the clicked entry, so the listener does not
        // depend on where the item sits in the list.
        SingleClickUtils.onClick(holder.itemCl) {
            listener?.onItemClick(item.type)
        }
    }

    /**
     * The count is read from the same list that onBindViewHolder indexes, so the positions bound
     * range over 0 until the list's size.
     */
    override fun getItemCount() = usercenterItemList.size

}
