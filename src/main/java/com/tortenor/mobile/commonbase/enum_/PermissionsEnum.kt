package com.tortenor.mobile.commonbase.enum_

/**
 * toString gives the full permission name, as requestPermissions takes it.
 */
enum class PermissionsEnum(private val permission: String) {
    READ_EXTERNAL_STORAGE("android.permission.READ_EXTERNAL_STORAGE"),
    WRITE_EXTERNAL_STORAGE("android.permission.WRITE_EXTERNAL_STORAGE"),
    QUERY_ALL_PACKAGES("android.permission.QUERY_ALL_PACKAGES");

    override fun toString(): String = permission
}
