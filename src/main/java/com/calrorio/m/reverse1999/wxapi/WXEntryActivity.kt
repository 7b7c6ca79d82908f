package com.calrorio.m.reverse1999.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.tortenor.mobile.share.platform.wechat.WechatBaseShare
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * Receives WeChat share callbacks and reports them to WechatBaseShare's listener. Every path ends
 * by finishing the activity.
 */
class WXEntryActivity : Activity(),
    IWXAPIEventHandler {

    private var wxAPI: IWXAPI? = WechatBaseShare.get().wxAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (wxAPI?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp?.errCode == BaseResp.ErrCode.ERR_OK) {
            WechatBaseShare.get().listener?.onComplete(WechatBaseShare.get().platform)
        } else {
            // errCode -2 gets a fixed hint in place of errStr. A null resp also lands here, with a
            // null code and message.
            WechatBaseShare.get().listener?.onError(WechatBaseShare.get().platform, resp?.errCode, if (resp?.errCode == -2) "检查微信是否登录" else resp?.errStr)
        }
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent() returns the new callback, not the one from
        // onCreate.
        setIntent(intent)
        wxAPI?.handleIntent(getIntent(), this)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        wxAPI = null;
    }
}
