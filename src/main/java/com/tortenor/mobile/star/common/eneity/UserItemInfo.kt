/*
 * Mutable item holding a nullable type code, icon name and title.
 */
package com.tortenor.mobile.star.common.eneity

class UserItemInfo {
    var type: Int? = 0
    var iconName: String? = ""
    var labTitle: String? = ""
}
