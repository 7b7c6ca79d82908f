/*
 * Plain mutable pair of a nullable integer type and text.
 */
package com.tortenor.mobile.star.common.eneity

class UserDeleteProtocol {
    var type: Int? = 0
    var text: String? = ""
}
