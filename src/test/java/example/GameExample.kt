package example

import com.tortenor.mobile.gamesdk.unity.UnityStaticDataTrack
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
            println("game -> loginSdk() (the player logs in by SMS code on the account screens)")
            GameDriver.login("13900000001")
            println("game -> isLogin() = ${UnityStaticSdk.isLogin()}, getUserInfo() = ${UnityStaticSdk.getUserInfo()}")
            val role = """{"roleId":"r1","roleName":"Role One","serverId":"s1","serverName":"S1","currentLevel":1}"""
            println("game -> createRole($role), enterGame(...)")
            UnityStaticSdk.createRole(role)
            UnityStaticSdk.enterGame(role)
            UnityStaticDataTrack.track("""{"eventName":"stage_clear","propertiesStringJson":"{\"stage\":\"1-1\"}"}""")
            println("game -> doShare(WeChat friend)")
            UnityStaticSdk.doShare("""{"sharePlatform":2,"shareContentType":1,"title":"My game","webUrl":"https://example.com"}""")
            GameDriver.await("nativeSocialShareCallBack")
            println("game -> logoutSdk()")
            UnityStaticSdk.logoutSdk()
            GameDriver.await("nativeLogoutCallBack")
        } finally {
            GameDriver.finish()
        }
    }
}
