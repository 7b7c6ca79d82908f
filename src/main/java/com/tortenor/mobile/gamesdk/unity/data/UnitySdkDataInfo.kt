/*
 * Mutable holder pairing an event name with its property map, both nullable.
 */
package com.tortenor.mobile.gamesdk.unity.data

/**
 * 事件名与事件属性的数据模型
 */
class UnitySdkDataInfo {
    var eventName:String? = null
    var properties:Map<String,Any>? = null

}
