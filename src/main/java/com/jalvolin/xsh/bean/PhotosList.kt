/*
 * Serializable photo entry with imagePath, photoId and a read flag, each nullable and defaulting
 * to null.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class PhotosList(
    var imagePath: String?= null,
    var photoId: String?= null,
    var read: String?= null  //1标识以读
):Serializable {}
