/*
 * Holds a login result: the user id and a profile-complete flag.
 */
package com.jalvolin.xsh.bean

import java.io.Serializable

class LoginBean(val userId: String,//用户id
                val complete: String//资料是否完整(0不完整，1完整)
): Serializable {
}
