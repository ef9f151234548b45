/*
 * Holds the data of one list entry, nearly all as nullable, mutable strings, and is Serializable
 * so a whole entry can be written and read back through Java serialization.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * Every property except ext has a default, so a caller must supply only ext; imagePath and
 * filePath start as empty strings rather than null. Serializing succeeds only if ext, and images
 * when set, hold serializable objects.
 */
class ListBean(var duration: String? = null,//音频时长
               var newsId: String? = null,//帖子id
               var cityId: String? = null,//城市编码
               var oppositeId: String? = null,//对方id
               var position: String? = null,//国家编码
               var imageSize: String? = null,//图片尺寸(保留2位小数宽140，高93)
               var markNum: String? = null,//点赞数
               var comment: String? = null,//内容
               var content: String? = null,//内容
               var nickName: String? = null,//昵称
               var imagePath: String? = "",//传图路径(单张)或图片字符串(后缀逗号分隔，多张)
               var avatar: String? = null,//头像
               var marked: String? = null,//是否赞过（1赞过）
               var timeStr: String? = null,//发表时间(刚刚，5分钟前，5小时前，呵几天前，具体时间)
               var distance: String? = null,//距离
               var images: List<ImagesData>? = null,//图片
               var filePath: String? = "",//音频路径
               var sex: String? = null,
               var age: String? = null,
               var newest: String? = null,
               var followed: String? = null,
               var vipLevel: String? = null,//vip等级
               var topic: String? = null,//话题
               var joinNum: String? = null,//加入话题人数
               var date: String? = null,
               var applied: String? = null,
               var newsType: String? = null,
               var joined: List<String>? = null,
               var ext: ExtData
): Serializable {
}
