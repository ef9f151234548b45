/*
 * Serializable wrapper for one nullable image path, empty string by default.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class ImagesData(
        var imagePath: String? = ""
) : Serializable
