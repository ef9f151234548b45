/*
 * Serializable share payload where the open link and titles are fixed, while shareUrl and shareImg
 * stay reassignable.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

data class ShareBean(
        val openUrl: String,
        val openTitle: String,

        val title: String,
        val describe: String,
        var shareUrl: String,
        var shareImg: String
) : Serializable
