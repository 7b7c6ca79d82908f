/*
 * Holds one email address, which stays null until set.
 */
package com.tortenor.mobile.star.common.eneity

class BindEmailInfo {
    var email: String? = null
}
