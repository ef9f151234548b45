/*
 * Describes one shown image, a carousel or notice image by types, with a LinkBean and title.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class MainShowsBean (val imagePath: String,//轮播图或公告图
                val types: String,//展示图类型(1轮播图 2公告图)
                val params: LinkBean,
                val title: String//公告标题
): Serializable{
}
