/*
 * Serializable entry for one photo: photoId, level, verify and imagePath are nullable Strings
 * defaulting to null.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class PhotoListData(
    var photoId: String? = null,
    var level: String? = null,
    var verify: String? = null,//头像认证
    var imagePath: String? = null
): Serializable{}
