/*
 * Holds a member count, income and member list, all defaulting to null, so it can be built empty.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class MembersBean(var count: String? = null,//成员数量
                var income: String? = null,//话题收益
                var list: List<MembersListBean>? = null//爷主信息
): Serializable {
}
