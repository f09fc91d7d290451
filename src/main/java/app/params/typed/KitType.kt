package app.params.typed

/**
 * The kind of container a page runs in. The order is fixed: BridgeMethod.resolvePlatform maps
 * the ordinal (1 = web, 3 = Lynx, anything else = RN).
 */
enum class KitType {
    NONE,
    WEB,
    RN,
    LYNX
}
