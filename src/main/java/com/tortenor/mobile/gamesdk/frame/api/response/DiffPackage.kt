/*
 * Immutable package description with download URLs, an MD5, two separate sizes, a JSON string and
 * a download type.
 */
package com.tortenor.mobile.gamesdk.frame.api.response

data class DiffPackage(
    val packageUrls: List<String>,
    val packageMd5: String,
    val packageRealSize: Long,
    val packageSize: Long,
    val packageJson: String,
    val downloadType:Int,
)
