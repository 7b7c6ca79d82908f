package com.tortenor.mobile.video.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * 录制的视频文件
 * */
@Dao
interface RecordVideoDao {
    /**
     * 插入或修改
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateRecordVideo(recordVideo: RecordVideo)

    /**
     * 删除
     * */
    @Delete
    @Transaction
    fun deleteRecordVideos(recordVideos: List<RecordVideo>)

    /**
     * 获取最近录制的视频
     * */
    @Query("SELECT * FROM ${RecordVideo.VIDEO_TABLE_NAME} ORDER BY ${RecordVideo.FIELD_START_TIME} DESC")
    fun getRecordVideos(): List<RecordVideo>
}
