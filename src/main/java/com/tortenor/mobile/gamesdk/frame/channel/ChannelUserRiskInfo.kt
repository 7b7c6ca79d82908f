/*
 * Builds a read-only snapshot of a channel user's risk fields: set values on Builder, then
 * create() copies them into properties.
 */
package com.tortenor.mobile.gamesdk.frame.channel

class ChannelUserRiskInfo(builder: Builder) {
    /**
     * JvmName makes Java callers use plain accessors such as channelUserType() and adult() instead
     * of getX().
     */
    @get:JvmName("channelUserType")
    val channelUserType: Int = builder.channelUserType
    @get:JvmName("playerDuration")
    val playerDuration: Long? = builder.playerDuration
    @get:JvmName("realNameStatus")
    val realNameStatus: Boolean? = builder.realNameStatus
    @get:JvmName("age")
    val age: Int? = builder.age
    @get:JvmName("adult")
    val adult: Boolean? = builder.adult

    class Builder {
        /**
         * @see ChannelUserType
         */
        fun channelUserType(value: Int = 0): Builder = apply { channelUserType = value }
        fun playerDuration(value: Long = 0): Builder = apply { playerDuration = value }
        /**
         * Only realNameStatus can be set to null through the builder; the other setters take
         * non-null values.
         */
        fun realNameStatus(value: Boolean? = false): Builder = apply { realNameStatus =value }
        fun adult(value: Boolean = false): Builder = apply { adult = value }
        fun age(value: Int = 0): Builder = apply { age = value }

        /**
         * Any setter left uncalled keeps these defaults of zero or false.
         */
        internal var channelUserType: Int = 0
        internal var playerDuration: Long? = 0
        internal var realNameStatus: Boolean? = false
        internal var adult: Boolean? = false
        internal var age: Int? = 0

        fun create() = ChannelUserRiskInfo(this)
    }
}
