/*
 * Shows one recorded video on a landscape screen over a blurred background, with a title, a
 * horizontal share row and a player that switches between a shrunk box sized to the cover's aspect
 * ratio and the full root area. launch prepares the blur and then starts the activity with the
 * video's extras, which the lazy properties read on first use. onCreate leaves at once without a
 * current user or a path; otherwise it computes the shrunk size, applies it and wires the clicks.
 * isFullScreen, widthPercent and heightPercent are shared state: generateShrinkPlayerDim writes
 * the percents and shrinkPlayerArea reads them, so they must be computed before shrinking. A
 * rename goes through ChangeNameActivity and VideoListManager, and comes back through the
 * registered receiver, which updates the title.
 */
package com.tortenor.mobile.gamesdk.frame.video

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortenor.mobile.commonbase.utils.DisplayUtils
import com.tortenor.mobile.commonbase.utils.ScreenUtils
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonsdk.extensions.dp2px
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.gamesdk.frame.R
import com.tortenor.mobile.gamesdk.frame.databinding.SlgamesdkActivityVideoDetailBinding
import com.tortenor.mobile.gamesdk.frame.utils.ShareVideoUtils
import com.tortenor.mobile.video.activity.ChangeNameActivity
import com.tortenor.mobile.video.contract.VideoPlayerContract
import com.tortenor.mobile.video.utils.BlurUtils
import com.tortenor.mobile.video.utils.RecordVideoUtils
import com.tortenor.mobile.video.utils.VideoListManager
import com.tortenor.mobile.video.view.VideoPlayerView
import java.io.File

class VideoDetailActivity : Activity() {

    companion object {

        /**
         * Extra keys written by launch and read back by the lazy properties below.
         */
        private const val ARG_VIDEO_PATH = "path"
        private const val ARG_NAME = "name"
        private const val ARG_COVER_IMAGE = "cover_image"
        private const val ARG_DURATION = "duration"

        /**
         * Share of the display's width or height that the shrunk player takes on its limiting
         * side.
         */
        private const val DEFAULT_EDGE_PERCENT = 0.6f
        private const val REQUEST_CHANGE_NAME = 1

        /**
         * The intent is built and started inside the block handed to BlurUtils.prepare, so the
         * activity starts only when that block runs.
         */
        fun launch(activity: Activity, path: String, coverImage: String?, duration: Long, name: String) {
            BlurUtils.prepare(activity) {
                val intent = Intent(activity, VideoDetailActivity::class.java).apply {
                    putExtra(ARG_NAME, name)
                    putExtra(ARG_VIDEO_PATH, path)
                    putExtra(ARG_COVER_IMAGE, coverImage)
                    putExtra(ARG_DURATION, duration)
                }
                activity.startActivity(intent)
            }
        }
    }

    lateinit var binding: SlgamesdkActivityVideoDetailBinding
    private var isFullScreen = false
    /**
     * Each value is read from the intent on first use. path may be null until onCreate checks it,
     * which is what makes the later path!! uses hold.
     */
    private val path by lazy { intent.getStringExtra(ARG_VIDEO_PATH) }
    private val name by lazy { intent.getStringExtra(ARG_NAME) }
    private val coverImage by lazy { intent.getStringExtra(ARG_COVER_IMAGE) }
    /**
     * Falls back to 0 when the extra is missing.
     */
    private val duration by lazy { intent.getLongExtra(ARG_DURATION, 0L) }
    /**
     * Both start at 0.6 and keep that value when there is no cover or its size can't be read.
     */
    private var widthPercent = DEFAULT_EDGE_PERCENT
    private var heightPercent = DEFAULT_EDGE_PERCENT

    /**
     * Matching on path means renames of other videos are ignored. Registered at the end of
     * onCreate and unregistered in onDestroy.
     */
    private val videoReceiver by lazy {
        object : VideoListManager.Receiver() {
            override fun updateName(name: String, path: String) {
                if (path == this@VideoDetailActivity.path) {
                    binding.name.text = name
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        super.onCreate(savedInstanceState)
        binding = SlgamesdkActivityVideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sensor landscape is only requested from API 28 up.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        val userId = RecordVideoUtils.getCurrentUserId()
        // Without a user or a path the screen closes before any player or share setup runs.
        if (userId.isNullOrEmpty() || path.isNullOrEmpty()) {
            finish()
            return
        }
        DisplayUtils.setFullScreen(window)
        ScreenUtils.getInstance().hideNavigationBar(this)

        BlurUtils.setBackground(this)

        // The percents must be set before they are applied. With no cover, generateShrinkPlayerDim
        // already shrinks once, and this call applies the same layout again.
        generateShrinkPlayerDim()
        shrinkPlayerArea()

        binding.name.text = name
        // The player's full-screen button toggles between the two layouts through setFullScreen.
        binding.videoView.init(path!!, coverImage, duration, object : VideoPlayerContract {
            override fun onFullScreenClick() {
                setFullScreen(!isFullScreen)
            }
        })
        // A tap on the background outside the other handled views closes the screen.
        SingleClickUtils.onClick(binding.root) {
            finish()
        }
        // A tap on the title renames the video; its own click handler also keeps the tap from
        // falling through to the root handler and closing the screen.
        SingleClickUtils.onClick(binding.name) {
            ChangeNameActivity.launch(this, REQUEST_CHANGE_NAME)
        }

        // Only sets up the list when it has no adapter yet, so the spacing decoration is not added
        // twice.
        if (binding.share.adapter == null) {
            binding.share.apply {
                adapter = ShareVideoAdapter(this@VideoDetailActivity, name, coverImage, path!!)
                layoutManager = LinearLayoutManager(this@VideoDetailActivity, LinearLayoutManager.HORIZONTAL, false)
                val spaceSize = this@VideoDetailActivity.resources.dp2px(14)
                addItemDecoration(HorizontalItemDecoration(spaceSize))
            }
        }

        VideoListManager.register(videoReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Calls playVideo only when the player reports PLAYING, the same check onPause makes
        // before pausing.
        if (binding.videoView.getState() == VideoPlayerView.State.PLAYING) {
            binding.videoView.playVideo()
        }
    }

    override fun onPause() {
        if (binding.videoView.getState() == VideoPlayerView.State.PLAYING) {
            binding.videoView.pauseVideo()
        }

        super.onPause()
    }

    override fun onDestroy() {
        VideoListManager.unregister(videoReceiver)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first leaves full screen and closes the screen only from the shrunk layout.
        if (isFullScreen) {
            setFullScreen(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so that closing uses the same fade as opening in onCreate.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The new name goes to the list, whose receivers update this screen's title too.
        val newName = data?.getStringExtra(ChangeNameActivity.ARG_NEW_NAME)
        if (requestCode == REQUEST_CHANGE_NAME && newName != null) {
            VideoListManager.updateRecordVideoName(newName, path!!)
        }
        // Every result is passed on to ShareVideoUtils, whatever its request code.
        ShareVideoUtils.handleShareResult(requestCode, resultCode, data)
    }

    /**
     * A rotation changes the display size, so the percents are recomputed. In full screen they are
     * only stored, and shrinkPlayerArea applies them when full screen ends.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        generateShrinkPlayerDim()
        if (!isFullScreen) {
            shrinkPlayerArea()
        }
    }

    private fun setFullScreen(value: Boolean) {
        // Setting the current value again is a no-op, so the layout is not re-applied.
        if (isFullScreen == value) {
            return
        }
        isFullScreen = value

        if (isFullScreen) {
            expandPlayerArea()
        } else {
            shrinkPlayerArea()
        }
    }

    /**
     * Sets widthPercent and heightPercent so the shrunk player matches the cover's aspect ratio,
     * with the larger side at DEFAULT_EDGE_PERCENT of the display. With no cover, both keep their
     * current values and the shrunk layout is applied at once unless in full screen. This needs
     * binding to be inflated first.
     */
    private fun generateShrinkPlayerDim() {
        val containerHeight = DisplayUtils.getDisplayHeight(this)
        val containerWidth = DisplayUtils.getDisplayWidth(this)
        val path = coverImage

        if (path.isNullOrEmpty()) {
            if (!isFullScreen) {
                shrinkPlayerArea()
            }
            return
        }
        try {
            val file = File(path)
            // 通过 BitmapFactory.Options 获取图片宽高
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true // 只解析图片边界宽高
            BitmapFactory.decodeFile(file.absolutePath, options)
            val imgHeight = options.outHeight
            val imgWidth = options.outWidth
            // If the file can't be decoded the bounds come back non-positive, and the percents
            // keep their earlier values.
            if (imgWidth <= 0 || imgHeight <= 0) {
                return
            }

            // Compares aspect ratios without dividing. Example on a 1920x1080 display with a
            // 1080x1920 cover: 1080*1080=1166400 < 1920*1920=3686400, so the cover is taller.
            // heightPercent becomes 0.6 and widthPercent 1080*0.6*1080/1920/1920 ≈ 0.19, giving a
            // box of about 364x648 px, the cover's 9:16 shape.
            if (imgWidth * containerHeight < imgHeight * containerWidth) {
                // 图片比较高，限制高度
                heightPercent = DEFAULT_EDGE_PERCENT
                // containerHeight*heightPercent is a Float, so the rest of this expression is
                // computed in floating point.
                widthPercent = containerHeight * heightPercent * imgWidth / imgHeight / containerWidth
            } else {
                // 图片比较宽，限制宽度
                widthPercent = DEFAULT_EDGE_PERCENT
                heightPercent = containerWidth * widthPercent * imgHeight / imgWidth / containerHeight
            }
        } catch (e: Exception) {
            // A failure is reported and logged, and the percents keep their earlier values.
            CrashReportManager.postOtherJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        }
    }

    private fun expandPlayerArea() {
        // Starts from the root's current constraints, so only the player's percent size changes.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        // The player fills the root, and the title and share row are hidden.
        constraintSet.constrainPercentWidth(binding.videoView.id, 1f)
        constraintSet.constrainPercentHeight(binding.videoView.id, 1f)
        constraintSet.applyTo(binding.root)
        binding.name.visibility = View.GONE
        binding.share.visibility = View.GONE

        // Full-screen icon sizes: 110x113 dp for the large play icon, and 32 dp with 7 dp padding
        // for the small ones. Reassigning layoutParams makes the view take the new size.
        binding.videoView.largePlayIcon.apply {
            val layoutParams = layoutParams
            layoutParams.width = resources.dp2px(110)
            layoutParams.height = resources.dp2px(113)
            this.layoutParams = layoutParams
        }
        binding.videoView.smallPlayIcon.apply {
            val layoutParams = layoutParams
            layoutParams.width = resources.dp2px(32)
            layoutParams.height = resources.dp2px(32)
            val padding = resources.dp2px(7)
            setPadding(padding, padding, padding, padding)

            this.layoutParams = layoutParams
        }
        binding.videoView.fullScreenIcon.apply {
            val layoutParams = layoutParams
            layoutParams.width = resources.dp2px(32)
            layoutParams.height = resources.dp2px(32)
            val padding = resources.dp2px(7)
            setPadding(padding, padding, padding, padding)

            this.layoutParams = layoutParams
        }
    }

    /**
     * Mirrors expandPlayerArea: it restores the title and share row and the smaller icon sizes of
     * 92x94 dp and 21 dp with 4 dp padding.
     */
    private fun shrinkPlayerArea() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        // Uses whatever percents generateShrinkPlayerDim last left, which are 0.6 each when it has
        // never succeeded.
        constraintSet.constrainPercentWidth(binding.videoView.id, widthPercent)
        constraintSet.constrainPercentHeight(binding.videoView.id, heightPercent)
        constraintSet.applyTo(binding.root)
        binding.name.visibility = View.VISIBLE
        binding.share.visibility = View.VISIBLE

        binding.videoView.largePlayIcon.apply {
            val layoutParams = layoutParams
            layoutParams.width = resources.dp2px(92)
            layoutParams.height = resources.dp2px(94)
            this.layoutParams = layoutParams
        }
        binding.videoView.smallPlayIcon.apply {
            val layoutParams = layoutParams
            layoutParams.width = resources.dp2px(21)
            layoutParams.height = resources.dp2px(21)
            val padding = resources.dp2px(4)
            setPadding(padding, padding, padding, padding)

            this.layoutParams = layoutParams
        }
        binding.videoView.fullScreenIcon.apply {
            val layoutParams = layoutParams
            layoutParams.width = resources.dp2px(21)
            layoutParams.height = resources.dp2px(21)
            val padding = resources.dp2px(4)
            setPadding(padding, padding, padding, padding)

            this.layoutParams = layoutParams
        }
    }
}
