/*
 * Binds each UserDeleteGameAccountInfo in a fixed list to a RecyclerView row inflated from
 * calrorio_item_gameaccount. RecyclerView calls onCreateViewHolder, whose ViewHolder looks up the
 * five text views and the separator once. onBindViewHolder then copies the record at that position
 * into them. getItemCount limits positions to the list size. The adapter never calls a notify
 * method itself.
 */
package com.tortenor.mobile.calrorio.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.entity.UserDeleteGameAccountInfo

class UserGameAccountListAdapter(private val userDeleteGameAccountInfoList: List<UserDeleteGameAccountInfo>) : RecyclerView.Adapter<UserGameAccountListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.calrorio_item_gameaccount, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val userDeleteGameAccountInfo = userDeleteGameAccountInfoList[position]
        holder.roleId.text = userDeleteGameAccountInfo.roleId
        holder.roleName.text = userDeleteGameAccountInfo.roleName
        holder.gameName.text = userDeleteGameAccountInfo.gameName
        holder.currentLevel.text = userDeleteGameAccountInfo.currentLevel
        holder.serverName.text = userDeleteGameAccountInfo.serverName
        // Only the last row hides its separator; with three items, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == userDeleteGameAccountInfoList.size - 1) {
            holder.line.visibility = View.GONE
        } else {
            // Holders are recycled, so visibility must be set again here, or a row reused from the
            // last position would keep GONE.
            holder.line.visibility = View.VISIBLE
        }
    }

    /**
     * An empty list gives zero rows, so onBindViewHolder is never called.
     */
    override fun getItemCount(): Int {
        return userDeleteGameAccountInfoList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var roleId: TextView
        var roleName: TextView
        var gameName: TextView
        var currentLevel: TextView
        var serverName: TextView
        val line: View

        /**
         * Views are found once per holder, so binding does not search the layout again; a missing
         * TextView id fails the cast here.
         */
        init {
            roleId = view.findViewById(R.id.calrorio_gameaccount_roleid_tv_id) as TextView
            roleName = view.findViewById(R.id.calrorio_gameaccount_rolename_tv_id) as TextView
            gameName = view.findViewById(R.id.calrorio_gameaccount_gamename_tv_id) as TextView
            currentLevel = view.findViewById(R.id.calrorio_gameaccount_currentlevel_tv_id) as TextView
            serverName = view.findViewById(R.id.calrorio_gameaccount_servername_tv_id) as TextView
            line = view.findViewById(R.id.calrorio_gameaccount_line_id)
        }
    }

}
