/*
 * Lowercase string constants for landscape and portrait screen orientation.
 */
package com.tortenor.mobile.commonsdk.setting

class Screenorientation {
    companion object{

        //横屏
        const val LANDSCAPE = "landscape"
        //竖屏
        const val PORTRAIT = "portrait"
    }
}
