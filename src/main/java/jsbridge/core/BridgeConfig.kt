package jsbridge.core

/**
 * The configuration a prebuilt bridge is handed with (see BridgeHolder); the first commit reads
 * none of its members.
 */
interface BridgeConfig
