package com.tortenor.mobile.commonbase.unity

/**
 * The screen area that is safe to draw in, handed to Unity as JSON (x, y, width, height).
 */
class ScreenSafeArea private constructor(val x: Int, val y: Int, val width: Int, val height: Int) {

    class Builder {
        private var x = 0
        private var y = 0
        private var width = 0
        private var height = 0

        fun x(x: Int) = apply { this.x = x }
        fun y(y: Int) = apply { this.y = y }
        fun width(width: Int) = apply { this.width = width }
        fun height(height: Int) = apply { this.height = height }
        fun create() = ScreenSafeArea(x, y, width, height)
    }
}
