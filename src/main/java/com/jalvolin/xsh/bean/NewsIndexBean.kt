/*
 * Serializable page of items: count defaults to 0, list and hotTopic hold nested beans, and the
 * unlock and topic fields are nullable Strings.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * tabStr, completed and cityId have no defaults, so every construction must pass them, even as
 * null.
 */
class NewsIndexBean(
    var count: Int? = 0,
    var tabStr: String?,
    var completed: String?,
    var cityId: String?,
    var list: List<ListBean>? = null,
    var times: String? = null,
    var tipstyle: String? = null,
    var unlockPrice: String? = null,
    var unlocked: String? = null,
    var topic: String? = null,
    var topicInfo: String? = null,
    var topicNum: String? = null,
    var topicImage: String? = null,
    var hotTopic: List<HotTopicData>? = null

): Serializable {
}
