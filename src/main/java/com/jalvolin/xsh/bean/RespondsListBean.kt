/*
 * Holds one response entry: the user id, nickname and avatar of its author, its content, a newest
 * value, and the linked news id and image path, all as strings.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class RespondsListBean(
    private val userId: String,
    private val nickName: String,
    val avatar: String,
    private val newest: String,
    val content: String, private val newsId: String, private val imagePath: String
) : Serializable {
    /**
     * Each getter returns its private field unchanged and offers no setter.
     */
    fun getUserId(): String {
        return userId
    }

    fun getNickName(): String {
        return nickName
    }

    fun getNewest(): String {
        return newest
    }

    fun getNewsId(): String {
        return newsId
    }

    fun getImagePath(): String {
        return imagePath
    }
}
