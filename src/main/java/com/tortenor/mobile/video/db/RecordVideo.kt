/*
 * Room entity for one recorded video file, keyed by its file path, holding start time, duration,
 * size, an optional cover image, the owning user id and a display name. The companion constants
 * name the table and columns, so the DAO's ordering by start time uses the same strings. toString
 * serializes the row to JSON through JsonBox.
 */
package com.tortenor.mobile.video.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.tortenor.mobile.commonbase.supportlib.JsonBox

/**
 * 录制的视频文件
 * */
@Entity(tableName = RecordVideo.VIDEO_TABLE_NAME)
data class RecordVideo(
    @PrimaryKey
    @ColumnInfo(name = FIELD_PATH)
    var path: String,
    @ColumnInfo(name = FIELD_START_TIME)
    var startTimeMillis: Long,
    @ColumnInfo(name = FIELD_NEW)
    var newFlag: Boolean = true,
    @ColumnInfo(name = FIELD_DURATION)
    var durationTimeMillis: Long,
    @ColumnInfo(name = FIELD_COVER_IMAGE)
    var coverImage: String? = null,
    @ColumnInfo(name = FIELD_SIZE)
    var size: Long = 0,
    @ColumnInfo(name = FIELD_USER_ID)
    var userId: String,
    @ColumnInfo(name = FIELD_VIDEO_NAME)
    var name: String
) {
    companion object {
        const val VIDEO_TABLE_NAME = "record_video"
        const val FIELD_PATH = "path"
        /**
         * Stored column names differ from the property names, and changing any of these strings
         * renames a column or table in the version 1 schema.
         */
        const val FIELD_START_TIME = "refresh_start_time"
        const val FIELD_NEW = "user_new"
        const val FIELD_DURATION = "user_duration"
        const val FIELD_COVER_IMAGE = "cover_image"
        const val FIELD_SIZE = "size"
        const val FIELD_USER_ID = "user_id"
        const val FIELD_VIDEO_NAME = "video_name"
    }

    override fun toString(): String {
        return JsonBox.get().toJsonString(this)!!
    }
}
