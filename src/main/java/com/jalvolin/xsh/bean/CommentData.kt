/*
 * Serializable, immutable wrapper around a non-null list of ReplyListBean items.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class CommentData
constructor(val list: List<ReplyListBean>) : Serializable
