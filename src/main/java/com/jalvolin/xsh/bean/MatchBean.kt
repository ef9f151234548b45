package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * All fields are required strings. age must be parsed before any numeric comparison or sorting.
 */
class MatchBean(val userId: String,//用户id
                val nickName: String,//用户昵称
                val avatar: String,//头像
                val horoscope: String,//星座
                val age: String,//年龄
                val career: String,//职业
                val hobby: String//爱好
): Serializable {
}
