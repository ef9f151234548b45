package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * Counts and flags arrive as strings, so parse them before doing arithmetic. markNum is the only
 * mutable field, and images alone may be null.
 */
class NesDetailData(
    val topic:String,     //主题
    val sex:String,
    val oppositeId:String,  //发布者ID
    val nickName:String,  //发布者昵称
    val avatar:String,  //发布者头像
    val followed:String,   //是否关注(0:不显示;1:未关注;2:已关注)
    val imageSize:String,  //图片大小
    val content:String,  //发布内容
    val dateStr:String,  //发布时间
    val marked:String,   //是否有标签(0 默认 1焦点 2皇冠 3星标)
    val cityId:String,     //位置
    val position:String,
    var markNum:String,  //全站标签数
    val comment:String,   //评论数
    val freeTimes:String,   //图片已查看次数
    val burn:String,  //是否开启阅后即焚(0、否）1、是）
    val realVerify:String,
    val vipLevel:String,
    val weight:String,
    val height:String,
    val images:List<ImagesList>?
):Serializable{}
