/*
 * Singleton holding the state of an account migration flow and opening its two agreement pages in
 * a web view with a "next" label. checkFirstMigrateProtocol clears oldUserId, isMigrateSuccess and
 * migrateAccountUserInfo before opening the first page; checkSecondMigrateProtocol leaves them
 * intact, so values set between the two calls survive into the second step. allowDouYinMigrate is
 * recomputed on each read.
 */
package com.tortenor.mobile.calrorio.ui.utils

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.branefen.agreement.utils.ProtocolUtils
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import com.tortenor.mobile.star.router.InitModuleService

object MigrateAccountUtils {

    const val DOUYIN_MIGRATE_PROTOCOL_1 = "https://m.gamesite.example/douyinmove.html"
    const val DOUYIN_MIGRATE_PROTOCOL_2 = "https://m.gamesite.example/douyinmoveconfirm.html"
    private const val DOUYIN_SUBCHANNEL_ID = "1024"

    var oldUserId: String = ""

    /**
     * Null until an outcome is set, so it tells "not yet known" apart from false.
     */
    var isMigrateSuccess: Boolean? = null

    var migrateAccountUserInfo: StarUserInfo? = null

    /**
     * True only when the local sub-channel id equals DOUYIN_SUBCHANNEL_ID and the server config
     * flag is set; the init service is looked up through ARouter on every access.
     */
    val allowDouYinMigrate: Boolean get() {
        val initService: InitModuleService = ARouter.getInstance().build("/initialization/service")
            .navigation() as InitModuleService
        val showDouyinAccountMigration = initService.serverConfig.isShowDouyinAccountMigration
        return BaseSdkLocalConfig.get().subChannelId == DOUYIN_SUBCHANNEL_ID && showDouyinAccountMigration
    }

    private fun reset(){
        oldUserId = ""
        isMigrateSuccess = null
        migrateAccountUserInfo = null
    }

    fun checkFirstMigrateProtocol(context: Context){
        reset()
        val nextText = context.getString(R.string.calrorio_next)
        ProtocolUtils.openWebView(context, DOUYIN_MIGRATE_PROTOCOL_1, false, false, true, null, nextText)
    }

    fun checkSecondMigrateProtocol(context: Context){
        val nextText = context.getString(R.string.calrorio_next)
        ProtocolUtils.openWebView(context, DOUYIN_MIGRATE_PROTOCOL_2, false, false, true, null, nextText)
    }
}
