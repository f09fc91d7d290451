package jsbridge.core

/**
 * The configuration a prebuilt bridge is handed with (see BridgeHolder); no code reads
 * any of its members.
 */
interface BridgeConfig
