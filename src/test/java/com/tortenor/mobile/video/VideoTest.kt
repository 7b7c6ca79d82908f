/*
 * Tests the screen-record video feature under Robolectric, from saving a recording to the list,
 * renaming, deleting, the bubble and the player. setUp hands RecordVideoUtils a contract that
 * returns user "u1" and appends every state code to states. Tests that record register a fake
 * IScreenRecordService in ServiceManager, whose callbacks answer at once with a prepared file, so
 * startRecord can save a gallery copy. Videos are plain files in the cache dir with a duration
 * registered in ShadowMediaMetadataRetriever, because the shadow retriever only knows metadata
 * added that way. VideoListManager fills currentUserRecordVideoList from its database
 * asynchronously, so tests poll with waitUntil, which idles the main looper between checks.
 */
package com.tortenor.mobile.video

import android.Manifest
import android.app.Activity
import android.app.Application
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.screenrecord.api.IScreenRecordService
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordParam
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordStrategyType
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.ScreenRecordVideo
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.gamesdk.frame.video.VideoDetailActivity
import com.tortenor.mobile.video.activity.ChangeNameActivity
import com.tortenor.mobile.video.contract.RecordVideoContract
import com.tortenor.mobile.video.contract.VideoListContract
import com.tortenor.mobile.video.contract.VideoPlayerContract
import com.tortenor.mobile.video.db.RecordVideo
import com.tortenor.mobile.video.utils.RecordVideoUtils
import com.tortenor.mobile.video.utils.VideoListManager
import com.tortenor.mobile.video.view.VideoListView
import com.tortenor.mobile.video.view.VideoPlayerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import com.tortenor.mobile.gamesdk.frame.R as FrameR

/** Screen-record videos: saving a recording, the list, rename, delete, the bubble and the player. */
@RunWith(RobolectricTestRunner::class)
class VideoTest {
    private lateinit var app: Application
    private lateinit var activity: Activity
    /**
     * Each code passed to recordStateCallBack, in order; a saved recording is expected to report 0
     * and a copy of the wrong size 12.
     */
    private val states = mutableListOf<Int>()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // ContextUtils gets the application and a started Activity as the current one before
        // RecordVideoUtils is initialised.
        ContextUtils.get().initApplication(app)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ContextUtils.get().setCurrentActivity(activity)
        // The gallery copy is written under external storage, so both storage permissions are
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        RecordVideoUtils.init(object : RecordVideoContract {
            override fun isEmulator() = false
            // "u1" matches the user field of the rows the list tests write, so those rows appear
            // in currentUserRecordVideoList.
            override fun getUserId() = "u1"
            override fun recordStateCallBack(code: Int, msg: String) { states += code }
        })
        // Runs whatever init posted to the main looper before a test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Writes bytes bytes, each the low byte of its index, and registers durationMs for the file's
     * path; without that entry the shadow retriever has no duration for it.
     */
    private fun video(name: String, bytes: Int = 2048, durationMs: Long = 3000): File {
        val file = File(app.cacheDir, name).apply { writeBytes(ByteArray(bytes) { it.toByte() }) }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.path), MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs.toString())
        return file
    }

    /**
     * Unlike waitFor it never throws inside the loop: after at most 10 seconds it checks the
     * condition once more, so a timeout fails as an assertion.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** A partner record service whose recording produced [recorded]. */
    private fun recordServiceFor(recorded: File, reportedSize: Long) = object : IScreenRecordService {
        override val isRecording = false
        override val isSupportRecord = true
        override val recordDuration = 0L
        override fun setRecordParams(param: RecordParam, callback: RecordCallback<Boolean>) = callback.onResult(true, null)
        override fun setRecordStrategyType(type: RecordStrategyType, callback: RecordCallback<Boolean>) = callback.onResult(true, null)
        override fun startRecord(callback: RecordCallback<String>) = callback.onResult(recorded.path, null)
        override fun saveRecord(videoPath: String, callback: RecordCallback<ScreenRecordVideo>) =
            callback.onResult(ScreenRecordVideo(videoPath, reportedSize, 1_700_000_000_000, 3000), null)
        override fun deleteVideo(video: ScreenRecordVideo, callback: RecordCallback<Boolean>) = callback.onResult(File(video.videoPath).delete(), null)
        override fun stopRecord(callback: RecordCallback<Boolean>) = callback.onResult(true, null)
    }

    @Test
    fun aFinishedRecordingIsSavedToTheGalleryWithACoverAndListed() {
        val recorded = video("rec1.mp4")
        // Expected gallery copy: DCIM, then a folder named after the app label, then the
        // recording's file name, under external storage.
        val gallery = File("${Environment.getExternalStorageDirectory()}/${Environment.DIRECTORY_DCIM}/${appName()}/rec1.mp4")
        // The shadow retriever keys metadata by path, so the gallery copy needs a duration entry
        // of its own.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(gallery.path), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        // The reported size equals the real length, so the copy is expected to pass its size
        // check.
        ServiceManager.registerService(IScreenRecordService::class.java, recordServiceFor(recorded, recorded.length()))
        RecordVideoUtils.startRecord()
        waitUntil { states.isNotEmpty() }
        // Exactly one state, 0, is expected once recording has been saved.
        assertEquals(listOf(0), states)

        // The list row appears after the state callback, so it is polled for separately.
        waitUntil { VideoListManager.currentUserRecordVideoList.any { it.path == gallery.path } }
        val row = VideoListManager.currentUserRecordVideoList.single { it.path == gallery.path }
        assertTrue(gallery.exists() && File(row.coverImage!!).exists())
        // The recording itself is expected to be gone once its gallery copy is listed, and a cover
        // image file must exist for the row.
        assertFalse(recorded.exists())
    }

    @Test
    fun aCopyOfTheWrongSizeIsReportedAndTheRecordingKept() {
        val recorded = video("rec2.mp4")
        // length() + 1 puts the reported size one byte off the file, so the save is expected to
        // report 12 and leave the recording in place.
        ServiceManager.registerService(IScreenRecordService::class.java, recordServiceFor(recorded, recorded.length() + 1))
        RecordVideoUtils.startRecord()
        waitUntil { states.isNotEmpty() }
        assertEquals(listOf(12), states)
        assertTrue(recorded.exists())
    }

    @Test
    fun aRowIsListedRenamedAndDeletedFromTheList() {
        val file = video("list.mp4")
        // The row is written straight to the database with "u1", the id the contract returns; join
        // waits for the write to finish.
        runBlocking { VideoListManager.updateRecordVideoToDb(RecordVideo(file.path, 1L, true, 3000, null, file.length(), "u1", "old")).join() }
        waitUntil { VideoListManager.currentUserRecordVideoList.any { it.path == file.path } }

        VideoListManager.updateRecordVideoName("new", file.path)
        // Each poll calls fetchAllRecordVideoList and waits for it before reading the list;
        // single() also requires that the list still holds exactly one row.
        waitUntil { runBlocking { VideoListManager.fetchAllRecordVideoList().join() }; VideoListManager.currentUserRecordVideoList.single().name == "new" }

        val list = VideoListView(activity)
        activity.setContentView(list)
        list.init(object : VideoListContract { override fun onLaunchVideo(video: RecordVideo) {} })
        // The view is measured and laid out by hand, and again after setSelectMode(true), so its
        // children exist and show select mode before they are read.
        list.measure(1200, 800); list.layout(0, 0, 1200, 800)
        list.setSelectMode(true)
        list.measure(1200, 800); list.layout(0, 0, 1200, 800)
        val cell = list.getChildAt(0)
        assertEquals("new", cell.findViewById<TextView>(R.id.name).text.toString())
        // In select mode a click on the cell is expected to check its box.
        cell.performClick()
        assertTrue(cell.findViewById<CheckBox>(R.id.select).isChecked)

        // The view is expected to be empty at once, while the file and the list entry go away
        // asynchronously.
        list.deleteRecordVideos(list.getSelectItems())
        assertTrue(list.isEmpty())
        waitUntil { !file.exists() && VideoListManager.currentUserRecordVideoList.isEmpty() }
    }

    @Test
    fun changeNameReturnsTheNewNameAndRefusesMoreThanEightCharacters() {
        val controller = Robolectric.buildActivity(ChangeNameActivity::class.java).setup()
        val screen = controller.get()
        val edit = screen.findViewById<EditText>(R.id.edit_text)
        // Nine characters, one more than allowed, so tapping done must leave the screen open.
        edit.setText("123456789")
        screen.findViewById<TextView>(R.id.done).performClick()
        assertFalse(screen.isFinishing)

        // Four characters is within the limit; the keyboard's done action is expected to finish
        // with RESULT_OK and the name in ARG_NEW_NAME.
        edit.setText("精彩时刻")
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("精彩时刻", shadowOf(screen).resultIntent.getStringExtra(ChangeNameActivity.ARG_NEW_NAME))
    }

    @Test
    fun aTapOnTheDetailScreensTitleRenamesTheVideoThereAndInTheList() {
        val file = video("detail.mp4")
        runBlocking { VideoListManager.updateRecordVideoToDb(RecordVideo(file.path, 1L, true, 3000, null, file.length(), "u1", "old")).join() }
        waitUntil { VideoListManager.currentUserRecordVideoList.any { it.path == file.path } }
        VideoDetailActivity.launch(activity, file.path, null, 3000, "old")
        shadowOf(Looper.getMainLooper()).idle()
        // The detail screen is built from the intent that launch started, since Robolectric does
        // not start activities by itself.
        val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val title = detail.findViewById<TextView>(FrameR.id.name)
        title.performClick()
        // A tap on the title is expected to start ChangeNameActivity for a result.
        val request = shadowOf(detail).nextStartedActivityForResult
        assertEquals(ChangeNameActivity::class.java.name, request.intent.component!!.className)
        val rename = Robolectric.buildActivity(ChangeNameActivity::class.java, request.intent).setup().get()
        rename.findViewById<EditText>(R.id.edit_text).setText("new")
        rename.findViewById<TextView>(R.id.done).performClick()
        // The rename screen's result is handed back to the detail screen by hand, using the
        // request's intent.
        shadowOf(detail).receiveResult(request.intent, shadowOf(rename).resultCode, shadowOf(rename).resultIntent)
        waitUntil { title.text.toString() == "new" }
        // The new name is expected both in the detail title and in the row in the list.
        assertEquals("new", VideoListManager.currentUserRecordVideoList.single { it.path == file.path }.name)
    }

    @Test
    fun theBubbleShowsOverTheGameAndHides() {
        RecordVideoUtils.showRecordBubble()
        // Whether the bubble is showing is judged by whether bubbleView has a parent: one after
        // show, none after hide.
        assertNotNull(RecordVideoUtils.bubbleView.parent)
        RecordVideoUtils.hideRecordBubble()
        assertNull(RecordVideoUtils.bubbleView.parent)
    }

    @Test
    fun playerKeepsPlayingAcrossAPauseOfTheScreenAndATapPausesIt() {
        var fullScreen = 0
        val player = VideoPlayerView(activity)
        player.init(video("play.mp4").path, null, 3000, object : VideoPlayerContract {
            override fun onFullScreenClick() { fullScreen++ }
        })
        player.largePlayIcon.performClick()
        assertEquals(VideoPlayerView.State.PLAYING, player.getState())
        // pauseVideo, the call made when the screen pauses, is expected to leave the state
        // PLAYING.
        player.pauseVideo()
        assertEquals(VideoPlayerView.State.PLAYING, player.getState())
        // Only a tap on the small icon pauses playback.
        player.smallPlayIcon.performClick()
        assertEquals(VideoPlayerView.State.PAUSED, player.getState())
        player.fullScreenIcon.performClick()
        assertEquals(1, fullScreen)
    }

    /**
     * The app's launcher label, which names the gallery folder.
     */
    private fun appName() = app.applicationInfo.loadLabel(app.packageManager).toString()
}
