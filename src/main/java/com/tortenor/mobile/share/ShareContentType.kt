/*
 * Lists the kinds of shareable content; each value equals its ordinal plus one.
 */
package com.tortenor.mobile.share

enum class ShareContentType(val value: Int) {
    TEXT(1),
    IMAGE(2),
    WEB(3),
    VIDEO(4);
}
