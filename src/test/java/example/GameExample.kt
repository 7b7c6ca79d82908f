package example

import com.tortenor.mobile.gamesdk.unity.UnityStaticSdk
import com.tortenor.mobile.gamesdk.unity.UnityStaticTool
import com.unity3d.player.UnityPlayer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start of the program: plays the game's part. It starts the app from its manifest, calls the
 * SDK as the game's scripts do, and prints each message the SDK sends back to the game. Not part of
 * the normal test run; see the README for the command.
 */
@RunWith(RobolectricTestRunner::class)
class GameExample {
    @Test
    fun play() {
        UnityPlayer.setMessageListener { gameObject, method, message -> println("game <- $gameObject.$method $message") }
        try {
            GameDriver.startGame()
            println("game -> setUnityListener(${GameDriver.GAME_OBJECT}), initSdk()")
            GameDriver.initSdk()
            println("game -> isSdkInit() = ${UnityStaticSdk.isSdkInit()}")
            println("game -> getDeviceInfo() = ${UnityStaticSdk.getDeviceInfo()}")
            println("game -> getCurrentNetworkType() = ${UnityStaticTool.getCurrentNetworkType()}")
            println("game -> isShowAgreementButton() = ${UnityStaticSdk.isShowAgreementButton()}")
            println("game -> loginSdk()")
            UnityStaticSdk.loginSdk()
            GameDriver.idle()
            println("game -> isLogin() = ${UnityStaticSdk.isLogin()}")
        } finally {
            GameDriver.finish()
        }
    }
}
