/*
 * Gson-mapped anchor payload returned by requestAnchorInfo; all fields are nullable, so absent
 * JSON keys yield null, and point_icon fills anchorIcon.
 */
package com.bytedance.ttgame.tob.optional.anchor.api.model

import com.google.gson.annotations.SerializedName

data class DyAnchor(
    @SerializedName("anchor_business_type") val anchorBusinessType: Int?,
    @SerializedName("anchor_title") val anchorTitle: String?,
    @SerializedName("point_icon") val anchorIcon: DyIcon?,
    @SerializedName("anchor_content") val anchorContent: String?,
    @SerializedName("anchor_id") val anchorId: String?
)
