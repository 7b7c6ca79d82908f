/*
 * Room database holding only the RecordVideo table at schema version 1, exposed through a lazily
 * built, process-wide single instance.
 */
package com.tortenor.mobile.video.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig

/**
 * 录制视频数据库
 * */
@Database(entities = [RecordVideo::class], version = 1)
abstract class VideoDatabase : RoomDatabase() {
    abstract fun recordVideoDao(): RecordVideoDao

    companion object {
        // 数据库名称
        private const val DATABASE_NAME = "record-video.db"

        /**
         * Volatile lets other threads see a published instance, and the second null check inside
         * synchronized ensures that racing callers build only one database.
         */
        @Volatile
        private var instance: VideoDatabase? = null

        fun getInstance(context: Context): VideoDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context)
                    .also { instance = it }
            }
        }

        /**
         * The file name is prefixed with the channel id, so each channel gets its own database
         * file, and the singleton keeps only the application context.
         */
        private fun buildDatabase(context: Context): VideoDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                VideoDatabase::class.java,
                BaseSdkLocalConfig.get().getChannelId() + "_" + DATABASE_NAME
            ).build()
        }
    }
}
