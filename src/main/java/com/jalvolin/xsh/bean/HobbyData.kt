package com.jalvolin.xsh.bean

import java.io.Serializable

/**
 * A hobby chip of the profile editor and whether it is chosen.
 */
class HobbyData(var name: String? = null, var isSelected: Boolean = false) : Serializable
