/*
 * Holds one PC token, which starts as an empty string rather than null.
 */
package com.tortenor.mobile.star.common.eneity

class PcLoginToken {
    var pcToken = ""
}
