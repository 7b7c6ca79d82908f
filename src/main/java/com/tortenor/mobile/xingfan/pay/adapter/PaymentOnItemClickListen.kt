/*
 * Callback the payment adapter invokes with the tapped row's platformId.
 */
package com.tortenor.mobile.xingfan.pay.adapter

interface PaymentOnItemClickListen {
    fun onItemClick(platformId: Int)
}
