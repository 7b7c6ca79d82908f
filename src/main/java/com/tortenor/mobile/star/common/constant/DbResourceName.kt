/*
 * Holds the database file name, the user table name and that table's column names as compile-time
 * string constants in a companion object, so they can be read without creating an instance.
 */
package com.tortenor.mobile.star.common.constant

class DbResourceName {
    /**
     * Every value is const, so uses are inlined at compile time. Changing a string here changes
     * the names the code expects, while a database already on a device keeps the names it was
     * created with.
     */
    companion object {
        //数据库名
        const val DATABASE_NAME : String = "tortenor-star.db"
        //用户表
        const val USER_TABLE_NAME : String = "star_user"
        //字段AUTOLOGIN
        const val FIELD_AUTOLOGIN : String = "auto_login"
        //字段USERID
        const val FIELD_USERID : String = "user_Id"
        //字段PASSWORD
        const val FIELD_PASSWORD : String = "pwd"
        //字段TOKEN
        const val FIELD_TOKEN : String = "token"
        //字段EXPIRESIN
        const val FIELD_EXPIRESIN : String = "expiresIn"
        //字段REFRESHTOKEN
        const val FIELD_REFRESHTOKEN : String = "refresh_Token"
        //字段CIPHERMARK
        const val FIELD_CIPHERMARK : String = "cipherMark"
        //字段ACCOUNT
        const val FIELD_ACCOUNT : String = "account"
        //字段USERTYPE
        const val FIELD_USERTYPE : String = "user_Type"
        //字段IDENTITY
        const val FIELD_IDENTITY : String = "identity"
        //字段FIRSTJOIN
        const val FIELD_FIRSTJOIN : String = "firstJoin"
        //字段UPDATETIME
        const val FIELD_UPDATETIME : String = "update_time"
        //字段NEEDACTIVATE
        const val FIELD_NEEDACTIVATE : String = "need_Activate"
        //字段IDCARDNAME
        const val FIELD_IDCARDNAME : String = "idCardName"
        //字段EMAIL
        const val FIELD_EMAIL : String = "email"
        //字段IDCARDNO
        const val FIELD_IDCARDNO : String = "idCardNo"
        //字段ADULT
        const val FIELD_ADULT : String = "adult"
        //字段AGE
        const val FIELD_AGE : String = "age"
        //字段LOGIN_VERIFY_TYPE
        const val FIELD_LOGIN_VERIFY_TYPE : String = "loginVerifyType"
    }
}
