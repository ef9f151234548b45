/*
 * Serializable, mutable record of five nullable string properties, filled either all at once by
 * the full constructor or one at a time after the empty constructor.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class ContactSlideDataListBean : Serializable {
    var title: String? = null
    var nickName: String? = null;
    var imagePath: String? = null;
    var userId: String? = null;
    var distance: String? = null;

    constructor(
        title: String?,
        nickName: String?,
        imagePath: String?,
        userId: String?,
        distance: String?
    ) {
        this.title = title
        this.nickName = nickName
        this.imagePath = imagePath
        this.userId = userId
        this.distance = distance
    }

    /**
     * Every property stays null until it is assigned.
     */
    constructor()
}
