/*
 * Holds one user's id, nickname, avatar, identity and vip level as required, read-only strings.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class ListBeans(val userId: String,//用户id
                val nickName: String,//昵称
                val avatar: String,//头像
                val identity: String,//身份(1普通，2主播，3客服)
                val vipLevel: String//vip等级
): Serializable {
}
