/*
 * Wraps a required, reassignable list of VisitorListBean entries for Java serialization.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class VisitorBean(var list: List<VisitorListBean>): Serializable
