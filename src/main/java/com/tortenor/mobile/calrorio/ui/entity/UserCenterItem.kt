/*
 * Mutable entry holding a name plus integer icon and type, defaulting to empty and zero.
 */
package com.tortenor.mobile.calrorio.ui.entity

class UserCenterItem {
    var itemName: String = ""
    var icon: Int = 0
    var type: Int = 0
}
