/*
 * Pairs a pay channel ID, 0 by default, with a name, empty by default.
 */
package com.tortenor.mobile.star.common.eneity

class PayChannel {
    var payChannelId = 0
    var payChannelName = ""
}
