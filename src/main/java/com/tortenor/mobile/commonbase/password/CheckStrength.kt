package com.tortenor.mobile.commonbase.password

/**
 * Password strength rating for the strength label shown while a password is set.
 */
object CheckStrength {

    enum class Level(private val text: String) {
        WEAK("弱"),
        MEDIUM("中"),
        STRONG("强");

        /**
         * The label shown to the user.
         */
        fun desc(): String {
            return text
        }
    }

    /**
     * One point for each kind of character present (lowercase, uppercase, digit, other) and one
     * more for 12 or more characters. Up to 2 points is WEAK, 3 is MEDIUM, 4 or more is STRONG.
     * Null or empty is WEAK. For example "abcd1234" is WEAK, "Abcd1234" MEDIUM and "Abcd1234!"
     * STRONG.
     */
    fun getPasswordLevel(password: String?): Level {
        if (password.isNullOrEmpty()) {
            return Level.WEAK
        }
        var score = 0
        if (password.any { it.isLowerCase() }) score++
        if (password.any { it.isUpperCase() }) score++
        if (password.any { it.isDigit() }) score++
        if (password.any { !it.isLetterOrDigit() }) score++
        if (password.length >= 12) score++
        return when {
            score <= 2 -> Level.WEAK
            score == 3 -> Level.MEDIUM
            else -> Level.STRONG
        }
    }
}
