/*
 * Event name strings and one parameter key used when reporting tracking events, grouped by the
 * stage they describe: SDK client and login flow, captcha and button checks, secured login and
 * init, differential package updates, hot update and resource loading, and game business
 * milestones. Constants are only declared here; nothing in this class sends or validates them.
 */
package com.tortenor.mobile.datatrack.properties

class EventName {
    companion object {
        /**
         * Parameter key for a result message attached to an event, not an event name itself.
         */
        const val PARAM_RESULT_MSG = "result_msg"

        // SDK模块
        const val REAL_NAME_WINDOW = "real_name_window"
        /**
         * Client-side SDK event strings in this group share the "sdkclient_" prefix, except the
         * real-name window event above.
         */
        const val UNITY_CREATE = "sdkclient_unitycreate"
        const val UNITY_SHOW = "sdkclient_unityshow"
        const val UNITY_LOGIN = "sdkclient_unitylogin"
        const val UNITY_LOGINREUSLT = "sdkclient_unityloginresult"
        const val SDKFRAME_SESSION_GET = "sdkclient_session_get"
        const val SDKFRAME_INIT_SUCCESS = "sdkclient_frameinit_success"
        const val SDKFRAME_GAME_GUARD = "sdkclient_gameguard"
        const val SDKFRAME_CHANNELLOGIN = "sdkclient_callchannel_login"
        const val SDKFRAME_CHANNELLOGINRESULT = "sdkclient_receivechannel_loginresult"
        const val SDKSTAR_CALLLOGIN_TYPE = "sdkclient_logintype"
        const val SDKFRAME_READ_NFC = "sdkclient_read_nfc"
        const val SDKFRAME_READ_NFC_DATA = "sdkclient_nfc_data"
        const val SDKSTAR_CALLLOGIN = "sdkclient_star_calllogin"
        const val SDKSTAR_LOGINRESULT = "sdkclient_star_loginresult"


        // 检验模块
        const val SDKSTAR_LOGIN_CAPTCHA_SUCCESS = "sdk_login_captcha"
        const val SDKSTAR_LOGIN_CAPTCHA_FAIL = "sdk_login_captcha_fail"
        const val SDKSTAR_REGISTER_CAPTCHA_SUCCESS = "sdk_register_captcha"
        const val SDKSTAR_REGISTER_CAPTCHA_FAIL = "sdk_register_captcha_fail"
        const val SDKSTAR_MIGRATE_CAPTCHA_SUCCESS = "sdk_migrate_captcha"
        const val SDKSTAR_MIGRATE_CAPTCHA_FAIL = "sdk_migrate_captcha_fail"
        const val SDKSTAR_LOGIN_BUTTON_SUCCESS = "sdk_login_button"
        const val SDKSTAR_LOGIN_BUTTON_FAIL = "sdk_login_button_fail"
        const val SDKSTAR_REGISTER_BUTTON_SUCCESS = "sdk_register_button"
        const val SDKSTAR_REGISTER_BUTTON_FAIL = "sdk_register_button_fail"
        const val SDKSTAR_ONE_LOGIN_SUCCESS = "sdk_one_login"
        const val SDKSTAR_ONE_LOGIN_FAIL = "sdk_one_login_fail"

        // 卡安全接入
        const val SDKFRAME_LOGIN_START = "sdk_login_start"
        const val SDKFRAME_LOGIN_SUCCESS = "sdk_login_success"
        const val SDKFRAME_LOGIN_FAIL = "sdk_login_fail"
        const val SDKFRAME_INIT_START = "sdk_init_start"
        const val SDKFRAME_INIT_FINISH = "sdk_init_finish"

        // 差分更新
        const val DIFF_PACKAGE_UPDATE_DOWNLOAD = "differential_package_download"
        const val DIFF_PACKAGE_UPDATE_MERGE_START = "differential_package_merge_start"
        const val DIFF_PACKAGE_UPDATE_MERGE_FINISH = "differential_package_merge_finish"
        const val DIFF_PACKAGE_UPDATE_INSTALL = "differential_package_install"
        /**
         * Key for download progress, separate from the four differential package stage events
         * above.
         */
        const val DIFF_PACKAGE_UPDATE_DOWNLOAD_PERCENT = "update_percentage"

        // 资源加载
        const val GAME_HOTUPDATE_CHECK = "hotupdate_check"
        const val GAME_HOTUPDATE_FILES_CHECK = "hotupdate_files_check"
        const val GAME_HOTUPDATE_FILES_CHECK_FAIL = "hotupdate_files_check_fail"
        const val GAME_HOTUPDATE_DOWNLOAD = "hotupdate_download"
        const val GAME_UNZIP_START = "unzip_start"
        const val GAME_UNZIP_FINISH = "unzip_finish"
        const val GAME_UNZIP_FINISH_FAIL = "unzip_finish_fail"
        const val GAME_RESOURCE_LOAD = "resource_load"
        const val GAME_RESOURCE_LOAD_FINISH = "resource_load_finish"
        const val GAME_RESOURCE_LOAD_FAIL = "resource_load_fail"
        /**
         * Five progress buckets named by percentage range, each covering about twenty points from
         * 0 to 100, so a reported percentage maps to exactly one name.
         */
        const val GAME_HOTUPDATE_0_20 = "hotupdate_0_20"
        const val GAME_HOTUPDATE_21_40 = "hotupdate_21_40"
        const val GAME_HOTUPDATE_41_60 = "hotupdate_41_60"
        const val GAME_HOTUPDATE_61_80 = "hotupdate_61_80"
        const val GAME_HOTUPDATE_81_100 = "hotupdate_81_100"

        // 业务模块
        const val GAME_FIRST_SOCKET_CONNECT = "first_socket_connect"
        const val GAME_START_GAME = "start_game"
    }
}
