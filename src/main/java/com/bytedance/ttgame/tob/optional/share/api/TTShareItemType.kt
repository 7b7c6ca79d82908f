package com.bytedance.ttgame.tob.optional.share.api

/**
 * Where a share goes: a Douyin post or a Douyin chat.
 */
enum class TTShareItemType {
    DY,
    DY_IM
}
