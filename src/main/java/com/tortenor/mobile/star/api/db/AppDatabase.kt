/*
 * Room database over StarUserInfo rows, shared through one lazily built instance from getInstance.
 * The file name begins with the configured channelId, so each channel keeps its own store, and
 * older files reach schema version 6 through the chained migrations below.
 */
package com.tortenor.mobile.star.api.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.star.common.eneity.StarUserInfo

@Database(entities = [StarUserInfo::class],
    version = 6)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    companion object {
        /**
         * Volatile so a thread reading instance outside the lock sees the reference once it is
         * published.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // The unlocked read serves the common case; the second check inside synchronized stops
            // two threads that both saw null from each building a database.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            // Room runs just the steps needed, e.g. a version-4 file applies migration4_5 then
            // migration5_6.
            return Room.databaseBuilder(context, AppDatabase::class.java,
                "${BaseSdkLocalConfig.get().channelId}_tortenor-star.db")
                .addMigrations(migration2_3,migration3_4,migration4_5,migration5_6)
                .build()
        }
    }
}

//支持数据库升级 新增firstJoin
var migration2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite needs a default when adding a NOT NULL column, so existing rows get firstJoin 0.
        database.execSQL("ALTER TABLE star_user ADD COLUMN firstJoin INTEGER NOT NULL DEFAULT 0")
    }
}

//支持数据库升级 新增年龄
var migration3_4: Migration = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE star_user ADD COLUMN age INTEGER ")
        database.execSQL("ALTER TABLE star_user ADD COLUMN adult INTEGER ")
    }
}

//支持数据库升级 新增身份证，姓名
var migration4_5: Migration = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE star_user ADD COLUMN idCardNo VARCHAR ")
        database.execSQL("ALTER TABLE star_user ADD COLUMN idCardName VARCHAR ")
    }
}

//支持数据库升级 新增邮箱、登录验证方式
var migration5_6: Migration = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE star_user ADD COLUMN email VARCHAR ")
        database.execSQL("ALTER TABLE star_user ADD COLUMN loginVerifyType INTEGER NOT NULL DEFAULT 1")
    }
}
