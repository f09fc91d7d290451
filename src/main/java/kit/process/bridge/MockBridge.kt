package kit.process.bridge

/**
 * A stand-in bridge a package lists for a context (BridgeSource.createPackageInfos).
 */
interface MockBridge
