/*
 * Carries a single non-null existId string; the class is not Serializable.
 */
package com.jalvolin.xsh.bean

class SmsCodeBean(
        val existId:String
)
