/*
 * Wraps a list of InfoListBean entries in one serializable object.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class MainShowsListBean (val list: List<InfoListBean>//轮播图和公告图|array
) : Serializable {
}
