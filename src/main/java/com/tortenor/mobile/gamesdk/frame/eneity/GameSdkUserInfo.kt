/*
 * Mutable user state; channelId starts at 0 although it is nullable, the flags start false and the
 * strings start null.
 */
package com.tortenor.mobile.gamesdk.frame.eneity

class GameSdkUserInfo {

    var channelId: Int? = 0;

    var userId: String? = null;

    var realNameStatus: Boolean = false;

    var isPayAccount: Boolean = false;

    /**
     * The deprecation makes Kotlin flag every read or write of age and adult with a warning.
     */
    @Deprecated("依赖第三方渠道赋值")
    var age: Int = 0;

    @Deprecated("依赖第三方渠道赋值")
    var adult: Boolean = false;

    var firstJoin: Boolean = false;

    var firstJoinTime: String? = null;

    var registerTime: String? = null;

    var accountTags: String? = null;

    var needActivate: Boolean = false;

}
