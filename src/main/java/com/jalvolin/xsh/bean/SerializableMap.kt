package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * Carries a request's parameter map through an Intent extra.
 */
class SerializableMap(var map: Map<String, String>? = null) : Serializable
