/*
 * Serializable wrapper holding one nullable imagePath that defaults to null.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class SlidePhotoListData(
        var imagePath: String? = null
) : Serializable
