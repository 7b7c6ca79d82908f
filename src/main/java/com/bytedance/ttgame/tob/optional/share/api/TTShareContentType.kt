package com.bytedance.ttgame.tob.optional.share.api

/**
 * What a share carries.
 */
enum class TTShareContentType {
    IMAGE,
    VIDEO
}
