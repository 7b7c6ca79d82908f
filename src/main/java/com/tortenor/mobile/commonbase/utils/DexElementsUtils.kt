/*
 * Concatenates two arrays reflectively into a new array of the first array's component type, with
 * the second argument's elements first; e.g. old [a, b] and new [c] give [c, a, b].
 */
package com.tortenor.mobile.commonbase.utils

import java.lang.reflect.Array

class DexElementsUtils {
    companion object {
        fun mergeDexElements(oldDexElements: Any, newDexElements: Any): Any? {
            var concatDexElements: Any? = null
            try {
                // componentType is null when the first argument is not an array; that failure, or
                // elements that do not fit the component type, is caught below and yields null.
                val localClass: Class<*> = oldDexElements.javaClass.componentType
                val i = Array.getLength(oldDexElements)
                val j = Array.getLength(newDexElements)
                val k = i + j

                // 创建一个具有指定类型和维度的新数组
                val merged = Array.newInstance(localClass, k)
                // 将需要添加的class元素复制到新的数组中
                System.arraycopy(newDexElements, 0, merged, 0, j)
                System.arraycopy(oldDexElements, 0, merged, j, i)
                concatDexElements = merged
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
            return concatDexElements
        }
    }
}
