package app.sdk.jsbridge.core

/** The kind of container a bridge call comes from. */
enum class PlatformKind { RN, WEB, LYNX }
