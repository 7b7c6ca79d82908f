/*
 * Room queries over star_user. Most reads rank rows by update_time, newest first, with user_Type 1
 * splitting one group from the rest; each update method also stamps update_time with the current
 * milliseconds as text, so a token, type or auto-login change moves that user to the front.
 */
package com.tortenor.mobile.star.api.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.tortenor.mobile.star.common.eneity.StarUserInfo

@Dao
interface UserDao {

    /**
     * Returns the newest user_Type 1 row, or null if there is none.
     */
    @Query("select * from star_user Where user_Type = 1 order by update_time desc limit 1")
    fun getVistorUser(): StarUserInfo?

    @Query("select * from star_user where user_Type != 1  order by update_time desc")
    fun getLoginUserList(): MutableList<StarUserInfo>?

    @Query("select * from star_user order by update_time desc ")
    fun getLastAllAccontList(): MutableList<StarUserInfo>?

    @Query("select * from star_user order by update_time desc limit 3")
    fun getLastThreeAccontList(): MutableList<StarUserInfo>?

    @Query("select * from star_user order by update_time desc limit 1")
    fun getLastLoginUser(): StarUserInfo?

    @Query("SELECT * FROM star_user")
    fun getUsers(): List<StarUserInfo>

    /**
     * Null when no row has this user_Id.
     */
    @Query("SELECT * FROM star_user WHERE user_Id = :userId")
    fun getUserById(userId: Long): StarUserInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateUserInfos(userInfos: List<StarUserInfo>)

    /**
     * REPLACE deletes a row clashing on a unique key and inserts this one, so every stored column
     * is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateUserInfo(userInfo: StarUserInfo)

    @Delete
    @Transaction
    fun deleteUserInfo(userInfo: StarUserInfo): Unit

    /**
     * Example: updating user 42's token makes getLastLoginUser return user 42 until another row
     * gets a later stamp.
     */
    @Query("update star_user set token = :userToken,update_time = :now,expiresIn = :expiresIn where user_Id = :userId")
    @Transaction
    fun updateUserToken(
        userToken: String,
        userId: Long,
        expiresIn: Int,
        now: String = System.currentTimeMillis().toString()
    ): Unit

    @Query("update star_user set user_Type = :userType,update_time = :now   where user_Id = :userId")
    fun updateUserType(
        userType: Int,
        userId: Long,
        now: String = System.currentTimeMillis().toString()
    ): Unit

    /**
     * Returns the count of rows changed, 0 when userId matches nothing.
     */
    @Query("update star_user set auto_login = :isAutoLogin,update_time = :now   where user_Id = :userId")
    @Transaction
    fun updateUserAutoLogin(
        isAutoLogin: Boolean,
        userId: Long,
        now: String = System.currentTimeMillis().toString()
    ): Int

    /**
     * Clears the table in this channel's database file only.
     */
    @Query("DELETE FROM star_user")
    fun deleteAllUser(): Unit

}
