/*
 * Dialog-style screen that asks whether to reactivate the account, with the reactivation tip text
 * and No/Yes buttons. Only the confirm button sets the shared isOneKeyReactive flag before
 * finishing. The close and cancel buttons finish without touching it.
 */
package com.tortenor.mobile.calrorio.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.activity.base.BaseRxActivity
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioDialogAccountdeleteTipBinding

class SlOneKeyAccountReactivateActivity : BaseRxActivity() {

    private lateinit var binding: CalrorioDialogAccountdeleteTipBinding

    companion object {
        /**
         * Set to true on confirm and never reset in this class, so once set it stays true for the
         * whole process until something else resets it.
         */
        var isOneKeyReactive = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calrorio_dialog_accountdelete_tip)

        binding = CalrorioDialogAccountdeleteTipBinding.inflate(LayoutInflater.from(this), null, false)
        setContentView(binding.root)

        initView()
        initEvent()
    }

    override fun onStart() {
        super.onStart()
        // 隐藏底部导航栏
        ScreenUtils.getInstance().hideNavigationBar(this)
    }

    private fun initView() {
        binding.accountDeleteTip.text = getString(R.string.calrorio_account_reactivate_tip)
        binding.cancel.text = "否"
        binding.confirm.text = "是"
    }

    private fun initEvent() {
        binding.close.setOnClickListener { finish() }

        binding.cancel.setOnClickListener { finish() }

        binding.confirm.setOnClickListener {
            isOneKeyReactive = true
            finish()
        }

    }
}
