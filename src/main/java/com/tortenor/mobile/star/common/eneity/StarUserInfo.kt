/*
 * Stores one user as a row of the Room table star_user, keyed by a caller-supplied userId, with
 * tokens, account, email, flags and the embedded RealNameInfo columns. accountTags is marked
 * Ignore, so it is never stored in the table. Computed getters derive email binding and the
 * account text to display.
 */
package com.tortenor.mobile.star.common.eneity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.tortenor.mobile.commonbase.supportlib.JsonBox

@Entity(tableName = "star_user")
data class StarUserInfo(
    @ColumnInfo(name = "token")
    var token: String? = null,
    @ColumnInfo(name = "expiresIn")
    var expiresIn: Long =0L,
    @ColumnInfo(name = "refresh_Token")
    var refreshToken: String? = null,
    @ColumnInfo(name = "user_Id")
    @PrimaryKey(autoGenerate = false)
    var userId: Long = 0L,
    @ColumnInfo(name = "user_Type")
    var userType: Int? = 0,//see the companion constants
    @ColumnInfo(name = "update_time")
    var updateTime: Long? = System.currentTimeMillis(),
    @ColumnInfo(name = "identity")
    var identity: String? = null,
    @Embedded
    var realNameInfo: RealNameInfo? = null,
    @ColumnInfo(name = "account")
    var account: String? = null,

    @Expose(deserialize = false, serialize = false)
    @ColumnInfo(name = "auto_login")
    var autoLogin: Boolean = true,

    @ColumnInfo(name = "need_Activate")
    var needActivate: Boolean = false,//是否激活
    @ColumnInfo(name = "cipherMark")
    var cipherMark: Boolean = false,//是否设置过密码
    @ColumnInfo(name = "pwd")
    var pwd: String? = null,//密码
    @ColumnInfo(name = "firstJoin")
    var firstJoin: Boolean = false,
    @ColumnInfo(name = "email")
    var email: String? = null,
    @ColumnInfo(name = "loginVerifyType")
    var loginVerifyType:Int=VerifyType.PHONE.id,


    @Ignore
    var accountTags: String? = null
) {

    /**
     * True only when email has at least one character; null and empty both count as unbound.
     */
    val bindEmail:Boolean get(){
        return !email.isNullOrEmpty()
    }


    val displayLoginAccount:String get(){
        // Reading email into a local lets Kotlin smart-cast it, because the var property could
        // change between the check and the return.
        val tEmail = email
        // Example: loginVerifyType 2 (EMAIL) with email set returns the email; type 1, or an empty
        // email, falls through to account, or to an empty string when account is null.
        if(loginVerifyType == VerifyType.EMAIL.id&&!tEmail.isNullOrEmpty()){
            return tEmail
        }

        return account?:""
    }

    override fun toString(): String {
        // The !! assertion throws a NullPointerException if JsonBox returns null.
        return JsonBox.get().toJsonString(this)!!
    }

    companion object {
        const val VISTOR = 1
        const val PHONE = 2
        const val WECHAT = 3
        const val QQ = 4
        const val Apple = 5
        const val StarAccount = 6
    }

}
