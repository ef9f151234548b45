/*
 * Serializable hot topic record: a name plus an image path defaulting to empty.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class HotTopicData(
        var name: String,
        var imagePath: String? = ""
) : Serializable
