/*
 * Serializable node with optional name, value and ChildsBean children, all null by default.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class Jobs2Bean (var name:String? = null,var value:String? = null,var childs:List<ChildsBean>? = null):Serializable
