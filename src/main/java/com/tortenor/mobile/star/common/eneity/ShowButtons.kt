package com.tortenor.mobile.star.common.eneity

/**
 * Every flag is declared val and initialized to true.
 */
class ShowButtons {
    val ScanCode = true;
    val Notice = true;
    val PrivacyPolicy = true;
    val Logout = true;
    val Repair = true;
}
