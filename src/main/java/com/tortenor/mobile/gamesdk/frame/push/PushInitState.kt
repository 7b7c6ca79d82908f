package com.tortenor.mobile.gamesdk.frame.push

/**
 * Push registration states in progress order; a failed registration has no separate state.
 */
enum class PushInitState {
    // 未注册
    NOT_INIT,

    // 注册中
    INITING,

    // 注册成功
    INITED
}
