/*
 * Holds one reply. Its ids, author, content and time are fixed, while likeNum and liked are var
 * strings that can change after creation.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class ReplyListBean(
    private val replyId: String,
    private val oppositeId: String,
    private val nickName: String,
    val avatar: String,
    val content: String,
    var likeNum: String,
    var liked: String,
    private val timeStr: String
) : Serializable {
    fun getReplyId(): String = replyId
    fun getOppositeId(): String = oppositeId
    fun getNickName(): String = nickName
    fun getTimeStr(): String = timeStr
}
