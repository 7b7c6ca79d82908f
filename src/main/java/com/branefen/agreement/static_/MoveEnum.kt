/*
 * Two horizontal move directions, each carrying a numeric id.
 */
package com.branefen.agreement.static_

enum class MoveEnum(val id: Int) {
    //左移
    Left(0),

    //右移
    Right(1);
}
