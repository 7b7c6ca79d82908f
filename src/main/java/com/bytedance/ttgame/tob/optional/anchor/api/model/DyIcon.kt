/*
 * Gson-mapped icon nested in DyAnchor, holding height, width, uri and a URL list, each null when
 * absent.
 */
package com.bytedance.ttgame.tob.optional.anchor.api.model

import com.google.gson.annotations.SerializedName

data class DyIcon(
    @SerializedName("height") val height: Int?,
    @SerializedName("width") val width: Int?,
    @SerializedName("uri") val uri: String?,
    @SerializedName("url_list") val urlList: List<String>?,
)
