/*
 * Callback that receives the type of the clicked user-center entry.
 */
package com.tortenor.mobile.calrorio.ui.adapter

/**
 * 触发事件
 */
interface UserCentetOnItemClickListen {
    fun onItemClick(type: Int)
}
