package app.sdk.jsbridge.core

/** The string under key, or "" when it is absent or not a string. */
fun BridgeParams.getString(key: String): String {
    val value = get(key)
    return if (value.type == BridgeType.STRING) value.asString() else ""
}

/** The map under key, or null when it is absent or not a map. */
fun BridgeParams.getBridgeParams(key: String): BridgeParams? {
    val value = get(key)
    return if (value.type == BridgeType.MAP) value.asMap() else null
}
