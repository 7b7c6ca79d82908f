/*
 * Keeps the signed-in account in a process-wide singleton, mirrors it into a local database and
 * schedules token refreshes. Construction builds the HTTP service and starts three background
 * loads of cached accounts. Each update method changes the in-memory currentUserInfo, then
 * launches an IO coroutine that writes the row and reloads lastLoginAccount and both account
 * lists. Those cached fields are filled asynchronously, so they stay null until the loads finish.
 * startRefreshToken either refreshes at once or arms a one-thread scheduler, which userLogout and
 * exit shut down.
 */
package com.tortenor.mobile.star.api

import com.tortenor.mobile.common.http.StarHttpManager
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonsdk.error.ErrorCode
import com.tortenor.mobile.commonsdk.extensions.CalrorioScope
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.datatrack.DataTrackManager
import com.tortenor.mobile.star.api.db.AppDatabase
import com.tortenor.mobile.star.api.task.RefreshTokenTask
import com.tortenor.mobile.star.api.utils.loge
import com.tortenor.mobile.star.common.eneity.StarUserInfo
import com.tortenor.mobile.star.common.eneity.VerifyType
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so callers reach the single instance through get().
 */
class AccountInfoManager private constructor() {

    /**
     * This stays null if service creation throws in init, and then getAccountApiService fails on
     * its !!.
     */
    private var accountApiService : AccountApiService? = null
    var currentUserInfo: StarUserInfo? = null
        private set
    var lastLoginAccount : StarUserInfo? = null
        private set
    /**
     * This and the other cached account fields are assigned only by the IO coroutines below, never
     * by callers.
     */
    var lastThreeAccontList : MutableList<StarUserInfo>? = null
        private set
    var lastAllAccontList : MutableList<StarUserInfo>? = null
        private set

    private var mScheduledExecutorService: ScheduledExecutorService? = null
    /**
     * Starts as false. The isPlaying setter and setPlaying both write it.
     */
    private var playing: Boolean? = false
    fun getAccountApiService(): AccountApiService = accountApiService!!

    companion object {
        private var instance: AccountInfoManager? = null
        /**
         * This is 900, a count of seconds, matching the TimeUnit.SECONDS used by the scheduler.
         */
        private val default_mins = 15 * 60L
        /**
         * Synchronized on the companion, so concurrent first calls create only one instance, and
         * getInstance cannot return null here.
         */
        @Synchronized
        fun get(): AccountInfoManager {
            val i = getInstance()
            return i!!
        }

        //单例，外部不能重新创建
        private fun getInstance(): AccountInfoManager? {
            if (null == instance) {
                instance = AccountInfoManager()
            }
            return instance
        }
    }

    /**
     * If Retrofit creation throws, the three cache loads are skipped and the exception is
     * reported. The instance still exists, with a null service.
     */
    init {
        try {
            accountApiService = StarHttpManager.get().getRetrofit().create(AccountApiService::class.java)
            setLastLoginAccount()
            setLastThreeAccontList()
            setLastAllAccontList()
        } catch (e: java.lang.Exception) {
            CrashReportManager.postAccountJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        }
    }
    /**
     * Returns at once. The field changes later on an IO thread, and a null context throws inside
     * the try and is reported.
     */
    internal fun setLastLoginAccount(){
        CalrorioScope.launch(Dispatchers.IO) {
            try {
                val appDatabase: AppDatabase = AppDatabase.getInstance(ContextUtils.get().context!!)
                lastLoginAccount = appDatabase.userDao().getLastLoginUser()
                TortenorLogger.d("获取上一个登录的xxx账号,account:${lastLoginAccount?.account},userId:${lastLoginAccount?.userId}")

            }catch (e:java.lang.Exception){
                e.printStackTrace()
                CrashReportManager.postAccountJavaException(e.message,e.stackTraceToString())
            }
        }
    }
    internal fun setLastThreeAccontList(){
        CalrorioScope.launch(Dispatchers.IO) {
            try {
                val appDatabase: AppDatabase = AppDatabase.getInstance(ContextUtils.get().context!!)
                lastThreeAccontList = appDatabase.userDao().getLastThreeAccontList()


            }catch (e:java.lang.Exception){
                e.printStackTrace()
                CrashReportManager.postAccountJavaException(e.message,e.stackTraceToString())
            }
        }
    }
    internal fun setLastAllAccontList(){
        CalrorioScope.launch(Dispatchers.IO) {
            try {
                val appDatabase: AppDatabase = AppDatabase.getInstance(ContextUtils.get().context!!)
                lastAllAccontList = appDatabase.userDao().getLastAllAccontList()


            }catch (e:java.lang.Exception){
                e.printStackTrace()
                CrashReportManager.postAccountJavaException(e.message,e.stackTraceToString())
            }
        }
    }
    /**
     * Unlike the loaders, this queries on the caller's thread and returns the rows directly.
     */
    fun getNotVistorsAccontList():MutableList<StarUserInfo>?{
        return AppDatabase.getInstance(ContextUtils.get().context!!).userDao().getLoginUserList()
    }
    fun getVistorUserFromDb():StarUserInfo? {
        return  AppDatabase.getInstance(ContextUtils.get().context!!).userDao().getVistorUser()
    }
    /**
     * The reloads are launched only after the insert call returns, so they read the new row. Each
     * reload is its own coroutine, so they finish in no fixed order.
     */
    private fun updateAccountToDb(userInfo :StarUserInfo){
        CalrorioScope.launch(Dispatchers.IO) {
            try{
                val appDatabase: AppDatabase = AppDatabase.getInstance(ContextUtils.get().context!!)
                appDatabase.userDao().insertOrUpdateUserInfo(userInfo)
                setLastLoginAccount()
                setLastThreeAccontList()
                setLastAllAccontList()

            }catch (e:java.lang.Exception){
                e.printStackTrace()
                CrashReportManager.postAccountJavaException(e.message,e.stackTraceToString())
            }
        }
    }
    /**
     * The autoLogin flag is cleared in the database only. A result of 0 means no row matched
     * userId, and that is logged on the main dispatcher.
     */
    private fun updateUserLogout(userId:Long){
        CalrorioScope.launch(Dispatchers.IO) {
            try{
                val appDatabase: AppDatabase = AppDatabase.getInstance(ContextUtils.get().context!!)
                val updaRow = appDatabase.userDao().updateUserAutoLogin(false,userId)
                withContext(Dispatchers.Main) {
                    if(updaRow == 0){
                        loge(ErrorCode.UPDATA_AUTOLOGIN_DBFAIL[1].toString() +",code:" + ErrorCode.UPDATA_AUTOLOGIN_DBFAIL[0])
                    }
                }


            }catch (e:java.lang.Exception){
                e.printStackTrace()
                CrashReportManager.postAccountJavaException(e.message,e.stackTraceToString())
            }
        }
    }
    /**
     * The cached last-login entry is marked at once in memory, while the database write runs
     * later. The user is cleared before the scheduler stops, so a tick already running finds null
     * and skips the refresh.
     */
    fun userLogout(){
        lastLoginAccount?.autoLogin =  false
        currentUserInfo?.let {
            updateUserLogout(it.userId)
        }
        currentUserInfo = null
        mScheduledExecutorService?.shutdownNow()
        mScheduledExecutorService = null

    }
    fun startRefreshToken(){
            try {
                val refreshTokenTask = RefreshTokenTask()
                // With no user the clock is 0, which is below 900 and takes the first branch,
                // where let does nothing.
                val refreshTokenClock =    if(currentUserInfo == null) 0L else currentUserInfo!!.expiresIn
               if(refreshTokenClock < default_mins){ //过期时间小于15分钟，直接刷
                   currentUserInfo?.let {
                       refreshTokenTask.refreshToken(it)
                   }
               }
                else{
                   // Worked example: expiresIn 7200 gives a 3600-second period. expiresIn 1000
                   // gives 500, which is raised to 900.
                   var delayScode = refreshTokenClock/2
                   if(delayScode == 0L || delayScode < default_mins )delayScode = default_mins

                   TortenorLogger.dInModule("star-api", "refreshTokenClock : ${delayScode}")
                   // A new executor is made when none exists or the old one was shut down by
                   // userLogout or exit.
                   if(mScheduledExecutorService == null){
                       mScheduledExecutorService = Executors.newScheduledThreadPool(1)
                   }else if(mScheduledExecutorService!!.isShutdown ){
                       mScheduledExecutorService = Executors.newScheduledThreadPool(1)

                   }
                   // Each run reads currentUserInfo afresh, so it refreshes whichever user is
                   // current at that moment and skips when none is.
                   mScheduledExecutorService?.scheduleAtFixedRate({
                       currentUserInfo?.let {
                         refreshTokenTask.refreshToken(it)
                     }
                   }, delayScode, delayScode, TimeUnit.SECONDS)

               }

            }catch (e:Exception){
                CrashReportManager.postAccountJavaException(e.message,e.stackTraceToString())
                e.printStackTrace()
            }

    }
    /**
     * Stops refreshing but, unlike userLogout, leaves currentUserInfo and the database untouched.
     */
    fun exit(){
        mScheduledExecutorService?.shutdownNow()
        mScheduledExecutorService = null
    }
    /**
     * Property forms of getToken(), getUserId() and isPlaying(), and function forms of the cached
     * accounts: callers use both.
     */
    val token get() = getToken()
    val userId get() = getUserId()
    /**
     * Kotlin already gives the currentUserInfo property the JVM getter getCurrentUserInfo. The
     * renamed JVM name lets this function sit beside it, and the same holds for the renames below.
     */
    @JvmName("currentUserInfoOrNull") fun getCurrentUserInfo() = currentUserInfo
    @JvmName("lastLoginAccountOrNull") fun getLastLoginAccount() = lastLoginAccount
    @JvmName("lastThreeAccontListOrNull") fun getLastThreeAccontList() = lastThreeAccontList
    @JvmName("lastAllAccontListOrNull") fun getLastAllAccontList() = lastAllAccontList
    /**
     * Both this property and isPlaying() read the same playing field.
     */
    var isPlaying: Boolean?
        get() = playing
        set(value) { playing = value }
    @JvmName("tokenOrNull")
    fun getToken(): String? {
        return currentUserInfo?.token
    }
    @JvmName("userIdOrNull")
    fun getUserId(): Long? {
        return currentUserInfo?.userId
    }
    fun setPlaying(playing: Boolean){
        this.playing = playing
    }
    /**
     * True only when a user is present and userType is 1.
     */
    val isVisitor :Boolean get(){
        return currentUserInfo?.userType == 1
    }
    @JvmName("playingOrNull")
    fun isPlaying() :Boolean?{
        return playing
    }
    fun updateUserInfo(userInfo : StarUserInfo,loginType:Int){
        // When any cached account with the same userId was verified by phone, the incoming info
        // takes the phone verify type so the saved row keeps it. A null list counts as no match.
        if(lastAllAccontList?.any { it.userId == userInfo.userId && it.loginVerifyType == VerifyType.PHONE.id } ?:false){
            userInfo.loginVerifyType = VerifyType.PHONE.id
        }
        currentUserInfo = userInfo
        currentUserInfo?.let { updateAccountToDb(it) }
        //数据采集
        DataTrackManager.get().track("sdkclient_star_loginresult", object : HashMap<String, Any>() {
            init {
                put("sdkclient_logintype",loginType)
            }
        })
    }
    /**
     * Same carry-over and save as updateUserInfo, but without the tracking event.
     */
    fun updateUserToken(userInfo : StarUserInfo){
        if(lastAllAccontList?.any { it.userId == userInfo.userId && it.loginVerifyType == VerifyType.PHONE.id } ?:false){
            userInfo.loginVerifyType = VerifyType.PHONE.id
        }
        currentUserInfo = userInfo
        currentUserInfo?.let { updateAccountToDb(it) }
    }
    fun updateUserRealNameStatus(){

    }
    fun updateUserRealname(realname:Boolean){
        // With no realNameInfo the flag is not set, yet the unchanged user is still saved.
        currentUserInfo?.realNameInfo?.realNameStatus=realname
        currentUserInfo?.let { updateAccountToDb(it) }
    }
    fun updateCipherMark(cipherMark:Boolean){
        currentUserInfo?.cipherMark=cipherMark
        currentUserInfo?.let { updateAccountToDb(it) }
    }
    /**
     * Mutates the current object in place and saves it. Nothing happens without a user, and the
     * refresh schedule is not rearmed.
     */
    fun updateUserToken(newToken:String,expiresIn:Long){
        currentUserInfo?.token=newToken
        currentUserInfo?.expiresIn=expiresIn
        currentUserInfo?.let { updateAccountToDb(it) }
    }
    fun updateUserActivate(){
        currentUserInfo?.needActivate = false
        currentUserInfo?.let { updateAccountToDb(it) }
    }
    fun updateUserEmail(email:String?){
        currentUserInfo?.email = email
        currentUserInfo?.let { updateAccountToDb(it) }
    }
    /**
     * The row is deleted first, then the caches reload so they stop listing this account.
     */
    fun deleteUserInfo(userInfo : StarUserInfo){
        CalrorioScope.launch(Dispatchers.IO) {
            try{
                val appDatabase: AppDatabase = AppDatabase.getInstance(ContextUtils.get().context!!)
                appDatabase.userDao().deleteUserInfo(userInfo)
                setLastLoginAccount()
                setLastThreeAccontList()
                setLastAllAccontList()


            }catch (e:java.lang.Exception){
                e.printStackTrace()
                CrashReportManager.postAccountJavaException(e.message,e.stackTraceToString())
            }
        }
    }
    /**
     * Takes a local copy of currentUserInfo so the null check and the delete see the same value.
     * With no current user it falls back to the last-login account. currentUserInfo itself is not
     * cleared, and the log may print before the nested delete coroutine runs.
     */
    fun deleteCurrentUserInfo(){
        CalrorioScope.launch(Dispatchers.IO) {
            val current = currentUserInfo
            if(current == null){
                lastLoginAccount?.let {
                    deleteUserInfo(it)
                    TortenorLogger.d("删除历史账号,account:${it.account},userId:${it.userId}")
                }
            }else{
                deleteUserInfo(current)
                TortenorLogger.d("删除当前账号,account:${current.account},userId:${current.userId}")
            }


        }
    }

}
