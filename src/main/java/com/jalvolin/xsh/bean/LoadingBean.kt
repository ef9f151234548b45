package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * upLevel "1" is a forced update and "2" can be ignored. timeOut, times and spare are numbers held
 * as strings, so parse them before doing arithmetic. noticeImage joins several paths with "|".
 * DomainData and RecommendData must be Serializable too.
 */
class LoadingBean(val upInfo: String,//更新简介
                  val upLink: String,//下载链接
                  val upLevel: String,//1可更新，不可忽略 2有新版本是否选择更新，可忽略
                  val version: String,//app版本号
                  val topic: String,//力荐话题
                  val normalTopic: String,//普通话题
                  val activityTheme: String,//活动主题
                  val noticeTitle: String,//公告标题
                  val noticeContent: String,//公告内容
                  val noticeImage: String,//公告图片|拼接
                  val noticeLink: String,//公告链接
                  val noticeId: String,//公告编号
                  val noticeType: String,//公告类型
                  val noticeModel: String,//公告模式1文字|2图片|3组合
                  val workId: String,//签名状态(1跟签约 2未生成 3已失效 4已生成) ,后端逻辑跟签约,不生成,失效,生成
                  val timeOut: String,//账户到期时间时间戳
                  val times: String,//本月封禁次数
                  val spare: String,//举报忽略次数
                  val isRecommend: String,//用户是否已设置推荐表情|兴趣爱好 0未设置 1已设置
                  val list: List<DomainData>,//域名|拼接
                  val dispositionWoman: List<String>,//动态建议需求配置(女)
                  val dispositionMan: List<String>,//动态建议需求配置(男)
                  val impression: List<String>,//资料绿帽值首页联动
                  val recommend: List<RecommendData>//表情等列表
): Serializable {
}
