package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * A picture of a post detail. read is "1" once a burn-after-reading picture has been seen.
 */
class ImagesList(var id: String? = null, var imagePath: String? = null, var read: String? = "0") : Serializable
