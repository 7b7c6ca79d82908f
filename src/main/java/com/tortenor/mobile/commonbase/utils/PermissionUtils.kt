/*
 * Checks and requests runtime permissions for the activity that ContextUtils currently returns,
 * and shows an explanatory dialog before each request. The storage and location requests first
 * test the current grants. They then open the shared dialog built by showCheckPermissionDialog,
 * and only that dialog's confirm button starts the system request. The location path also keeps a
 * boolean in SharedPreferences: a denial sets it so the dialog is skipped on later calls, and a
 * full grant clears it. The request methods do nothing when there is no activity, and they catch
 * and print any exception.
 */
package com.tortenor.mobile.commonbase.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tortenor.mobile.commonbase.R
import com.tortenor.mobile.commonbase.enum_.PermissionsEnum
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

class PermissionUtils {
    companion object {

        /**
         * File name and key for the stored location flag, which is read and written only through
         * the two private helpers at the end.
         */
        private const val PREFERENCE_FILE__PERMISSION = "permission_file"
        private const val PREFERENCE_KEY__LOCATION = "location_permission"

        /**
         * True only when the permission is currently granted to the given context.
         */
        fun checkPermission(context: Context, permission:String):Boolean {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        fun requestReadAndWritePermission(){

            try {
                // The dialog appears when either storage permission is missing; if both are
                // granted, nothing happens.
                ContextUtils.get().activity?.let { activity ->
                    if (!checkPermission(activity,  Manifest.permission.READ_EXTERNAL_STORAGE)
                        || !checkPermission(activity,  Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showCheckReadFilePermissionDialog(onSure = {
                            ContextUtils.get().activity?.let { activity ->
                                val pers = arrayOf(
                                    PermissionsEnum.READ_EXTERNAL_STORAGE.toString(),
                                    PermissionsEnum.WRITE_EXTERNAL_STORAGE.toString()
                                )
                                // The activity is looked up again at click time, and both storage
                                // permissions are requested with code 0, so the answer arrives in
                                // that activity's permission result callback.
                                activity.requestPermissions(pers, 0)
                            }
                        })
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        @SuppressLint("CheckResult")
        fun requestLocationPermission() {
            try {
                ContextUtils.get().activity?.let { activity ->
                    if (checkPermission(activity,
                            Manifest.permission.ACCESS_FINE_LOCATION) && checkPermission(activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                    ){
                        // Both fine and coarse are granted, so the flag is cleared and the dialog
                        // can appear again if access is later revoked.
                        setShowCheckLocationPermissionDialogFlag(false)
                    }else if(!isAlreadyShowCheckLocationPermissionDialog()) {
                        // Reached only when a location permission is missing and the stored flag
                        // reads false; once a denial sets it to true, later calls skip the dialog
                        // entirely.
                        showCheckLocationPermissionDialog(onSure = {
                            ContextUtils.get().activity?.let { activity ->
                                val rxPermissions = RxPermissions(activity)
                                // RxPermissions emits one Boolean, which is true only when every
                                // listed permission is granted.
                                rxPermissions.request(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ).subscribe {
                                    if (it) {
                                        LocationUtils.getLocation()
                                    } else {
                                        // Remembers the denial so the next call skips the
                                        // explanatory dialog, then shows a toast.
                                        setShowCheckLocationPermissionDialogFlag(true)
                                        ToastUtils.show("获取位置信息失败，可前往应用权限管理中，允许游戏使用该权限")
                                    }
                                }
                            }
                        })
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        fun requestReadInstallAppPermission(){

            try {
                // Requested directly with code 0, with no prior check or explanatory dialog,
                // unlike the other request methods.
                val pers = arrayOf(PermissionsEnum.QUERY_ALL_PACKAGES.toString())
                ContextUtils.get().activity?.requestPermissions(pers, 0)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        /**
         * Builds a dialog from common_base__permission_dialog that ignores back presses and
         * outside touches, so only its two buttons close it. Each button dismisses the dialog
         * before it runs its optional callback. With no activity nothing is shown and neither
         * callback runs.
         */
        fun showCheckPermissionDialog(note:String, onCancel:(() -> Unit)? = null, onSure:(() -> Unit)? = null){
            ContextUtils.get().activity?.let { activity ->
                val inflate =
                    LayoutInflater.from(activity)
                        .inflate(R.layout.common_base__permission_dialog, null)
                // The transparent window background leaves only the inflated layout's own drawing
                // visible.
                val alertDialog = AlertDialog.Builder(activity, R.style.common_base_dialog_permission).setView(inflate).create().apply {
                    this?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    this?.setCanceledOnTouchOutside(false)
                    this?.setCancelable(false)
                }
                inflate?.findViewById<TextView>(R.id.common_base__dialog_permission_note_id)?.text = note
                inflate?.findViewById<Button>(R.id.common_base__dialog_permission_cancel_btn_id)?.let {
                    it.setOnClickListener {
                        alertDialog?.dismiss()
                        onCancel?.let { it() }
                    }
                }
                inflate?.findViewById<Button>(R.id.common_base__dialog_permission_sure_btn_id)?.let {
                    it.setOnClickListener {
                        alertDialog?.dismiss()
                        onSure?.let { it() }
                    }
                }
                alertDialog.show()
            }
        }

        /**
         * Picks the storage note text; with no activity it calls onCancel directly, so the caller
         * still gets an outcome.
         */
        fun showCheckReadFilePermissionDialog(onCancel:(() -> Unit)? = null, onSure:(() -> Unit)? = null){
            ContextUtils.get().activity?.let { activity ->
                val permissionNote = activity.getString(R.string.tortenor_permission_dialog_text_read_file)
                showCheckPermissionDialog(permissionNote, onCancel, onSure)
            }?: let {
                onCancel?.let { it() }
            }
        }
        fun showCheckNotificationPermissionDialog(onCancel:(() -> Unit)? = null, onSure:(() -> Unit)? = null){
            ContextUtils.get().activity?.let { activity ->
                val permissionNote = activity.getString(R.string.tortenor_permission_dialog_text_notification)
                showCheckPermissionDialog(permissionNote, onCancel, onSure)
            }?: let {
                onCancel?.let { it() }
            }
        }
        /**
         * Same pattern as the storage and notification variants, using the location note text.
         */
        fun showCheckLocationPermissionDialog(onCancel:(() -> Unit)? = null, onSure:(() -> Unit)? = null){
            ContextUtils.get().activity?.let { activity ->
                val permissionNote = activity.getString(R.string.tortenor_permission_dialog_text_location)
                showCheckPermissionDialog(permissionNote, onCancel, onSure)
            }?: let {
                onCancel?.let { it() }
            }
        }

        /**
         * True means the location explanatory dialog should be skipped.
         */
        private fun isAlreadyShowCheckLocationPermissionDialog(): Boolean {
            return SharedPreferencesUtils.getBoolean(ContextUtils.get().context, PREFERENCE_FILE__PERMISSION, PREFERENCE_KEY__LOCATION)
        }

        private fun setShowCheckLocationPermissionDialogFlag(flag:Boolean) {
            SharedPreferencesUtils.setBoolean(ContextUtils.get().context, PREFERENCE_FILE__PERMISSION, PREFERENCE_KEY__LOCATION, flag)
        }
    }
}
