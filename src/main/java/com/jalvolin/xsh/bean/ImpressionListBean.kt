/*
 * Serializable list of ImpressionData items plus unlocked and unimpression fields kept as strings.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class ImpressionListBean (var unlocked:String,var unimpression:String,
                          var list:List<ImpressionData>):Serializable
