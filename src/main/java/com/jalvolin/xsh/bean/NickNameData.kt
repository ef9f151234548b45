/*
 * Serializable holder of one nullable nickname, which has no default value.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class NickNameData(
    var nickname: String?
): Serializable{}
