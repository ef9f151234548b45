/*
 * Every field is a non-null String, so numeric-looking values such as age and online are kept as
 * text.
 */
package com.jalvolin.xsh.bean

class SlideListBean(
        var userId: String,
        var cityId: String,
        var verify: String,
        var horoscope: String,
        var nickName: String,
        var online: String,
        var avatar: String,
        var imagePath: String,
        var career: String,
        var age: String
)
