package com.tortenor.mobile.star.common.eneity

/**
 * Every flag is declared val and initialized to true.
 */
class ShowButtons {
    val ScanCode = true;
    /** Lower-case form of ScanCode, which callers read; the JSON key stays ScanCode. */
    val scanCode @JvmName("scanCodeShown") get() = ScanCode
    val Notice = true;
    val PrivacyPolicy = true;
    val Logout = true;
    val Repair = true;
}
