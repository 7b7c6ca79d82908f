/*
 * Mutable record of five nullable strings that UserGameAccountListAdapter shows in one row.
 */
package com.tortenor.mobile.calrorio.ui.entity

class UserDeleteGameAccountInfo {
    var roleId: String? = ""
    var roleName: String? = ""
    var gameName: String? = ""
    var currentLevel: String? = ""
    var serverName: String? = ""
}
