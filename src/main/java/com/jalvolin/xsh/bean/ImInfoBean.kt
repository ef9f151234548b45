package com.jalvolin.xsh.bean

import java.io.Serializable

//个人主页首页数据


class ImInfoBean(var freeTimes:String,
        var sendImg:String,
        var userId: String,
              var nickName: String,
              var avatar: String,
              var age: String,
              var career: String,
              var hobby: String,
              var cityId: String,
              var unlocked:String,
              var unlockPrice:String,
              var times:String,
              var disposition: String,
              var vipLevel: String,
              var height: String,
              var weight: String,
              var brief: String,
              var online: String,
              var newest: String,
              var sex: String,
              var verify: String,
              var identity: String,
              var shortcutList: List<String>) : Serializable
