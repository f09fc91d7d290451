package app.sdk.jsbridge.core

/** The type of one value in [BridgeParams]. */
enum class BridgeType { NULL, BOOLEAN, DOUBLE, INT, STRING, MAP, ARRAY }
