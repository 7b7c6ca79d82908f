/*
 * Shows the current user's recorded videos on a full-screen, blurred, landscape screen, where each
 * video can be opened or several can be deleted together. onCreate applies the blurred background
 * and finishes at once when there is no user id; otherwise init hides the list behind a loading
 * dialog until VideoListManager's fetch callback, then binds the list on the main thread. The
 * manage, cancel and delete buttons switch the list's select mode. checkEmpty keeps the empty text
 * and those buttons in step with the list after loading and after each delete.
 */
package com.tortenor.mobile.gamesdk.frame.video

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonbase.utils.DisplayUtils
import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.tortenor.mobile.commonbase.widget.SDKDialog
import com.tortenor.mobile.gamesdk.frame.R
import com.tortenor.mobile.gamesdk.frame.databinding.SlgamesdkActivityVideoListBinding
import com.tortenor.mobile.video.contract.VideoListContract
import com.tortenor.mobile.video.databinding.VideoDeleteDialogBinding
import com.tortenor.mobile.video.db.RecordVideo
import com.tortenor.mobile.video.utils.BlurUtils
import com.tortenor.mobile.video.utils.RecordVideoUtils
import com.tortenor.mobile.video.utils.VideoListManager

class VideoListActivity : Activity() {

    companion object {
        fun launch(activity: Activity) {
            // The activity is started only when BlurUtils.prepare calls back, so whatever prepare
            // sets up is done before onCreate calls BlurUtils.setBackground.
            BlurUtils.prepare(activity) {
                activity.startActivity(Intent(activity, VideoListActivity::class.java))
            }
        }
    }

    /**
     * Built lazily, so the dialog is created only once init shows it.
     */
    private val loading: SDKDialog by lazy { SDKDialog(this) }

    lateinit var binding: SlgamesdkActivityVideoListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set here and again after finish, so opening and closing both use the fade animations.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        super.onCreate(savedInstanceState)
        binding = SlgamesdkActivityVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DisplayUtils.setFullScreen(window)
        ScreenUtils.getInstance().hideNavigationBar(this)
        BlurUtils.setBackground(this)
        // Landscape is requested only on API 28 and above; older versions get no orientation
        // request here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        val userId = RecordVideoUtils.getCurrentUserId()
        // A null or empty id finishes before init, so no fetch, loading dialog or click listeners
        // are set up.
        if (userId.isNullOrEmpty()) {
            finish()
            return
        }
        init()
    }

    private fun init() {
        loading.show()
        // Manage stays hidden until the fetch callback, so select mode cannot be entered on an
        // unloaded list.
        binding.manage.visibility = View.GONE
        binding.list.visibility = View.GONE
        VideoListManager.fetchAllRecordVideoList {
            // View changes are posted to the main thread so they run there, whichever thread the
            // fetch callback arrives on.
            ThreadProxy.getInstance().runOnMainThread {
                loading.dismiss()
                binding.manage.visibility = View.VISIBLE
                binding.list.visibility = View.VISIBLE
                binding.list.init(object : VideoListContract {
                    override fun onLaunchVideo(video: RecordVideo) {
                        VideoDetailActivity.launch(this@VideoListActivity, video.path, video.coverImage, video.durationTimeMillis, video.name)
                    }
                })
                // Runs after the list is bound, so an empty result hides manage again right after
                // it was shown.
                checkEmpty()
            }
        }
        binding.close.setOnClickListener {
            finish()
        }
        binding.manage.setOnClickListener {
            binding.list.setSelectMode(true)
            binding.manage.visibility = View.GONE
            binding.cancel.visibility = View.VISIBLE
            binding.delete.visibility = View.VISIBLE
        }
        binding.cancel.setOnClickListener {
            binding.list.setSelectMode(false)
            binding.manage.visibility = View.VISIBLE
            binding.cancel.visibility = View.GONE
            binding.delete.visibility = View.GONE
        }
        binding.delete.setOnClickListener {
            // With nothing selected, tapping delete shows no dialog.
            if (binding.list.getSelectItems().isEmpty()) {
                return@setOnClickListener
            }
            BlurUtils.prepare(this) {
                val dialogBinding = VideoDeleteDialogBinding.inflate(layoutInflater)
                val dialog = Dialog(this, R.style.record_video).apply {
                    setContentView(dialogBinding.root)
                }
                DisplayUtils.setFullScreen(dialog.window)
                ScreenUtils.getInstance().hideNavigationBar(dialog.window)
                dialog.show()
                dialog.window?.let {
                    BlurUtils.setBackground(this.resources, it)
                }
                dialogBinding.cancel.setOnClickListener {
                    dialog.dismiss()
                }
                dialogBinding.confirm.setOnClickListener {
                    // The selection is read again at confirm time, not when the dialog opened.
                    binding.list.deleteRecordVideos(binding.list.getSelectItems())
                    dialog.dismiss()
                    // If nothing is left, checkEmpty leaves select mode and hides all buttons;
                    // otherwise cancel and delete stay visible.
                    checkEmpty()
                }
            }
        }
    }

    internal fun checkEmpty() {
        if (binding.list.isEmpty()) {
            binding.emptyText.visibility = View.VISIBLE

            binding.list.setSelectMode(false)
            binding.manage.visibility = View.GONE
            binding.cancel.visibility = View.GONE
            binding.delete.visibility = View.GONE
        } else {
            binding.emptyText.visibility = View.GONE
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

}
