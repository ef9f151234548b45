/*
 * Holds a recommended user's nickname, avatar and id; the nickname and id can only be read through
 * getters.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class RecommendData(
    private val nickName: String,
    val avatar: String,
    private val userId: String
) : Serializable {
    fun getNickName(): String = nickName

    fun getUserId(): String = userId
}
