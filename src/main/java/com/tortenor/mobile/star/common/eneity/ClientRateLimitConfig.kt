/*
 * Login rate limit settings, defaulting to enabled, 5 and 60 seconds.
 */
package com.tortenor.mobile.star.common.eneity

class ClientRateLimitConfig {
    var openLoginLimit = true;
    var loginNumLimit = 5;
    var effectSeconds: Long = 60;
}
