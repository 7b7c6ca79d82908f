/*
 * ARouter path constants for the account and initialization services.
 */
package com.tortenor.mobile.star.router

class RouterPath {

    companion object{

        const val LOGIN_PATH = "/account/service"

        const val INITSERVICE_PATH = "/initialization/service"

    }
}
