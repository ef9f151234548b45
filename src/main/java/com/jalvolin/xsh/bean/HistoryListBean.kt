/*
 * Serializable, mutable record of thirteen nullable string properties for one history entry;
 * values such as age, online and vipLevel are kept as strings rather than numbers or flags.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class HistoryListBean : Serializable {
    var userId: String? = null
    var horoscope:String?=null
    var nickName:String?=null
    var online:String?=null
    var avatar:String?=null
    var cityId:String?=null
    var newest:String?=null
    var brief:String?=null
    var age:String?=null
    var sex:String?=null
    var verify:String?=null
    var vipLevel:String?=null
    var identity:String?=null


    /**
     * Assigns each argument to the property of the same name, and any argument may be null.
     */
    constructor(
        userId: String?,
        horoscope: String?,
        nickName: String?,
        online: String?,
        avatar: String?,
        cityId: String?,
        newest: String?,
        brief: String?,
        age: String?,
        sex: String?,
        verify: String?,
        vipLevel: String?,
        identity: String?
    ) {
        this.userId = userId
        this.horoscope = horoscope
        this.nickName = nickName
        this.online = online
        this.avatar = avatar
        this.cityId = cityId
        this.newest = newest
        this.brief = brief
        this.age = age
        this.sex = sex
        this.verify = verify
        this.vipLevel = vipLevel
        this.identity = identity
    }

    /**
     * Leaves all thirteen properties null, so each must be set afterwards before it can be read as
     * a non-null value.
     */
    constructor()
}
