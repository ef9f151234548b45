/*
 * Serializable impression record with ids, nickname, avatar, tags, oppositeId and creation date,
 * all held as mutable strings.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class ImpressionData(var impressionId:String, var userId:String,
                     var nickName:String, var avatar:String, var tags:String,
                     var oppositeId:String,var creationDate:String):Serializable
