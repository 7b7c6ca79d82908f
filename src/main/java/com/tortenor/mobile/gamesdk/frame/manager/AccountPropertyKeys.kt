/*
 * Holds four of the keys that AccountPropertiesJsonObject writes, in the order they are added.
 */
package com.tortenor.mobile.gamesdk.frame.manager

/**
 * 用户信息的属性key
 */
class AccountPropertyKeys : ArrayList<String>() {
    init {
        add("account_id")
        add("is_pay_account")
        add("account_type")
        add("account_register_time")
    }
}
