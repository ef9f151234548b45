/*
 * Serializable, mutable record of seven non-null string properties, including wechatId, userId,
 * verifyType and verifyChannel.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class ExtData : Serializable {
    var wechatId: String
    var avatar: String
    var userId: String
    var nickName: String
    var verifyType: String
    var verifyChannel: String
    var date: String

    /**
     * The only constructor; Kotlin requires every non-null property to be assigned here because
     * none is initialized at declaration, so the class has no no-argument constructor.
     */
    constructor(
        wechatId: String,
        avatar: String,
        userId: String,
        nickName: String,
        verifyType: String,
        verifyChannel: String,
        date: String
    ) {
        this.wechatId = wechatId
        this.avatar = avatar
        this.userId = userId
        this.nickName = nickName
        this.verifyType = verifyType
        this.verifyChannel = verifyChannel
        this.date = date
    }
}
