/*
 * Adapts GameSdkManagerImpl to the recording library's contract. It supplies the user id, forwards
 * recording state changes to the SDK listener and reports emulator status.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import com.tortenor.mobile.gamesdk.frame.statics.EmulatorStatus
import com.tortenor.mobile.video.contract.RecordVideoContract

internal class DouYinRecordVideoContract(private val impl: GameSdkManagerImpl) :
    RecordVideoContract {
    override fun getUserId(): String? {
        return impl.getUserInfo()?.userId
    }

    override fun recordStateCallBack(code: Int, msg: String) {
        // Dropped when no listener is set.
        impl.onXfSdkListener?.onRecordVideoChange(code, msg)
    }

    override fun isEmulator(): Boolean {
        // Only EmulatorStatus.YES counts; every other status gives false.
        return impl.isEmulator() == EmulatorStatus.YES
    }

}
