/*
 * Serializable entry where every field defaults to null, which allows a no-argument constructor;
 * distance, age and vipLevel are held as strings.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class SlideListBean2(
        var userId: String? = null,
        var nickName: String? = null,
        var distance: String? = null,

        var age: String? = null,
        var gender: String? = null,
        var info: String? = null,
        var vipLevel: String? = null,
        var sign: String? = null,
        var verifyType: String? = null,
        var disposition: String? = null,
        var purpose: String? = null,
        var imagePath: String? = null,
        var photo: List<SlidePhotoListData>? = null) : Serializable
