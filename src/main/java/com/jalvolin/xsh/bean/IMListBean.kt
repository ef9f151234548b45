/*
 * Serializable data class wrapping a nullable list; toString prints only that list.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

//消息列表

data class IMListBean(
        val list: List<ListBeans>?
) : Serializable {
    override fun toString(): String {
        return "IMListBean(list=$list)"
    }
}
