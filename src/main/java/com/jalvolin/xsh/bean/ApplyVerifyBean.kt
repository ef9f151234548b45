package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * A started real-person verification: the token the verification service takes and its id.
 */
class ApplyVerifyBean(var verifyToken: String? = null, var verifyId: String? = null) : Serializable
